/*
 * An image view that swaps between two icons as its Checkable state changes. Icons come from XML
 * attributes in the constructor or from setIconResources. setChecked applies the matching icon,
 * plays the checked animation when animateOnCheck is set, and clears any running animation on
 * uncheck. toggle goes through setChecked, so both paths share the same change check.
 */
package cn.fenlador.core.view.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import cn.fenlador.core.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    // 是否点亮时需要动画
    private boolean animateOnCheck;

    private int checkedIconRes;
    private int uncheckedIconRes;

    private boolean checked;

    private Animation checkedAnimation;
    private Animation uncheckedAnimation;

    /**
     * Ids of zero or below are skipped, so a missing attribute (read as -1) keeps the current
     * image instead of clearing it.
     */
    private void setCheckImageResource(int iconResID) {
        if (iconResID > 0) {
            setImageResource(iconResID);
        }
    }

    /**
     * The unchecked icon comes first in the parameters, and only that icon is shown at once,
     * whatever the current checked flag is.
     */
    public void setIconResources(int unchecked, int checked) {
        checkedIconRes = checked;
        uncheckedIconRes = unchecked;
        setCheckImageResource(uncheckedIconRes);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Setting the state it already has does nothing, so no animation restarts and the drawable
        // state is not refreshed.
        if (checked != isChecked) {
            checked = isChecked;
            refreshDrawableState();

            if (checked) {
                setCheckImageResource(checkedIconRes);
                if (animateOnCheck) {
                    startAnimation(checkedAnimation);
                }
            } else {
                clearAnimation();
                setCheckImageResource(uncheckedIconRes);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public CheckableImageView(Context context) {
        this(context, null);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(attrs != null) {
            // Both icon attributes fall back to -1 when absent, which setCheckImageResource
            // ignores.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView);
            try {
                checkedIconRes = a.getResourceId(R.styleable.CheckableImageView_selectedIcon, -1);
                uncheckedIconRes = a.getResourceId(R.styleable.CheckableImageView_unSelectedIcon, -1);
                setCheckImageResource(uncheckedIconRes);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }

        checkedAnimation = AnimationUtils.loadAnimation(context, R.anim.input_action_more);
        uncheckedAnimation = AnimationUtils.loadAnimation(context, R.anim.input_action_more_rever);

        // Fill-after keeps the view on the animation's last frame instead of snapping back to its
        // start.
        uncheckedAnimation.setFillAfter(true);
        checkedAnimation.setFillAfter(true);
    }

}
