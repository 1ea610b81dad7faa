/*
 * Draws a vertical strip of 27 index characters, an asterisk followed by A to Z, each centred in
 * an equal-height cell, and reports which character a finger presses or slides onto. onSizeChanged
 * splits the view height into cells, onDraw places each character in its cell, and onTouchEvent
 * maps the touch y back to a cell and calls the registered listener. Cell geometry is set only in
 * onSizeChanged, so both drawing and hit-testing rely on it having run.
 */
package com.fenlador.regionselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlador.regionselect.util.MetricsUtil;

public class FastIndexView extends View {
    private static final String INDEXS = "*ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private TextPaint textPaint;
    private int textColor;
    private final Rect textBounds = new Rect();
    private float viewWidth;
    private float cellHeight;
    /**
     * Last cell reported to the listener, or -1 before any touch; it lets a move fire the listener
     * only when the finger enters a different cell.
     */
    private int selectedIndex = -1;
    private OnIndexChangedListener listener;

    public FastIndexView(Context context) {
        this(context, null);
    }

    public FastIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint();
        textPaint.setTextSize(MetricsUtil.dp2px(10.0F));
        textPaint.setAntiAlias(true);
        textColor = Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < INDEXS.length(); i++) {
            String text = INDEXS.substring(i, i + 1);
            int x = (int) (viewWidth / 2 - textPaint.measureText(text) / 2);

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textHeight = textBounds.height();

            float cellHeight = this.cellHeight;
            // The baseline sits at the cell centre plus half the glyph height: with 20px cells and
            // a 14px glyph, row 0 draws at 17 and row 1 at 37.
            int y = (int) (cellHeight / 2 + textHeight / 2.0F + i * cellHeight);
            textPaint.setColor(textColor);
            canvas.drawText(text, x, y, textPaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        cellHeight = 1.0f * getMeasuredHeight() / INDEXS.length();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Truncating y divided by the cell height picks the row: a 540px view has 20px
                // cells, so y=45 gives index 2, the letter B, and a y just above the top truncates
                // to 0.
                int index = (int) (event.getY() / cellHeight);
                if (index >= 0 && index < INDEXS.length()) {
                    if (index != selectedIndex) {
                        if (listener != null) {
                            listener.onLetterSelected(INDEXS.substring(index, index + 1));
                        }
                        selectedIndex = index;
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // A press notifies even when it lands on the cell last reported, because
                // selectedIndex is not compared here.
                index = (int) (event.getY() / cellHeight);
                if (index >= 0 && index < INDEXS.length()) {

                    if (listener != null) {
                        listener.onLetterSelected(INDEXS.substring(index, index + 1));
                    }
                    selectedIndex = index;
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE events are delivered to this view.
        return true;
    }

    public void setListener(OnIndexChangedListener listener) {
        this.listener = listener;

    }

    public interface OnIndexChangedListener {
        void onLetterSelected(String index);
    }
}
