/*
 * Turns a downloaded bitmap into a stretchable NinePatchDrawable. A bitmap that already carries a
 * valid compiled chunk is wrapped as it is. Otherwise the 1-pixel marker border is read: black
 * runs on the top row and left column give the stretch divisions, and runs on the bottom row and
 * right column give the content padding. The border is then cropped off, and buildChunk packs the
 * divisions and padding into a chunk. Images smaller than 3×3, or with no top or left markers,
 * yield null.
 */
package cn.fenlador.baselib.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 用下载的 .9 图生成可拉伸的背景：图里已带九宫格数据时直接使用，否则按 1 像素黑边读出拉伸区和内边距
 */
public class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    /**
     * 不是 .9 图时返回 null
     */
    public static Drawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), srcName);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 3 || height < 3) {
            return null;
        }
        List<Integer> xDivs = blackRanges(bitmap, true, 0);
        List<Integer> yDivs = blackRanges(bitmap, false, 0);
        if (xDivs.isEmpty() || yDivs.isEmpty()) {
            return null;
        }
        List<Integer> xPadding = blackRanges(bitmap, true, height - 1);
        List<Integer> yPadding = blackRanges(bitmap, false, width - 1);
        Rect padding = new Rect();
        // Padding uses the first start and the last end of the marker runs. For example, a 10 px
        // wide image has 8 px of content; a run marked from content 2 to 6 gives left 2 and right
        // 8 minus 6, which is 2.
        if (xPadding.size() >= 2) {
            padding.left = xPadding.get(0);
            padding.right = width - 2 - xPadding.get(xPadding.size() - 1);
        }
        if (yPadding.size() >= 2) {
            padding.top = yPadding.get(0);
            padding.bottom = height - 2 - yPadding.get(yPadding.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        byte[] newChunk = buildChunk(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, newChunk, padding, srcName);
    }

    /**
     * 边上黑色像素段的起止位置（去掉边框后的坐标），horizontal 为真时读第 line 行，否则读第 line 列
     */
    private static List<Integer> blackRanges(Bitmap bitmap, boolean horizontal, int line) {
        List<Integer> ranges = new ArrayList<>();
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        boolean inRange = false;
        // The index i covers the inner pixels only, so i - 1 is the position in the cropped
        // content. Each colour change records a boundary, which gives alternating start
        // (inclusive) and end (exclusive) values.
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean black = pixel == 0xFF000000;
            if (black != inRange) {
                ranges.add(i - 1);
                inRange = black;
            }
        }
        // A run that reaches the last inner pixel is closed at the content length.
        if (inRange) {
            ranges.add(length - 2);
        }
        return ranges;
    }

    private static byte[] buildChunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        // There is one region per cell of the grid that the divisions cut out. For example, 2 x
        // and 2 y boundaries give 3 × 3 = 9 regions, and the buffer is 32 + 4 × (2 + 2 + 9) = 84
        // bytes.
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        // The header holds four count bytes, two zero ints, the four padding ints and one more
        // zero int, 32 bytes in all. It is followed by the divisions and one NO_COLOR entry per
        // region.
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
