/*
 * Draws an integer as a row of digit images and makes it pop. setData replaces the earlier digits
 * with one ImageView per character of the number, sets the scale to 1.4 and springs X and Y scale
 * back to 1 with a medium-bouncy, medium-stiffness spring. When the X spring ends, the registered
 * OnCountAnimationEndListener, if any, is notified.
 */
package cn.fenlador.chatroom.ui.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import cn.fenlador.chatroom.R;

public final class RewardComboView extends LinearLayout {
    public interface OnCountAnimationEndListener {
        void onCountAnimationEnd();
    }

    /**
     * Index i holds the drawable for digit i, which the switch in addDigitView relies on.
     */
    private final int[] DIGIT_DRAWABLES = new int[]{R.drawable.dashang_zero, R.drawable.dashang_one, R.drawable.dashang_two, R.drawable.dashang_three, R.drawable.dashang_four, R.drawable.dashang_five, R.drawable.dashang_six, R.drawable.dashang_seven, R.drawable.dashang_eight, R.drawable.dashang_nine};

    public RewardComboView(Context context) {
        super(context);
    }

    public RewardComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Optional; while it is null, spring ends are not reported.
     */
    private OnCountAnimationEndListener countAnimationEndListener;

    public final void setData(final int count) {
        // The old digits are removed first, so a new count replaces the row instead of extending
        // it.
        clearAnimation();
        removeAllViews();
        // Example: count 125 becomes "125" and adds images for 1, 2 and 5 in that order; for a
        // negative count the '-' character is skipped by addDigitView.
        String string = String.valueOf(count);
        int length = string.length();
        for (int i = 0; i < length; i++) {
            addDigitView(string.charAt(i));
        }

        // Starting at 1.4 and springing to the final position 1 gives the grow-then-settle pop;
        // new spring objects are made on every call.
        setScaleX(1.4f);
        setScaleY(1.4f);
        SpringAnimation scaleXSpring = new SpringAnimation(this,
                SpringAnimation.SCALE_X);
        SpringAnimation scaleYSpring = new SpringAnimation(this,
                SpringAnimation.SCALE_Y);
        // One SpringForce is shared by both axes, so X and Y follow the same curve from the same
        // start.
        SpringForce spring = new SpringForce();
        spring.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY);
        spring.setStiffness(SpringForce.STIFFNESS_MEDIUM);
        spring.setFinalPosition(1f);

        scaleXSpring.setSpring(spring);
        scaleYSpring.setSpring(spring);
        // Only the X spring reports its end; Y has the same force and start value, so it ends with
        // it. The canceled flag is not checked, so a cancelled spring is reported as well.
        scaleXSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                    @Override
                    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                        OnCountAnimationEndListener listener = RewardComboView.this.countAnimationEndListener;
                        if (listener != null) {
                            listener.onCountAnimationEnd();
                        }
                    }
                });
        scaleXSpring.start();
        scaleYSpring.start();
    }

    public final void setOnCountAnimationEndListener(OnCountAnimationEndListener listener) {
        this.countAnimationEndListener = listener;
    }

    /**
     * Builds a wrap-content ImageView scaled CENTER_INSIDE and adds it only for the characters '0'
     * to '9'; for any other character the view is discarded.
     */
    private final void addDigitView(char c) {
        ImageView view = new ImageView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        switch (c) {
            case '0': {
                view.setImageResource(DIGIT_DRAWABLES[0]);
                addView(view);
                break;
            }
            case '1': {
                view.setImageResource(DIGIT_DRAWABLES[1]);
                addView(view);
                break;
            }
            case '2': {
                view.setImageResource(DIGIT_DRAWABLES[2]);
                addView(view);
                break;
            }
            case '3': {
                view.setImageResource(DIGIT_DRAWABLES[3]);
                addView(view);
                break;
            }
            case '4': {
                view.setImageResource(DIGIT_DRAWABLES[4]);
                addView(view);
                break;
            }
            case '5': {
                view.setImageResource(DIGIT_DRAWABLES[5]);
                addView(view);
                break;
            }
            case '6': {
                view.setImageResource(DIGIT_DRAWABLES[6]);
                addView(view);
                break;
            }
            case '7': {
                view.setImageResource(DIGIT_DRAWABLES[7]);
                addView(view);
                break;
            }
            case '8': {
                view.setImageResource(DIGIT_DRAWABLES[8]);
                addView(view);
                break;
            }
            case '9': {
                view.setImageResource(DIGIT_DRAWABLES[9]);
                addView(view);
                break;
            }
            default: {
                break;
            }
        }
    }
}
