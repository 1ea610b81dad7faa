/*
 * Keeps a phone-number field shown in 3-4-4 groups. After each edit the text watcher strips the
 * spaces, rebuilds the grouped string, swaps it in and puts the caret back by counting digits. It
 * then tells the InputListener whether the field is empty and whether it is complete. The
 * formatting flag shared with the watcher stops the nested afterTextChanged that the replace
 * itself triggers.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：按 3-4-4 位加空格显示（138 0000 0000），输满 11 位时回调输入完成
 */
public class MobileEditText extends AppCompatEditText {

    private static final int MOBILE_LENGTH = 11;

    private InputListener inputListener;
    /**
     * True only while the watcher is replacing the text, so the nested callback caused by
     * s.replace returns at once instead of formatting and notifying again.
     */
    private boolean formatting;

    public MobileEditText(Context context) {
        super(context);
        init();
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 位数字加 2 个空格
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MOBILE_LENGTH + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Every space is removed wherever it sits, so a deleted or pasted space is
                // dropped, and format then puts spaces back only before digit positions 3 and 7.
                String digits = s.toString().replace(" ", "");
                String formatted = format(digits);
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // Counted on the old text before it is replaced. For example, typing a fourth
                    // digit after 138 leaves the caret after 1380, which is four digits, and
                    // cursorFor maps that to index 5 in "138 0".
                    int digitsBeforeCursor = countDigits(s, getSelectionEnd());
                    s.replace(0, s.length(), formatted);
                    setSelection(cursorFor(formatted, digitsBeforeCursor));
                    formatting = false;
                }
                // Runs after a reformat and also when the text was already formatted, so the
                // listener hears once about every outer change.
                if (inputListener != null) {
                    inputListener.onTextChange(digits.isEmpty());
                    inputListener.onInputComplete(digits.length() == MOBILE_LENGTH);
                }
            }
        });
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int countDigits(CharSequence s, int end) {
        int count = 0;
        for (int i = 0; i < Math.min(end, s.length()); i++) {
            if (s.charAt(i) != ' ') {
                count++;
            }
        }
        return count;
    }

    private static int cursorFor(String formatted, int digits) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == digits) {
                return i;
            }
            if (formatted.charAt(i) != ' ') {
                seen++;
            }
        }
        return formatted.length();
    }

    public interface InputListener {

        /**
         * 是否已输满 11 位
         */
        void onInputComplete(boolean isComplete);

        void onTextChange(boolean isEmpty);
    }
}
