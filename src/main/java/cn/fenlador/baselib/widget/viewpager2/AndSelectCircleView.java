/*
 * Draws count dots of 3dp radius with 6dp gaps, centred horizontally, filling the dot at index
 * selected dark and the rest light. With one dot or none it hides itself and draws nothing.
 */
package cn.fenlador.baselib.widget.viewpager2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示器：一排圆点，当前页的圆点为实色
 */
public class AndSelectCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private final float radius;
    private final float gap;

    public AndSelectCircleView(Context context) {
        this(context, null);
    }

    public AndSelectCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AndSelectCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setCount(int count) {
        this.count = count;
        setVisibility(count > 1 ? VISIBLE : GONE);
        invalidate();
    }

    /**
     * Takes an int, so it overloads View.setSelected(boolean) rather than replacing it; an index
     * outside 0 to count-1 leaves every dot light.
     */
    public void setSelected(int position) {
        this.selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // This is the centre of the first dot. Three dots at density 2 span 3*12 + 2*12 = 60 px,
        // so in a 200 px view x starts at 76 and steps by 24.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF333333") : Color.parseColor("#FFCCCCCC"));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
