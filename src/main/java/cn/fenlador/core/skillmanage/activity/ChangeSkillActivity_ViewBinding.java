/*
 * Binds ChangeSkillActivity's view fields to views in the given root and routes their clicks to
 * its handler methods. The constructor looks up each id and casts the view to the field type. For
 * clickable views, it installs a debouncing listener that forwards to the matching method and
 * keeps the view here. unbind reverses this: it nulls the activity's view fields and detaches each
 * stored listener.
 */
package cn.fenlador.core.skillmanage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.DrawerItemLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.skill.apply.RecordView;

public class ChangeSkillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private ChangeSkillActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewSkillLevel;

  private View viewLookSample;

  private View viewCertImage;

  private View viewYourself;

  private View viewGameRole;

  private View viewSkillConfirm;

  @UiThread
  public ChangeSkillActivity_ViewBinding(final ChangeSkillActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here with the given description, so a layout
    // mismatch shows up at bind time.
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.tvSkillBriefDesc = Utils.findRequiredViewAsType(source, R.id.tvSkillBriefDesc, "field 'tvSkillBriefDesc'", TextView.class);
    target.ivCertImage = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'ivCertImage'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.item_skill_level, "field 'tvSkillLevel' and method 'onSkillLevelClick'");
    target.tvSkillLevel = Utils.castView(view, R.id.item_skill_level, "field 'tvSkillLevel'", DrawerItemLayout.class);
    viewSkillLevel = view;
    // The listener is a debouncing one that forwards the clicked view to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillLevelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_favorite, "field 'tvGameRole' and method 'onSkillGameRole'");
    target.tvGameRole = Utils.castView(view, R.id.item_favorite, "field 'tvGameRole'", DrawerItemLayout.class);
    viewGameRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillGameRole(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYourself, "field 'tvYourself' and method 'onYourselfClick'");
    target.tvYourself = Utils.castView(view, R.id.tvYourself, "field 'tvYourself'", TextView.class);
    viewYourself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYourselfClick(p0);
      }
    });
    target.txv_title_skill_img = Utils.findRequiredViewAsType(source, R.id.txv_title_skill_img, "field 'txv_title_skill_img'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_skill_img, "field 'fl_skill_img' and method 'onChangeCertImageClick'");
    target.fl_skill_img = Utils.castView(view, R.id.fl_skill_img, "field 'fl_skill_img'", FrameLayout.class);
    viewCertImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCertImageClick(p0);
      }
    });
    target.cl_skill_title = Utils.findRequiredViewAsType(source, R.id.cl_skill_title, "field 'cl_skill_title'", ConstraintLayout.class);
    target.record_view = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'record_view'", RecordView.class);
    // The sample and confirm buttons have no field. They are looked up only to attach handlers,
    // and onCertSampleImageClick is called without the view.
    view = Utils.findRequiredView(source, R.id.btn_look_sample, "method 'onCertSampleImageClick'");
    viewLookSample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertSampleImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillConfirm, "method 'onSkillUpload'");
    viewSkillConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillUpload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSkillActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no view after unbind.
    target.sv_root = null;
    target.tvSkillBriefDesc = null;
    target.ivCertImage = null;
    target.tvSkillLevel = null;
    target.tvGameRole = null;
    target.tvYourself = null;
    target.txv_title_skill_img = null;
    target.fl_skill_img = null;
    target.cl_skill_title = null;
    target.record_view = null;

    // Listeners are removed so that these views no longer call back into the activity.
    viewSkillLevel.setOnClickListener(null);
    viewSkillLevel = null;
    viewGameRole.setOnClickListener(null);
    viewGameRole = null;
    viewYourself.setOnClickListener(null);
    viewYourself = null;
    viewCertImage.setOnClickListener(null);
    viewCertImage = null;
    viewLookSample.setOnClickListener(null);
    viewLookSample = null;
    viewSkillConfirm.setOnClickListener(null);
    viewSkillConfirm = null;
  }
}
