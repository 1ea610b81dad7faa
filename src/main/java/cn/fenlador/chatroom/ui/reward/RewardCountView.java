/*
 * Shows a numeric string as a row of digit images. setData clears the old row and adds one
 * fixed-size ImageView per digit character. Only the two-argument constructor sets bottom gravity.
 */
package cn.fenlador.chatroom.ui.reward;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenlador.chatroom.R;

public class RewardCountView extends LinearLayout {
    /**
     * Index i holds the image for digit i.
     */
    private static final int[] DIGIT_DRAWABLES = new int[]{R.drawable.dashang_zero, R.drawable.dashang_one, R.drawable.dashang_two, R.drawable.dashang_three, R.drawable.dashang_four, R.drawable.dashang_five, R.drawable.dashang_six, R.drawable.dashang_seven, R.drawable.dashang_eight, R.drawable.dashang_nine};

    public RewardCountView(Context context) {
        super(context, null);
        this.context = context;
    }

    /**
     * Used only to read the dp_17 dimension in addDigitView.
     */
    private Context context;
    public RewardCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.BOTTOM);
    }

    private void addDigitView(char c) {
        ImageView view = new ImageView(getContext());
        // Each digit gets a square box whose side is the dp_17 dimension in pixels, so the images
        // are scaled into the same size whatever their own size.
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_17);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dp_17);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
        // Characters other than '0' to '9' add nothing, so "1,200" is drawn as 1200.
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
     * Null or empty data leaves the row empty after the clear. Example: "37" adds images for 3 and
     * then 7.
     */
    public void setData(String data) {
        removeAllViews();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        int length = data.length();
        for (int i = 0; i < length; i++) {
            char c = data.charAt(i);
            this.addDigitView(c);
        }
    }

}
