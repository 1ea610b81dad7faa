/*
 * Runs the diamond recharge screen: it shows the balance, lets the user pick a diamond package and
 * a payment channel, and sends the order to RechargePresenter. The presenter answers through the
 * RechargeView callbacks: balanceSuccess updates the count, productConfig builds the package grid
 * and links it to the payment list, and notifyShowErrorPage and onRechargeEnd drive the error page
 * and loading dialog. payTypeAdapter is shared state: initData creates it with one channel,
 * showMore swaps it for two, and productConfig, submit and the success screen all read its
 * selection. A PayEvent from the event bus refreshes the balance and opens the success screen.
 */
package cn.fenlador.core.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.DiamondBalanceBean;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.FastClickLimitUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;
import cn.fenlador.core.entity.diamond.PayEvent;
import cn.fenlador.core.entity.diamond.PayModel;
import cn.fenlador.core.entity.diamond.PayType;
import cn.fenlador.core.recharge.adapter.DiamondConfigAdapter;
import cn.fenlador.core.recharge.adapter.PayModelAdapter;
import cn.fenlador.core.recharge.contract.RechargeView;
import cn.fenlador.core.recharge.presenter.RechargePresenter;
import cn.fenlador.core.user.activity.IncomeDetailActivity;
import cn.fenlador.core.view.autofittextview.DynamicFlexboxLayout;
import cn.fenlador.core.view.autofittextview.DynamicLinearLayout;
import cn.fenlador.core.webpage.WebViewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/recharge")
public class RechargeActivity extends BaseActivity implements RechargeView {

    @BindView(R2.id.txv_diamond)
    TextView txvDiamondCount;
    @BindView(R2.id.fl_rechargelayout)
    DynamicFlexboxLayout mFlRechargelayout;
    @BindView(R2.id.dl_recharge_type_layout)
    DynamicLinearLayout mDlRechargeTypeLayout;
    @BindView(R2.id.tvSubmit)
    Button tvSubmit;
    @BindView(R2.id.tvReload)
    TextView mTvReload;
    @BindView(R2.id.rlErrorPage)
    RelativeLayout rlErrorPage;
    @BindView(R2.id.btn_more)
    Button btn_more;
    @BindView(R2.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R2.id.txv_agree)
    QMUISpanTouchFixTextView txv_agree;

    /**
     * Created in initPresenter; requestData and loadInitialData skip work while it is still null.
     */
    private RechargePresenter presenter;
    /**
     * Balance as text; starts as "0", is overwritten by the intent extra, which may be null, and
     * later by each balance response.
     */
    private String diamondCount = "0";

