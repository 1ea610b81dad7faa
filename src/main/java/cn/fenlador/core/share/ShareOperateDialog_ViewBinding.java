/*
 * Connects a ShareOperateDialog to its inflated layout by looking up each required child view by
 * id, storing it in the dialog's fields and wiring the clickable rows to the dialog's share,
 * report, refresh, back, cancel and block handlers. The constructor does all lookups and listener
 * wiring in one pass; unbind reverses it by nulling the dialog's fields and detaching every
 * listener. The binding and the dialog share state only through the dialog's view fields, so
 * unbind must run at most once and only after the constructor has finished.
 */
package cn.fenlador.core.share;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class ShareOperateDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ShareOperateDialog target;

  /**
   * This and the other private View fields hold each clickable view so that unbind can remove its
   * click listener after the dialog's own field has already been cleared.
   */
  private View shareAppView;

  private View shareWXView;

  private View shareMomentsView;

  private View jubaoView;

  private View refreshView;

  private View backView;

  private View cancelView;

  private View shareQQView;

  private View shareQzoneView;

  private View laheiView;

  /**
   * Must run on the UI thread; any missing id makes Utils throw, naming the field or method from
   * the description string, so a layout without one of these views fails here and not on first
   * use.
   */
  @UiThread
  public ShareOperateDialog_ViewBinding(ShareOperateDialog target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step; a view of the wrong type fails
    // the cast with the same descriptive message.
    target.mOperateDescTV = Utils.findRequiredViewAsType(source, R.id.mOperateDescTV, "field 'mOperateDescTV'", TextView.class);
    target.mFirstContainerLayout = Utils.findRequiredViewAsType(source, R.id.mFirstContainerLayout, "field 'mFirstContainerLayout'", HorizontalScrollView.class);
    target.mFirstContainerLine = Utils.findRequiredView(source, R.id.mFirstContainerLine, "field 'mFirstContainerLine'");
    // Clickable views are fetched as plain View first so the same reference can be cast for the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mShareAppLayout, "field 'mShareAppLayout' and method 'shareApp'");
    target.mShareAppLayout = Utils.castView(view, R.id.mShareAppLayout, "field 'mShareAppLayout'", LinearLayout.class);
    shareAppView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // task it posts to the view runs, so a fast double tap calls shareApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareWXLayout, "field 'mShareWXLayout' and method 'shareWX'");
    target.mShareWXLayout = Utils.castView(view, R.id.mShareWXLayout, "field 'mShareWXLayout'", LinearLayout.class);
    shareWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWX();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareMomentsLayout, "field 'mShareMomentsLayout' and method 'shareMoment'");
    target.mShareMomentsLayout = Utils.castView(view, R.id.mShareMomentsLayout, "field 'mShareMomentsLayout'", LinearLayout.class);
    shareMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMoment();
      }
    });
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.mJubaoLayout, "field 'mJubaoLayout' and method 'shareJuBao'");
    target.mJubaoLayout = Utils.castView(view, R.id.mJubaoLayout, "field 'mJubaoLayout'", LinearLayout.class);
    jubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareJuBao();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRefresh, "field 'mRefresh' and method 'shareRefresh'");
    target.mRefresh = Utils.castView(view, R.id.mRefresh, "field 'mRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackLayout, "field 'mBackLayout' and method 'shareBack'");
    target.mBackLayout = Utils.castView(view, R.id.mBackLayout, "field 'mBackLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareBack();
      }
    });
    target.tvLaHei = Utils.findRequiredViewAsType(source, R.id.tvLaHei, "field 'tvLaHei'", TextView.class);
    // Unlike the other clickable rows, the cancel view is cast to TextView, so the layout must
    // declare it as a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.mCancenl, "field 'mCancenl' and method 'shareCancel'");
    target.mCancenl = Utils.castView(view, R.id.mCancenl, "field 'mCancenl'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareQQLayout, "field 'mShareQQLayout' and method 'shareQQ'");
    target.mShareQQLayout = Utils.castView(view, R.id.mShareQQLayout, "field 'mShareQQLayout'", LinearLayout.class);
    shareQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareQzoneLayout, "field 'mShareQzoneLayout' and method 'shareQQZone'");
    target.mShareQzoneLayout = Utils.castView(view, R.id.mShareQzoneLayout, "field 'mShareQzoneLayout'", LinearLayout.class);
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQQZone();
      }
    });
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLaheiLayout, "field 'mLaheiLayout' and method 'pullBlack'");
    target.mLaheiLayout = Utils.castView(view, R.id.mLaheiLayout, "field 'mLaheiLayout'", LinearLayout.class);
    laheiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pullBlack();
      }
    });
  }

  /**
   * Callers overriding this must call super; it throws IllegalStateException if bindings were
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareOperateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above instead
    // of touching stale views.
    this.target = null;

    // Nulling the dialog's fields lets the dialog outlive its layout without holding on to the
    // view tree.
    target.mOperateDescTV = null;
    target.mFirstContainerLayout = null;
    target.mFirstContainerLine = null;
    target.mShareAppLayout = null;
    target.mShareWXLayout = null;
    target.mShareMomentsLayout = null;
    target.horizontalScrollView = null;
    target.mJubaoLayout = null;
    target.mRefresh = null;
    target.mBackLayout = null;
    target.tvLaHei = null;
    target.mCancenl = null;
    target.mShareQQLayout = null;
    target.mShareQzoneLayout = null;
    target.imageview = null;
    target.mLaheiLayout = null;

    // Removing each listener drops the anonymous inner class that references the dialog, so a view
    // kept elsewhere cannot call back into it.
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    shareWXView.setOnClickListener(null);
    shareWXView = null;
    shareMomentsView.setOnClickListener(null);
    shareMomentsView = null;
    jubaoView.setOnClickListener(null);
    jubaoView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareQQView.setOnClickListener(null);
    shareQQView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    laheiView.setOnClickListener(null);
    laheiView = null;
  }
}
