/*
 * A vertical panel holding a seven-column grid of emoji, a delete cell and built-in stickers,
 * which reports taps to an EmoticonSelectListener. The cells list is built once in the constructor
 * in a fixed order and backs both the grid adapter and the click handler, so a grid position
 * indexes it directly. Strings, including the delete marker, go to insertEmoticon; every other
 * cell is treated as a sticker pair and sent with its asset URL through sendStickerMessage. Taps
 * made before a listener is set are dropped.
 */
package cn.fenlador.core.view.im.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.message.describe.EmojiUtil;
import cn.fenlador.core.message.describe.StickerCatalogHelper;
import cn.fenlador.core.message.emoticon.listener.EmoticonSelectListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 表情面板：文字表情、删除键和内置贴图，点击后交给 EmoticonSelectListener
 */
public class EmoticonPickerView extends LinearLayout {

    /**
     * Marker string for the delete cell; the adapter finds it with equals.
     */
    private static final String DELETE = "/DEL";

    private EmoticonSelectListener listener;
    /**
     * Each element is an emoji String, the DELETE marker or a sticker Pair whose first and second
     * values are passed to getStickerPath.
     */
    private final List<Object> cells = new ArrayList<>();

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cells.addAll(EmojiUtil.EMOJIS);
        // Placed after the last emoji and before the first sticker.
        cells.add(DELETE);
        cells.addAll(StickerCatalogHelper.getInstance().getStickers(context));

        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new CellAdapter());
        // The adapter reads the same list, so a grid position maps directly to the cell that was
        // drawn there.
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(cells.get(position)));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmoticonSelectListener(EmoticonSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private void onCellClick(Object cell) {
        if (listener == null) {
            return;
        }
        // The delete marker is a String too, so a tap on it reaches insertEmoticon with "/DEL".
        if (cell instanceof String) {
            listener.insertEmoticon((String) cell);
        } else {
            // Any non-String cell is cast to a pair; the list holds only emoji strings, the marker
            // and catalog stickers.
            Pair<String, String> sticker = (Pair<String, String>) cell;
            String path = StickerCatalogHelper.getInstance().getStickerPath(sticker.getFirst(), sticker.getSecond());
            listener.sendStickerMessage(sticker.getFirst(), sticker.getSecond(), "file:///android_asset/" + path);
        }
    }

    private class CellAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object cell = cells.get(position);
            // Converts 40dp to pixels; at a density of 2.0 each cell is 80 by 80 pixels.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            // Checked before the String branch below, because the marker is itself a String.
            if (DELETE.equals(cell)) {
                TextView delete = new TextView(getContext());
                delete.setText("删除");
                delete.setGravity(android.view.Gravity.CENTER);
                delete.setLayoutParams(new GridView.LayoutParams(size, size));
                return delete;
            }
            // convertView is ignored, so every call builds a new view.
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(new GridView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (cell instanceof String) {
                image.setImageDrawable(EmojiUtil.getEmojiDrawable(getContext(), (String) cell));
                image.setContentDescription((String) cell);
            } else {
                Pair<String, String> sticker = (Pair<String, String>) cell;
                // The sticker image is loaded from the same asset path that a tap on it sends.
                ImageLoader.displayAssertImage(image, StickerCatalogHelper.getInstance().getStickerPath(sticker.getFirst(), sticker.getSecond()));
            }
            return image;
        }
    }
}
