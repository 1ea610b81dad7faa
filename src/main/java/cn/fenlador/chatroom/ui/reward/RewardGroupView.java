/*
 * Shows an int as a row of bottom-aligned digit images. setData replaces the row with one
 * CENTER_CROP ImageView per character of the number's decimal form.
 */
package cn.fenlador.chatroom.ui.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenlador.chatroom.R;

public class RewardGroupView extends LinearLayout {
    /**
     * Index i holds the image for digit i.
     */
    private static final int[] DIGIT_DRAWABLES = new int[]{R.drawable.dashang_zero, R.drawable.dashang_one, R.drawable.dashang_two, R.drawable.dashang_three, R.drawable.dashang_four, R.drawable.dashang_five, R.drawable.dashang_six, R.drawable.dashang_seven, R.drawable.dashang_eight, R.drawable.dashang_nine};

    public RewardGroupView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
    }

    public RewardGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
    }


    private void addDigitView(char c) {
        ImageView iv = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        // CENTER_CROP fills each view's bounds; with wrap-content params those bounds come from
        // the drawable itself.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only '0' to '9' add a view, so the minus sign of a negative count is dropped.
        switch (c) {
            case '0':
                iv.setImageResource(DIGIT_DRAWABLES[0]);
                addView(iv);
                break;
            case '1':
                iv.setImageResource(DIGIT_DRAWABLES[1]);
                addView(iv);
                break;
            case '2':
                iv.setImageResource(DIGIT_DRAWABLES[2]);
                addView(iv);
                break;
            case '3':
                iv.setImageResource(DIGIT_DRAWABLES[3]);
                addView(iv);
                break;
            case '4':
                iv.setImageResource(DIGIT_DRAWABLES[4]);
                addView(iv);
                break;
            case '5':
                iv.setImageResource(DIGIT_DRAWABLES[5]);
                addView(iv);
                break;
            case '6':
                iv.setImageResource(DIGIT_DRAWABLES[6]);
                addView(iv);
                break;
            case '7':
                iv.setImageResource(DIGIT_DRAWABLES[7]);
                addView(iv);
                break;
            case '8':
                iv.setImageResource(DIGIT_DRAWABLES[8]);
                addView(iv);
                break;
            case '9':
                iv.setImageResource(DIGIT_DRAWABLES[9]);
                addView(iv);
                break;
        }
    }

    /**
     * Example: 30 gives "30" and adds 3 and then 0; a count of 0 shows a single zero image.
     */
    public void setData(int count) {
        removeAllViews();
        String string = String.valueOf(count);
        int length = string.length();
        for (int i = 0; i < length; i++) {
            addDigitView(string.charAt(i));
        }
    }

}
