/*
 * Draws a bitmap sweeping across a target view's width through an offscreen buffer. setSize,
 * setView and then setBitmap must be called in that order, because setBitmap reads size and the
 * target's width to create the buffer and to compute totalWidth and overlap. On each onDraw with
 * progress above 0 and below totalWidth, drawFrame paints a white rounded rectangle into the
 * buffer and multiplies the visible slice of the source bitmap onto it. onDraw then copies only
 * the strip where the bitmap sits to the screen.
 */
package cn.fenlador.chatroom.ui.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RewardEffectView extends View {

    //绘制到buffer的背景画笔
    private Paint fillPaint;
    //前景和背景的绘制paint
    private Paint blendPaint;
    //总宽度，由背景和前景的宽度相加而成 totalWidth
    private int   totalWidth;
    /**
     * Sweep offset in pixels; at 0, and at totalWidth or above, nothing is drawn.
     */
    private int   progress = 0;
    //超出背景，能看到前景的部分 overlap
    private int   overlap;
    //这是前景帧的像素 sourceBitmap
    private Bitmap sourceBitmap;
    //上一步绘制到的偏移 drawnOffset
    private int    drawnOffset = 0;
    // 背景矩形 size
    private Rect size;

    //=======离屏绘制===========
    //离屏缓冲区缓冲bitmap
    private Bitmap  buffer;
    //离屏缓冲区缓冲Canvas
    private Canvas bufferCanvas;
    //脏区重画rect
    private Rect   dirtyRect = new Rect();
    // 实现特效的view targetView
    private View   targetView;

    public RewardEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制到 离屏缓冲区
     */
    private void drawFrame(int offset) {
        bufferCanvas.drawColor(0x00FFFFFF);
        // 数据准备
        size = new Rect(0, 0, targetView.getWidth(), targetView.getHeight());


        // 背景清除
        RectF dst = new RectF(size);
        // The white rounded rectangle with corner radius 100 is the background the multiply blend
        // works on; it is repainted every frame over the whole size area, covering the previous
        // frame.
        bufferCanvas.drawRoundRect(dst, 100, 100, fillPaint);

        // 前景帧
        Rect src;
        // There are three phases, with W the bitmap width. While entering (offset < W) the
        // rightmost offset pixels are used; in the full phase (up to W + overlap) the whole bitmap
        // is used; while leaving, a left part shrinking by offset - W - overlap is used.
        if (offset < sourceBitmap.getWidth()) {//右侧抽出一个矩形
            src = new Rect(sourceBitmap.getWidth() - offset, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        } else if (offset <= sourceBitmap.getWidth() + overlap) {
            src = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        } else {//在结束时抽出左侧的矩形
            src = new Rect(0, 0, sourceBitmap.getWidth() - (offset - sourceBitmap.getWidth() - overlap), sourceBitmap.getHeight());
        }

        // 背景显示区域
        Rect backgroudRect;
        // The destination width matches the source width in each phase. Example: W 100, size width
        // 300, overlap 200: offset 50 draws source x 50..100 into 0..50; offset 150 draws the
        // whole bitmap into 50..150; offset 350 draws source 0..50 into 250..300.
        if (offset < sourceBitmap.getWidth()) {
            backgroudRect = new Rect(0, 0, offset, size.height());
        } else if (offset <= sourceBitmap.getWidth() + overlap) {
            backgroudRect = new Rect(offset - sourceBitmap.getWidth(), 0, offset, size.height());
        } else {
            int startOffset = sourceBitmap.getWidth()-(offset-sourceBitmap.getWidth()-overlap);
            backgroudRect = new Rect(size.width()-startOffset, 0, size.width(), size.height());
        }
        //前景帧绘制到指定区域，同时前景对背景进行一定模式的矩阵覆盖
        bufferCanvas.drawBitmap(sourceBitmap, src, backgroudRect, blendPaint);
        // Records the offset just drawn; onDraw derives the dirty strip from it.
        drawnOffset = offset;
    }


    public RewardEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress != 0 && progress < totalWidth) {
            if (!buffer.isRecycled()) {
                drawFrame(progress);
            }

            int startX = 0;
            // Recomputed from size, giving size width minus bitmap width as the field does.
            int overlap = size.width() - sourceBitmap.getWidth();
            // This works out to startX = drawnOffset - W once drawnOffset >= W, otherwise 0; with
            // endX this is the destination rect of the frame. Example: W 100, size width 300:
            // drawnOffset 150 gives 50..150, and 350 gives 250..300.
            if (drawnOffset >= sourceBitmap.getWidth()) {
                final int lastFrameOverlapWidth = sourceBitmap.getWidth() - (drawnOffset - sourceBitmap.getWidth() - overlap);
                startX = size.width() - lastFrameOverlapWidth;
            }

            int endX = drawnOffset;
            if (startX + sourceBitmap.getWidth() > size.width()) {
                endX = Math.min(endX, size.width());
            } else {
                endX = Math.min(endX, startX + sourceBitmap.getWidth());
            }
            dirtyRect.set(startX, 0, endX, buffer.getHeight());

            // The same rect is used as source and destination, so buffer and view coordinates line
            // up and only the drawn strip is copied.
            canvas.drawBitmap(buffer, dirtyRect, dirtyRect, null);

        }
    }

    /**
     * Replaces the source bitmap and rebuilds the buffer sized to size, recycling the previous
     * buffer first.
     */
    public void setBitmap(Bitmap  bitmap) {
        sourceBitmap = bitmap;
        if (buffer != null && !buffer.isRecycled()) {
            buffer.recycle();
        }
        //保存在缓冲区的bitmap
        this.buffer = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_4444);
        //得到背景与前景的宽度
        totalWidth = targetView.getWidth() + sourceBitmap.getWidth();
        bufferCanvas = new Canvas(this.buffer);
        // 背景清除 paint
        fillPaint = new Paint();
        fillPaint.setColor(0xFFFFFFFF);
        // 前景绘制 paint
        blendPaint = new Paint();
        //超出背景部分能看到前景的宽度
        overlap = size.width() - bitmap.getWidth();

        //设置前景对背景的绘制转换 结果BLEND_BACKGROUND 即最终的效果是面前景背景最终显示的颜色为 PorterDuff中叠加后最终显示的颜色
        PorterDuffXfermode BLEND_BACKGROUND = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        // On the white background, multiply shows the bitmap's own colours; each channel is
        // multiplied by the background.
        blendPaint.setXfermode(BLEND_BACKGROUND);

    }

    /**
     * Sets the size used to create the buffer; drawFrame replaces it with the target view's bounds
     * on every frame.
     */
    public void setSize(Rect rect) {
        size = rect;
    }

    /**
     * The target view's width and height set the frame bounds and, with the bitmap width,
     * totalWidth.
     */
    public void setView(View itemView) {
        this.targetView = itemView;
    }
}
