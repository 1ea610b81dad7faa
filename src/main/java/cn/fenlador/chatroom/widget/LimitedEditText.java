/*
 * A multi-line text box with a counter under it that shows the current length against the limit.
 * init builds both views in code, caps input with a LengthLimitFilter, and registers a watcher
 * that rewrites the counter after every change. That includes changes made through setContent, so
 * the counter never needs updating by hand.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.chatroom.util.LengthLimitFilter;
import cn.fenlador.chatroom.util.SimpleTextWatcher;

/**
 * 限制长度的多行输入框，右下角显示已输入的长度（中文算两个）和上限，如 “12/200”。
 */
public class LimitedEditText extends LinearLayout {
    /**
     * Used both as the filter's cap and as the number after the slash, so changing it changes
     * both.
     */
    private static final int MAX_LENGTH = 2 * 100;

    private EditText editText;
    private TextView countView;

    public LimitedEditText(Context context) {
        super(context);
        init(context);
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        // setFilters replaces any existing filters, so this length cap is the only filter on the
        // box.
        editText.setFilters(new InputFilter[]{new LengthLimitFilter(MAX_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        countView.setTextColor(Color.GRAY);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Added only after countView exists, because updateCount writes to it.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Fills the counter before any typing, so it is not blank at first.
        updateCount();
    }

    private void updateCount() {
        // Measures with LengthLimitFilter.countChars rather than String.length, so the count shown
        // uses the same measure as the helper the cap comes from.
        countView.setText(LengthLimitFilter.countChars(getContent()) + "/" + MAX_LENGTH);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    /**
     * null 按空串处理，光标放到末尾。
     */
    public void setContent(String content) {
        editText.setText(content == null ? "" : content);
        editText.setSelection(editText.getText().length());
    }
}
