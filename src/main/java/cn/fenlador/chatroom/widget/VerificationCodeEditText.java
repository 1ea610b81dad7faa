/*
 * A PasswordEditText that differs only in the layout it reports: getLayoutId returns the
 * verification-code layout, and every constructor passes straight through to the parent.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.fenlador.chatroom.R;

public class VerificationCodeEditText extends PasswordEditText {
    public VerificationCodeEditText(Context context) {
        super(context);
    }
    /**
     * This is the only override, so all other behaviour comes from PasswordEditText.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_verification_edit;
    }


    public VerificationCodeEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
