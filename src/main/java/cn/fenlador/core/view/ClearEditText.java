/*
 * An edit text that shows a clear icon in its end slot only while it has focus and contains text,
 * and empties itself when that icon is tapped. The icon is the end compound drawable from the
 * layout if one is set, otherwise a platform close icon, sized to the text size. Both the text
 * watcher and onFocusChanged call setClearIconVisible, which swaps only the end drawable and keeps
 * the other three.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Mirrors the last focus state seen by onFocusChanged so the text watcher can check it.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Relative drawables come as start, top, end, bottom, so index 2 is the end slot.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative uses the drawable's bounds as they are, so they are set
            // here; a 42px text size gives a 42 by 42 icon.
            int size = (int) getTextSize();
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden, because a new view has no focus yet even if it already has text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while unfocused leaves the icon hidden; onFocusChanged shows it later
                // if the text is still there.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        // Shown on gaining focus only when the text is non-empty, and always hidden on losing
        // focus.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The end drawable is present only while the icon is visible, so taps while it is hidden
        // pass through.
        Drawable right = getCompoundDrawablesRelative()[2];
        // The hit area is the strip between the text area and the right padding: with width 500,
        // right padding 10 and a 40px icon, total right padding is 50 and x must fall between 450
        // and 490.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires onTextChanged with empty text, which hides the icon again while
            // focused.
            setText("");
            return true;
        }
        // Touches outside the icon keep normal editing, cursor placement and selection.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
