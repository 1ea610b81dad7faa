/*
 * Links an EditText to an optional clear icon. The factory builds a watcher that registers itself
 * on the field, shows or hides the icon as the text changes, and empties the field when the icon
 * is tapped.
 */
package cn.fenlador.core.setting.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear icon while the field has text and clears the field when the icon is tapped.
 */
public class ClearIconWatcher implements TextWatcher {

    private EditText editText;
    private View clearView;

    /**
     * Private so callers go through attach; the listener is registered here, so the returned
     * instance needs no further wiring.
     */
    private ClearIconWatcher(EditText editText, View clearView) {
        this.editText = editText;
        this.clearView = clearView;

        if (clearView != null) {
            // Setting empty text fires onTextChanged, which then hides the icon.
            clearView.setOnClickListener(v -> editText.setText(""));
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null clear view is allowed, and then the watcher changes nothing.
        if (clearView != null) {
            if (!TextUtils.isEmpty(s)) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static ClearIconWatcher attach(EditText editText, View clearView) {
        return new ClearIconWatcher(editText, clearView);
    }
}
