/*
 * Shows a numeric string as a row of digit images at their own size, aligned to the bottom. Both
 * constructors set bottom gravity, because the one-argument constructor delegates to the other.
 * Each setData call clears the row and rebuilds it.
 */
package cn.fenlador.chatroom.ui.reward;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenlador.chatroom.R;

public class RewardGroupCountView extends LinearLayout {
    /**
     * Index i holds the image for digit i.
     */
    private static final int[] DIGIT_DRAWABLES = new int[]{R.drawable.dashang_zero, R.drawable.dashang_one, R.drawable.dashang_two, R.drawable.dashang_three, R.drawable.dashang_four, R.drawable.dashang_five, R.drawable.dashang_six, R.drawable.dashang_seven, R.drawable.dashang_eight, R.drawable.dashang_nine};

    public RewardGroupCountView(Context context) {
        this(context, null);
    }

    public RewardGroupCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
    }

    private void addDigitView(char c) {
        ImageView view = new ImageView(getContext());
        // With wrap content each digit takes its drawable's own size; bottom gravity keeps digits
        // of different heights on one baseline.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Characters other than '0' to '9' are skipped without adding a view.
        switch (c) {
            case '0':
                view.setImageResource(DIGIT_DRAWABLES[0]);
                addView(view);
                break;
            case '1':
                view.setImageResource(DIGIT_DRAWABLES[1]);
                addView(view);
                break;
            case '2':
                view.setImageResource(DIGIT_DRAWABLES[2]);
                addView(view);
                break;
            case '3':
                view.setImageResource(DIGIT_DRAWABLES[3]);
                addView(view);
                break;
            case '4':
                view.setImageResource(DIGIT_DRAWABLES[4]);
                addView(view);
                break;
            case '5':
                view.setImageResource(DIGIT_DRAWABLES[5]);
                addView(view);
                break;
            case '6':
                view.setImageResource(DIGIT_DRAWABLES[6]);
                addView(view);
                break;
            case '7':
                view.setImageResource(DIGIT_DRAWABLES[7]);
                addView(view);
                break;
            case '8':
                view.setImageResource(DIGIT_DRAWABLES[8]);
                addView(view);
                break;
            case '9':
                view.setImageResource(DIGIT_DRAWABLES[9]);
                addView(view);
                break;
        }
    }

    /**
     * Null or empty data leaves the row empty. Example: "99" adds two images for 9.
     */
    public void setData(String data) {
        removeAllViews();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int len = data.length();
        for (int i= 0; i < len; i++) {
            addDigitView(data.charAt(i));
        }
    }

}
