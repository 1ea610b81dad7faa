/*
 * Connects RechargeActivity's annotated fields and click methods to the views of the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the four clickable views it installs a DebouncingOnClickListener that forwards to onSubmitPay,
 * reLoadRequest, showMore or diamondHelp. It keeps those four views so unbind can remove their
 * listeners; unbind then clears the nine fields and may run only once.
 */
package cn.fenlador.core.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.autofittextview.DynamicFlexboxLayout;
import cn.fenlador.core.view.autofittextview.DynamicLinearLayout;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private RechargeActivity target;

    /**
     * Kept only so unbind can remove its listener, since txv_diamond_title has no field on the
     * activity.
     */
    private View diamondTitleView;
    private View submitView;
    private View moreView;
    private View reloadView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field if the layout lacks the id or
        // the view has a different type.
        target.txvDiamondCount = Utils.findRequiredViewAsType(source, R.id.txv_diamond, "field 'txvDiamondCount'", TextView.class);
        target.mFlRechargelayout = Utils.findRequiredViewAsType(source, R.id.fl_rechargelayout, "field 'mFlRechargelayout'", DynamicFlexboxLayout.class);
        target.mDlRechargeTypeLayout = Utils.findRequiredViewAsType(source, R.id.dl_recharge_type_layout, "field 'mDlRechargeTypeLayout'", DynamicLinearLayout.class);
        // For a clickable view, the same View is stored in the activity field and in submitView,
        // and then it gets a listener.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitPay'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // handled, on top of the activity's own fast-click checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReload, "field 'mTvReload' and method 'reLoadRequest'");
        target.mTvReload = Utils.castView(view, R.id.tvReload, "field 'mTvReload'", TextView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reLoadRequest();
            }
        });
        target.rlErrorPage = Utils.findRequiredViewAsType(source, R.id.rlErrorPage, "field 'rlErrorPage'", RelativeLayout.class);
        view= Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'showMore'");
        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", Button.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMore();
            }
        });
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        target.txv_agree = Utils.findRequiredViewAsType(source, R.id.txv_agree, "field 'txv_agree'", QMUISpanTouchFixTextView.class);
        // Bound for its click only, so the lookup message names only the method.
        view = Utils.findRequiredView(source, R.id.txv_diamond_title, "method 'diamondHelp'");
        diamondTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.diamondHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws instead of failing later on the views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txvDiamondCount = null;
        target.mFlRechargelayout = null;
        target.mDlRechargeTypeLayout = null;
        target.tvSubmit = null;
        target.mTvReload = null;
        target.rlErrorPage = null;
        target.btn_more = null;
        target.cb_agree = null;
        target.txv_agree = null;

        // Listeners are removed so these views no longer refer to the activity through them.
        submitView.setOnClickListener(null);
        submitView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        diamondTitleView.setOnClickListener(null);
        diamondTitleView = null;
    }
}
