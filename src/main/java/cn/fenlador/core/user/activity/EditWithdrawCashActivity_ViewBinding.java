/*
 * Finds the withdrawal input and its description text in the activity's view and stores them on
 * the activity. unbind nulls both fields and the stored target, so it can run only once per
 * binding.
 */
package cn.fenlador.core.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the input and description of activity_edit_withdrawcash.
 */
public class EditWithdrawCashActivity_ViewBinding implements Unbinder {
    private EditWithdrawCashActivity target;

    @UiThread
    public EditWithdrawCashActivity_ViewBinding(EditWithdrawCashActivity target, View source) {
        this.target = target;

        // Fails at bind time unless this id resolves to an EditText.
        target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
        target.tvWithdrawSettingDesc = Utils.findRequiredViewAsType(source, R.id.tvWithdrawSettingDesc, "field 'tvWithdrawSettingDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditWithdrawCashActivity target = this.target;
        // Set to null by the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputContent = null;
        target.tvWithdrawSettingDesc = null;
    }
}
