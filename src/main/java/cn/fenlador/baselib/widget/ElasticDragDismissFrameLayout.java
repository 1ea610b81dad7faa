/*
 * Lets a vertical drag move the whole container by half the finger's travel and reports progress
 * to the registered callbacks. onInterceptTouchEvent records where the touch went down and claims
 * the gesture once movement passes the touch slop. onTouchEvent then moves the view on each move.
 * On release it notifies every callback of dismissal if the undamped travel reached 100dp in
 * either direction; otherwise it animates back to zero.
 */
package cn.fenlador.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可上下拖动关闭的容器：竖直拖动时内容有阻尼地跟着移动，松手时拖过 100dp 就通知关闭，否则弹回
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    private static final float DRAG_ELASTICITY = 0.5f;

    private final float dismissDistance;
    private final int touchSlop;
    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();
    private float downY;
    private boolean dragging;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 100dp converted to pixels, for example 300 px at density 3.
        dismissDistance = 100 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addListener(ElasticDragDismissCallback callback) {
        callbacks.add(callback);
    }

    public void removeListener(ElasticDragDismissCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming the down event lets the layout receive the moves when no child takes
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // downY may come from the intercepted down event, because after interception this
                // method first sees a move rather than a down.
                float raw = event.getY() - downY;
                setTranslationY(raw * DRAG_ELASTICITY);
                for (ElasticDragDismissCallback callback : callbacks) {
                    // With a dismiss distance of 300 px, a 150 px drag gives 75 px of translation
                    // and a progress of 0.5; progress is capped at 1 past the threshold.
                    callback.onDrag(Math.min(1f, Math.abs(raw) / dismissDistance), raw * DRAG_ELASTICITY,
                            raw / getHeight(), raw);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Measures undamped travel from the same downY, and dismissal does not reset the
                // translation.
                if (Math.abs(event.getY() - downY) >= dismissDistance) {
                    for (ElasticDragDismissCallback callback : callbacks) {
                        callback.onDragDismissed();
                    }
                } else {
                    animate().translationY(0f).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public abstract static class ElasticDragDismissCallback {

        /**
         * elasticOffset 为 0~1 的拖动进度，其余为位移
         */
        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        }

        public void onDragDismissed() {
        }
    }

    /**
     * 拖动关闭时结束页面
     */
    public static class SystemChromeFader extends ElasticDragDismissCallback {

        private final Activity activity;

        public SystemChromeFader(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDragDismissed() {
            activity.finishAfterTransition();
        }
    }
}
