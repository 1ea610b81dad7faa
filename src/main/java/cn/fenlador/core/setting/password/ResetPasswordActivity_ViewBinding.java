/*
 * Connects ResetPasswordActivity's fields to views looked up by id in a source view, and routes
 * confirm-button clicks to onSend through a debouncing listener. The constructor fills each field
 * through ButterKnife's required lookups, which throw if an id is missing or has the wrong type.
 * unbind reverses this by nulling the fields and detaching the click listener.
 */
package cn.fenlador.core.setting.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
	private ResetPasswordActivity target;

	/**
	 * Kept so unbind can remove the click listener from the same view.
	 */
	private View clickView;

	@UiThread
	public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
		this.target = target;

		target.layoutOldPassword = Utils.findRequiredViewAsType(source, R.id.layoutOldPassword, "field 'layoutOldPassword'", LinearLayout.class);
		target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
		target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
		target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
		target.ivClearOldPassword = Utils.findRequiredViewAsType(source, R.id.ivClearOldPassword, "field 'ivClearOldPassword'", ImageView.class);
		target.ivClearNewPassword = Utils.findRequiredViewAsType(source, R.id.ivClearNewPassword, "field 'ivClearNewPassword'", ImageView.class);
		target.ivClearNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.ivClearNewPasswordAgain, "field 'ivClearNewPasswordAgain'", ImageView.class);
		View view;
		// The confirm view is looked up once and used both as the field and as the click target.
		view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onSend'");
		target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
		clickView = view;
		// The debouncing listener suppresses rapid repeat taps, so a double tap does not run
		// onSend twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSend(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ResetPasswordActivity target = this.target;
		// A second unbind throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layoutOldPassword = null;
		target.etOldPassword = null;
		target.etNewPassword = null;
		target.etNewPasswordAgain = null;
		target.ivClearOldPassword = null;
		target.ivClearNewPassword = null;
		target.ivClearNewPasswordAgain = null;
		target.tvConfirm = null;

		clickView.setOnClickListener(null);
		clickView = null;
	}
}