    /**
     * Stays null until productConfig gets a non-empty list, so onSubmitPay returns early before
     * then.
     */
    private DiamondConfigAdapter diamondConfigAdapter;
    /**
     * Replaced rather than changed by showMore, so the code reads the field each time to reach the
     * current list.
     */
    private PayModelAdapter payTypeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diamond_recharge;
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // The key must match the one start() writes; a missing extra leaves diamondCount null,
        // which initData shows as "0".
        this.diamondCount = getIntent().getStringExtra("bundle:diamond");
    }

    @Override
    protected void initData() {
        // Only one model, the ALI channel, is listed until the user taps btn_more.
        payTypeAdapter = new PayModelAdapter(this, createPayModels(1));
        txvDiamondCount.setText(TextUtils.isEmpty(diamondCount)?"0":diamondCount);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Data is requested only after the presenter exists, because requestData does nothing
        // while presenter is null.
        presenter = new RechargePresenter(this, this, RechargeActivity.class.getSimpleName());
        loadInitialData();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.diamond_recharge_label), ResourceUtils.getColor(R.color.color_accent_text))
                .rightText(getString(R.string.diamond_detail_label), v -> IncomeDetailActivity.start(this,IncomeDetailActivity.diamond_detail))
                .showNavIcon(R.drawable.icon_back_white);
    }

    @Override
    protected void initView() {
        initAgreementText();
    }

    private void initAgreementText() {
        String agreement = "已阅读并同意" + "《星语之约充值服务协议》";
        int colorLight = ResourceUtils.getColor(R.color.colorAccent);
        int colorDown = ResourceUtils.getColor(R.color.transparent);
        SpannableString spannableString = new SpannableString(agreement);

        // Text colour is colorLight whether pressed or not, and both backgrounds are transparent,
        // so a press shows no highlight.
        QMUITouchableSpan underline = new QMUITouchableSpan(colorLight, colorLight, colorDown, colorDown) {
            @Override
            public void onSpanClick(View view) {
                ARouter.getInstance().build(ApiConstants.StaticWeb.RechargeAgreement.getUrl()).navigation(getContext());
            }
        };
        // The span runs from the opening bracket to just past the closing one, so only the
        // bracketed agreement title opens the agreement page.
        spannableString.setSpan(underline, agreement.indexOf("《星语之约充值服务协议》"), agreement.indexOf("《星语之约充值服务协议》") + "《星语之约充值服务协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Span clicks depend on this movement method; without it, tapping the title would not
        // reach onSpanClick.
        txv_agree.setMovementMethodDefault();
        txv_agree.setText(spannableString);
        // Tapping the label toggles the checkbox, so the text works as part of it.
        txv_agree.setOnClickListener(v -> cb_agree.toggle());
    }

    /**
     * Compares the selected channel's value with ALI's; a null value counts as not ALI.
     */
    private boolean isAliPaySelected() {
        String payType = payTypeAdapter.getSelected().payType.getValue();
        return payType != null && payType.equals(PayType.ALI.getValue());
    }

    private void loadInitialData() {
        if (presenter != null) {
            requestData();
        }
    }

    /**
     * Both requests go out together, and their results come back separately through balanceSuccess
     * and productConfig.
     */
    private void requestData() {
        if (presenter == null || LoginUserManager.getInstance() == null) {
            return;
        }
        presenter.loadBalance();
        presenter.loadProductConfig();
    }

    /**
     * Reloads only the balance, not the packages, after a payment.
     */
    private void refreshBalance() {
        if (LoginUserManager.getInstance() == null) {
            return;
        }
        presenter.loadBalance();
    }

    @Override
    public void balanceSuccess(DiamondBalanceBean balanceBean) {
        // The final text follows the same rule as initData: an empty balance string is shown as
        // "0".
        if (balanceBean != null) {
            txvDiamondCount.setText(balanceBean.DiamondBalance);
            diamondCount = balanceBean.DiamondBalance;
            txvDiamondCount.setText(TextUtils.isEmpty(diamondCount)?"0":diamondCount);
        }
    }

    @OnClick(R2.id.tvReload)
    public void reLoadRequest() {
        requestData();
    }

    @OnClick(R2.id.btn_more)
    public void showMore() {
        // The new adapter already holds both channels, the most createPayModels can build, so the
        // button is hidden and the first row (ALI) is checked again.
        btn_more.setVisibility(View.GONE);
        payTypeAdapter = new PayModelAdapter(RechargeActivity.this, createPayModels(2));
        mDlRechargeTypeLayout.setAdapter(payTypeAdapter);
        payTypeAdapter.checkPosition(0);
    }

    @OnClick(R2.id.txv_diamond_title)
    public void diamondHelp() {
        // A click that comes too soon after another, as FastClickLimitUtil judges it, is ignored.
        if (!FastClickLimitUtil.isFastClick()) {
            WebViewActivity.startWebViewActivity(this, ApiConstants.StaticWeb.DiamondHelp.getUrl(), false);
        }
    }

    @OnClick(R2.id.tvSubmit)
    public void onSubmitPay() {
        // The checks run in order: agreement ticked, adapters built, a channel chosen, not a rapid
        // repeat. Only the first one gives the user feedback; the others return silently.
        if (!cb_agree.isChecked()) {
            ToastUtil.show("请先阅读并同意星语之约充值服务协议");
            return;
        }
        if (diamondConfigAdapter == null || payTypeAdapter == null) {
            return;
        }
        if (payTypeAdapter.getSelected() == null) {
            return;
        }
        if (FastClickLimitUtil.isFastClick()) {
            return;
        }
        // The dialog is closed in onRechargeEnd once the presenter finishes the order.
        showLoadingDialog();
        String productID = diamondConfigAdapter.getSelected().Id;
        String price = diamondConfigAdapter.getSelected().Price;
        // The channel sent is the PayType value of the selected row, such as ALI's value when the
        // first row is checked.
        String pay_channel = payTypeAdapter.getSelected().payType.getValue();
        if (LoginUserManager.getInstance() == null) {
            return;
        }
        presenter.createRecharge(productID, price, pay_channel);
    }

    @Override
    public void notifyShowErrorPage() {
        rlErrorPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Puts both extras on the intent; this screen reads only "bundle:diamond", in parseIntent.
     */
    public static void start(Context context, String diamondPrice, String diamondCount) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("bundle:money", diamondPrice);
        intent.putExtra("bundle:diamond", diamondCount);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter can be null if the activity is destroyed before initPresenter runs.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    protected boolean needEventBus() {
        // onPayEvent below depends on this returning true so the activity is subscribed to the
        // bus.
        return true;
    }

    /**
     * Delivered on the main thread, so it can update views directly; any non-null event is treated
     * as a finished payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        if (payEvent == null) {
            return;
        }
        refreshBalance();
        showPaySuccess();
    }

    private void showPaySuccess() {
        // Reads the package and channel that are selected at this moment, and assumes both
        // adapters hold a selection.
        DiamondRechargeSuccessActivity.start(this,
                diamondConfigAdapter.getSelected().Price,
                payTypeAdapter.getSelected().payType.getValue(),
                diamondConfigAdapter.getSelected().NormalAmount);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void productConfig(List<DiamondConfigBean> list) {
        // A null or empty list leaves the grid and the error page as they were.
        if (list != null && list.size() > 0) {
            rlErrorPage.setVisibility(View.GONE);
            diamondConfigAdapter = new DiamondConfigAdapter(this, list);
            // When the package changes, the payment row is selected again (0 if ALI is chosen,
            // otherwise 1), and the button shows the new price.
            diamondConfigAdapter.setOnCheckedChangedListener(model -> {
                payTypeAdapter.selectPosition(isAliPaySelected() ? 0 : 1);
                tvSubmit.setText(getResources().getString(R.string.diamond_recharge_submit, model.Price));
            });
            mFlRechargelayout.setAdapter(diamondConfigAdapter);
            // payTypeAdapter must already exist here; initData creates it.
            mDlRechargeTypeLayout.setAdapter(payTypeAdapter);
            // The channel is checked before the package, so the package listener finds a channel
            // selection if selectPosition calls it.
            payTypeAdapter.checkPosition(0);
            diamondConfigAdapter.selectPosition(0);
            // For example, a first package with Price "6" puts "6" into the
            // diamond_recharge_submit format string.
            tvSubmit.setText(getResources().getString(R.string.diamond_recharge_submit, diamondConfigAdapter.getSelected().Price));
        }
    }

    @Override
    public void fetchDiamondSuccess(List<DiamondDetailBean> list) {

    }

    @Override
    public void onRechargeEnd() {
        closeLoadingDialog();
    }

    /**
     * size must be 1 or 2, because the three parallel arrays hold two entries each, ALI first and
     * WX second, and index i takes icon, name and type from the same slot.
     */
    private ArrayList<PayModel> createPayModels(int size) {
        int[] iconArray = {R.drawable.zhifubao_pay_icon, R.drawable.weixin_pay_icon};
        String[] nameArray = {"支付宝支付", "微信支付"};
        PayType[] typeArray = {PayType.ALI, PayType.WX};

        ArrayList<PayModel> payModels = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            PayModel payModel = new PayModel();
            payModel.payType = typeArray[i];
            payModel.labelIcon = iconArray[i];
            payModel.labelName = nameArray[i];
            payModels.add(payModel);
        }
        return payModels;
    }

    @Override
    public boolean lightModelStatusBar() {
        return false;
    }
}
