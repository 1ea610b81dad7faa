/*
 * Shows a short code one character per box, while a single EditText from the inflated layout
 * receives the typing. init inflates getLayoutId, sets the input's length cap to the number of
 * boxes, and adds a watcher. On each change the watcher copies every character into its box and
 * then notifies each registered listener. setPassword sets the content and the cap together, and
 * showKeyboard focuses the input and opens the soft keyboard.
 */
package cn.fenlador.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import cn.fenlador.baselib.utils.KeyBoardUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.util.SimpleTextWatcher;

/**
 * 分格输入的数字密码（房间密码）：每格显示一位，输入由一个透明的输入框接收。
 * 格子的样子由 getLayoutId 的布局决定（这里显示圆点，验证码显示数字）。
 */
public class PasswordEditText extends FrameLayout {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    /**
     * Several listeners may be added; this class offers no way to remove one.
     */
    private final List<OnTextChangedListener> listeners = new ArrayList<>();
    private EditText input;
    private LinearLayout boxes;

    public PasswordEditText(Context context) {
        super(context);
        init(context);
    }

    public PasswordEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A subclass may return another layout, but it must contain views with both ids, and every
     * child of the box row must be a TextView.
     */
    public int getLayoutId() {
        return R.layout.layout_password_edit;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        input = findViewById(R.id.edt_password_input);
        boxes = findViewById(R.id.ll_password_boxes);
        // The cap follows the layout: a row of 6 boxes allows at most 6 characters.
        setMaxLength(boxes.getChildCount());
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                showText(text);
                // Looping over a copy lets a listener add another listener during the callback
                // without breaking the loop.
                for (OnTextChangedListener listener : new ArrayList<>(listeners)) {
                    listener.onTextChanged(text);
                }
            }
        });
        // 点任意一格都让输入框获得焦点
        setOnClickListener(v -> input.requestFocus());
    }

    private void setMaxLength(int length) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private void showText(String text) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Every child of the box row is cast to TextView, so any other view type in that row
            // throws here.
            TextView box = (TextView) boxes.getChildAt(i);
            // With the text "12" and four boxes, the boxes show "1", "2", "" and "".
            box.setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void addTextChangedListener(OnTextChangedListener listener) {
        listeners.add(listener);
    }

    public String getText() {
        return input.getText().toString();
    }

    /**
     * 设置内容和最多可输入的位数，如 setPassword("", 4) 清空已输入的密码。
     */
    public void setPassword(String password, int length) {
        // The new cap is set before the text, and setText also runs input filters, so
        // setPassword("12345", 4) keeps "1234". A cap larger than the box count accepts characters
        // that no box shows.
        setMaxLength(length);
        input.setText(password == null ? "" : password);
        input.setSelection(input.getText().length());
    }

    public void showKeyboard(Activity activity) {
        // Focus comes first so the keyboard opens for this input.
        input.requestFocus();
        KeyBoardUtil.showKeyBoard(activity, input);
    }
}
