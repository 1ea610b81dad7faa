/*
 * Connects AuthActivity's annotated view fields and click handlers to a view hierarchy and undoes
 * that connection in unbind. The constructor looks up each view by ID, casts it to the field's
 * type and assigns it to the activity. Each clickable view gets a debouncing listener that
 * forwards to the matching handler. The clickable views are kept in fields, so unbind can detach
 * their listeners after clearing the activity's fields; unbind may run only once per instance.
 */
package cn.fenlador.core.setting.auth;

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

public class AuthActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AuthActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners; views that are
   * bound only to a field get no such reference.
   */
  private View viewClearUsername;

  private View viewClearIdentity;

  private View viewConfirm;

  private View viewNextStep;

  private View viewAuthSelect;

  private View viewFront;

  private View viewBack;

  private View viewHand;

  /**
   * Every lookup is required: a missing ID makes the ButterKnife lookup throw an
   * IllegalStateException whose message uses the description string, which names the field and
   * handler involved.
   */
  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgv_clear_username, "field 'imgv_clear_username' and method 'onClearUserName'");
    target.imgv_clear_username = Utils.castView(view, R.id.imgv_clear_username, "field 'imgv_clear_username'", ImageView.class);
    viewClearUsername = view;
    // DebouncingOnClickListener filters rapid repeat clicks and then passes the clicked view to
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearUserName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_clear_identity, "field 'imgv_clear_identity' and method 'onClearIdentity'");
    target.imgv_clear_identity = Utils.castView(view, R.id.imgv_clear_identity, "field 'imgv_clear_identity'", ImageView.class);
    viewClearIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearIdentity(p0);
      }
    });
    target.rlAuthTypeParent = Utils.findRequiredViewAsType(source, R.id.rlAuthTypeParent, "field 'rlAuthTypeParent'", LinearLayout.class);
    target.authType = Utils.findRequiredViewAsType(source, R.id.authType, "field 'authType'", TextView.class);
    // Bound as a plain View because the field is declared as View, so no cast is needed.
    target.zhimaFengexian = Utils.findRequiredView(source, R.id.zhimaFengexian, "field 'zhimaFengexian'");
    target.authName = Utils.findRequiredViewAsType(source, R.id.authName, "field 'authName'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivPortrait'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_hand_sample = Utils.findRequiredViewAsType(source, R.id.iv_hand_sample, "field 'iv_hand_sample'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextstep, "field 'nextstep' and method 'onNextStep'");
    target.nextstep = Utils.castView(view, R.id.nextstep, "field 'nextstep'", TextView.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onNextStep takes no parameter, so the clicked view is not passed on.
        target.onNextStep();
      }
    });
    target.txv_card_title = Utils.findRequiredViewAsType(source, R.id.txv_card_title, "field 'txv_card_title'", TextView.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    target.llIdCardDesc = Utils.findRequiredViewAsType(source, R.id.ll_id_card_desc, "field 'llIdCardDesc'", LinearLayout.class);
    target.ll_hand_card = Utils.findRequiredViewAsType(source, R.id.ll_hand_card, "field 'll_hand_card'", LinearLayout.class);
    target.txv_hand_title = Utils.findRequiredViewAsType(source, R.id.txv_hand_title, "field 'txv_hand_title'", TextView.class);
    // This view is never stored on the activity and serves only as a click source, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_auth_select, "method 'onSelectAuthClicked'");
    viewAuthSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAuthClicked();
      }
    });
    // Like the three photo frames that follow, this view is bound only for its click; the activity
    // keeps the preview ImageView inside it as a separate field.
    view = Utils.findRequiredView(source, R.id.fl_front, "method 'onPortraitClick'");
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortraitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_hand, "method 'onHandClick'");
    viewHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // Guards against a second unbind: target is nulled right after the check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer holds the view hierarchy.
    target.et_username = null;
    target.et_identity = null;
    target.imgv_clear_username = null;
    target.imgv_clear_identity = null;
    target.rlAuthTypeParent = null;
    target.authType = null;
    target.zhimaFengexian = null;
    target.authName = null;
    target.ivPortrait = null;
    target.iv_back = null;
    target.iv_hand_sample = null;
    target.ivHand = null;
    target.tvConfirm = null;
    target.nextstep = null;
    target.txv_card_title = null;
    target.llIdCard = null;
    target.llIdCardDesc = null;
    target.ll_hand_card = null;
    target.txv_hand_title = null;

    // The listeners hold target directly, so they are removed before the references are dropped;
    // otherwise a later click could call a handler whose fields are now null.
    viewClearUsername.setOnClickListener(null);
    viewClearUsername = null;
    viewClearIdentity.setOnClickListener(null);
    viewClearIdentity = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewAuthSelect.setOnClickListener(null);
    viewAuthSelect = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHand.setOnClickListener(null);
    viewHand = null;
  }
}
