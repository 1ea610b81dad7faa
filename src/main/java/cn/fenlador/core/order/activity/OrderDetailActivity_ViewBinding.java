/*
 * Looks up each view of the order detail screen in the source view and stores it in the matching
 * field of OrderDetailActivity. It also routes clicks on the user info row, the nine order action
 * buttons and the chat button to the activity's handlers. The constructor does all lookups at
 * once, so a layout missing any listed id, or holding a view of the wrong type, fails when binding
 * rather than at first use. Clickable views are also kept in this object's own fields so that
 * unbind, which may be called only once, can detach their listeners after clearing the activity's
 * fields.
 */
package cn.fenlador.core.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

/**
 * Binds the views and click handlers of {@link OrderDetailActivity}.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
     * unbind is detected.
     */
    private OrderDetailActivity target;

    /**
     * Clickable views kept here only so unbind can remove their listeners; the chat button is held
     * nowhere else, since the activity gets no field for it.
     */
    private View viewUserInfo;
    private View viewCancelOrder;
    private View viewPayOrder;
    private View viewApplyRefund;
    private View viewCompleteOrder;
    private View viewUserRate;
    private View viewRejectOrder;
    private View viewAcceptOrder;
    private View viewRejectRefund;
    private View viewAgreeRefund;
    private View viewChat;

    /**
     * Each ButterKnife lookup throws IllegalStateException naming the field or method when its id
     * is absent from source, and a typed lookup or castView throws when the view is not of the
     * stated class, so every listed id must exist in the layout.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so the same object can be stored in the activity field,
        // cached in this object's matching field, and given a listener.
        View view;
        target.svRoot = Utils.findRequiredView(source, R.id.svRoot, "field 'svRoot'");
        view = Utils.findRequiredView(source, R.id.layoutUserInfo, "field 'layoutUserInfo' and method 'onUserInfoClick'");
        target.layoutUserInfo = view;
        viewUserInfo = view;
        // DebouncingOnClickListener shares one enabled flag with every other such listener and
        // re-enables it by posting to the main thread, so a fast double tap, or a tap on another
        // debounced button in the same moment, runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserInfoClick(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
        target.tvSkillTime = Utils.findRequiredViewAsType(source, R.id.tvSkillTime, "field 'tvSkillTime'", TextView.class);
        target.layoutRemark = Utils.findRequiredView(source, R.id.layoutRemark, "field 'layoutRemark'");
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tvSkillPrice, "field 'tvSkillPrice'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderSystemRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderSystemRemark, "field 'tvOrderSystemRemark'", TextView.class);
        target.layoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
        // All nine action buttons share onButtonClick, so that handler must tell them apart from
        // the view it is given, for example by its id; each button is found as a plain View and
        // then cast to TextView for the activity field.
        view = Utils.findRequiredView(source, R.id.btnCancelOrder, "field 'btnCancelOrder' and method 'onButtonClick'");
        target.btnCancelOrder = Utils.castView(view, R.id.btnCancelOrder, "field 'btnCancelOrder'", TextView.class);
        viewCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPayOrder, "field 'btnPayOrder' and method 'onButtonClick'");
        target.btnPayOrder = Utils.castView(view, R.id.btnPayOrder, "field 'btnPayOrder'", TextView.class);
        viewPayOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnApplyRefund, "field 'btnApplyRefund' and method 'onButtonClick'");
        target.btnApplyRefund = Utils.castView(view, R.id.btnApplyRefund, "field 'btnApplyRefund'", TextView.class);
        viewApplyRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCompleteOrder, "field 'btnCompleteOrder' and method 'onButtonClick'");
        target.btnCompleteOrder = Utils.castView(view, R.id.btnCompleteOrder, "field 'btnCompleteOrder'", TextView.class);
        viewCompleteOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUserRate, "field 'btnUserRate' and method 'onButtonClick'");
        target.btnUserRate = Utils.castView(view, R.id.btnUserRate, "field 'btnUserRate'", TextView.class);
        viewUserRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRejectOrder, "field 'btnRejectOrder' and method 'onButtonClick'");
        target.btnRejectOrder = Utils.castView(view, R.id.btnRejectOrder, "field 'btnRejectOrder'", TextView.class);
        viewRejectOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcceptOrder, "field 'btnAcceptOrder' and method 'onButtonClick'");
        target.btnAcceptOrder = Utils.castView(view, R.id.btnAcceptOrder, "field 'btnAcceptOrder'", TextView.class);
        viewAcceptOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRejectRefund, "field 'btnRejectRefund' and method 'onButtonClick'");
        target.btnRejectRefund = Utils.castView(view, R.id.btnRejectRefund, "field 'btnRejectRefund'", TextView.class);
        viewRejectRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAgreeRefund, "field 'btnAgreeRefund' and method 'onButtonClick'");
        target.btnAgreeRefund = Utils.castView(view, R.id.btnAgreeRefund, "field 'btnAgreeRefund'", TextView.class);
        viewAgreeRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.layoutOrderRate = Utils.findRequiredView(source, R.id.layoutOrderRate, "field 'layoutOrderRate'");
        target.ivRateAvatar = Utils.findRequiredViewAsType(source, R.id.ivRateAvatar, "field 'ivRateAvatar'", ImageView.class);
        target.tvRateNickName = Utils.findRequiredViewAsType(source, R.id.tvRateNickName, "field 'tvRateNickName'", TextView.class);
        target.rbRatingBar = Utils.findRequiredViewAsType(source, R.id.rbRatingBar, "field 'rbRatingBar'", RatingBar.class);
        target.tvRateTime = Utils.findRequiredViewAsType(source, R.id.tvRateTime, "field 'tvRateTime'", TextView.class);
        target.tvRateContent = Utils.findRequiredViewAsType(source, R.id.tvRateContent, "field 'tvRateContent'", TextView.class);
        // Bound for its click only: no activity field receives this view, so unbind clears nothing
        // on the target for it.
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onChatClick'");
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatClick(v);
            }
        });
    }

    /**
     * Clears every view field of the activity and then detaches every listener this binding added.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared so that a repeated call fails at the check above
        // instead of clearing and detaching twice.
        this.target = null;

        target.svRoot = null;
        target.layoutUserInfo = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvOrderNo = null;
        target.tvSkillName = null;
        target.tvSkillTime = null;
        target.layoutRemark = null;
        target.tvRemark = null;
        target.tvSkillPrice = null;
        target.tvTotalPrice = null;
        target.tvCount = null;
        target.tvOrderStatus = null;
        target.tvOrderSystemRemark = null;
        target.layoutBottom = null;
        target.btnCancelOrder = null;
        target.btnPayOrder = null;
        target.btnApplyRefund = null;
        target.btnCompleteOrder = null;
        target.btnUserRate = null;
        target.btnRejectOrder = null;
        target.btnAcceptOrder = null;
        target.btnRejectRefund = null;
        target.btnAgreeRefund = null;
        target.layoutOrderRate = null;
        target.ivRateAvatar = null;
        target.tvRateNickName = null;
        target.rbRatingBar = null;
        target.tvRateTime = null;
        target.tvRateContent = null;

        // Each anonymous listener captures the activity, so removing it breaks the link from the
        // view back to the activity; the cached view fields are nulled after use since they are
        // this object's only reference to views such as the chat button.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewCancelOrder.setOnClickListener(null);
        viewCancelOrder = null;
        viewPayOrder.setOnClickListener(null);
        viewPayOrder = null;
        viewApplyRefund.setOnClickListener(null);
        viewApplyRefund = null;
        viewCompleteOrder.setOnClickListener(null);
        viewCompleteOrder = null;
        viewUserRate.setOnClickListener(null);
        viewUserRate = null;
        viewRejectOrder.setOnClickListener(null);
        viewRejectOrder = null;
        viewAcceptOrder.setOnClickListener(null);
        viewAcceptOrder = null;
        viewRejectRefund.setOnClickListener(null);
        viewRejectRefund = null;
        viewAgreeRefund.setOnClickListener(null);
        viewAgreeRefund = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
    }
}
