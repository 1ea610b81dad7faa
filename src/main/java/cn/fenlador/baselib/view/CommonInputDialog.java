/*
 * Bottom, full-width input dialog built on BaseDialogFragment. newInstance packs the hint and
 * initial text into arguments; initView fills the EditText and opens the keyboard. The confirm
 * button hands the trimmed text to the listener before dismissing. The listener also hears onStart
 * and onDismiss, so a confirm produces onConfirm followed by onDismiss.
 */
package cn.fenlador.baselib.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.KeyBoardUtil;

/**
 * 底部的输入框：带提示和已有内容打开，点确定把输入交给监听并关闭
 */
public class CommonInputDialog extends BaseDialogFragment {

    private static final String KEY_HINT = "hint";
    private static final String KEY_CONTENT = "content";

    /**
     * Held only in a field, not in the arguments, so an instance recreated by the framework has no
     * listener and every callback is skipped.
     */
    private CommonInputDialogListener listener;

    public static CommonInputDialog newInstance(String content, CommonInputDialogListener listener) {
        // Uses an empty hint.
        return newInstance("", content, listener);
    }

    public static CommonInputDialog newInstance(String hint, String content, CommonInputDialogListener listener) {
        CommonInputDialog dialog = new CommonInputDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HINT, hint);
        bundle.putString(KEY_CONTENT, content);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_input;
    }

    @Override
    protected void initView() {
        EditText etInput = mRootView.findViewById(R.id.etInput);
        TextView tvConfirm = mRootView.findViewById(R.id.tvConfirm);
        Bundle args = getArguments();
        if (args != null) {
            etInput.setHint(args.getString(KEY_HINT));
            String content = args.getString(KEY_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                etInput.setText(content);
                // Puts the caret at the end of the prefilled text.
                etInput.setSelection(content.length());
            }
        }
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Trims surrounding whitespace before handing the text over; an all-blank input
                // gives an empty string.
                listener.onConfirm(etInput.getText().toString().trim());
            }
            dismiss();
        });
        KeyBoardUtil.showKeyBoard(getActivity(), etInput);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            // Runs every time the fragment starts, so it can fire more than once per dialog.
            listener.onStart();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    public interface CommonInputDialogListener {

        void onStart();

        void onConfirm(String content);

        void onDismiss();
    }
}
