/*
 * Lets the user order one of another user's skills and then pay for it. When the presenter returns
 * the order data, bindOrderData picks the skill, shows the avatar and name, and sets a starting
 * service time. The skill picker, time picker, count field and remark dialog then change that
 * state, and updateOrderCount keeps the count, the plus and minus buttons and the total in step.
 * The order button sends all of it to the presenter. On success the order id is kept and a pay
 * dialog offers paying, recharging or closing, and paying or closing leads to the order detail
 * screen.
 */
package cn.fenlador.core.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.fenlador.baselib.view.CommonInputDialog;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.order.CreateOrderDataModel;
import cn.fenlador.core.entity.order.CreateOrderSkillModel;
import cn.fenlador.core.order.contract.SkillOrderPresenter;
import cn.fenlador.core.order.contract.SkillOrderView;
import cn.fenlador.core.order.presenter.SkillOrderPresenterImpl;
import cn.fenlador.core.order.dialog.OrderPayDialog;
import cn.fenlador.core.recharge.RechargeActivity;
import cn.fenlador.core.skillmanage.dialog.OrderTimePickerDialog;
import cn.fenlador.core.skillmanage.dialog.SingleContentPickerDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;

@Route(path = "/order/create")
public class CreateOrderActivity extends BaseActivity implements SkillOrderView {

    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvNickName)
    TextView tvNickName;
    @BindView(R2.id.tvSkillPrice)
    TextView tvSkillPrice;
    @BindView(R2.id.tvSkillName)
    TextView tvSkillName;
    @BindView(R2.id.tvSkillTime)
    TextView tvSkillTime;
    @BindView(R2.id.etCount)
    EditText etCount;
    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvCount)
    TextView tvCount;

    @Autowired(name = "userSkillId")
    String userSkillId;
    @Autowired(name = "chatRoomId")
    String chatRoomId;
    @Autowired(name = "dispatchOrderId")
    String dispatchOrderId;
    @Autowired(name = "targetUserId")
    String targetUserId;

    @BindView(R2.id.tvPlus)
    QMUIAlphaImageButton tvPlus;
    @BindView(R2.id.tvMinus)
    QMUIAlphaImageButton tvMinus;
    @BindView(R2.id.tvTotalPay)
    TextView tvTotalPay;
    @BindView(R2.id.etRemark)
    TextView etRemark;

    // 下单的订单 ID
    private String orderId;
    // 下单订单的钻石价格
    private int totalPrice;

    /**
     * Changed only through updateOrderCount; the order button refuses to send while it is below 1.
     */
    private int orderCount = 1;

    private SkillOrderPresenterImpl presenter;

    /**
     * Its UserSkillList backs both the first selection and the skill picker.
     */
    private CreateOrderDataModel orderData;
    private CreateOrderSkillModel selectedSkill;
    /**
     * Service time sent with the order; set from the server time in bindOrderData and replaced by
     * the time picker.
     */
    private String orderTime;

    public static void start(Context context, String targetUserId) {
        ARouter.getInstance().build("/order/create")
                .withString("targetUserId", targetUserId)
                .navigation(context);
    }

    public static void start(Context context, String targetUserId, String userSkillId) {
        ARouter.getInstance().build("/order/create")
                .withString("targetUserId", targetUserId)
                .withString("userSkillId", userSkillId)
                .navigation(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject runs before super.onCreate so the routed extras are already in the fields before
        // anything in the base class can read them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Reads the same four extras again; getStringExtra gives null for a missing key, whereas
        // the injector keeps the previous value.
        targetUserId = intent.getStringExtra("targetUserId");
        userSkillId = intent.getStringExtra("userSkillId");
        chatRoomId = intent.getStringExtra("chatRoomId");
        dispatchOrderId = intent.getStringExtra("dispatchOrderId");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("确认订单")
                .showNavIcon();
    }

    @Override
    public void initView() {
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String countStr = s.toString();
                // setText inside afterTextChanged runs this watcher again with the new text. A
                // three-digit entry is capped, e.g. plus at 99 writes "100", which comes back as
                // "99" and sets the count to 99. A leading zero, such as the "0" from minus at 1,
                // is rewritten to "1".
                if (countStr.length() == 3) {
                    etCount.setText(String.valueOf(99));
                    etCount.setSelection(etCount.getText().length());
                } else if (countStr.startsWith("0")) {
                    etCount.setText("1");
                    etCount.setSelection(etCount.getText().length());
                } else {
                    // Any other text, including an empty field, is converted by
                    // NumberConvertUtils.toInt and becomes the new count.
                    updateOrderCount(NumberConvertUtils.toInt(countStr));
                }
            }
        });

        KeyboardUtil.attach(this, new IPanelHeightTarget() {
            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public void refreshHeight(int height) {

            }

            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // If the count is 0 when the keyboard closes, the field is reset to "1", which
                // goes back through the watcher and restores a count of 1.
                if (!isShowing && orderCount == 0) {
                    etCount.setText(String.valueOf(1));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Needs the presenter from initPresenter; the reply arrives in getCreateOrderDataSuccess.
        presenter.getCreateOrderData(targetUserId);
    }

    @Override
    protected void initPresenter() {
        presenter = new SkillOrderPresenterImpl(this);
    }

    @Override
    public void setPresenter(SkillOrderPresenter presenter) {

    }

    private void refreshSkillInfo() {
        if (selectedSkill == null) {
            return;
        }
        // After the price and name change, the total is recomputed for the current count at the
        // new price.
        tvSkillPrice.setText(ResourceUtils.getString(R.string.skill_price_zuan_unit, selectedSkill.Price, selectedSkill.UnitName));
        tvSkillName.setText(selectedSkill.SkillName);
        updateOrderCount(orderCount);
    }

    @OnClick(R2.id.tvPlus)
    public void onTvPlusClick(View view) {
        try {
            // Only the text is rewritten; the etCount watcher applies the 99 cap and stores the
            // count. Text that does not parse leaves the field as it is, because the exception is
            // swallowed.
            String countStr = etCount.getText().toString().trim();
            if (countStr.length() > 0) {
                int count = Integer.parseInt(countStr) + 1;
                etCount.setText(String.valueOf(count));
                etCount.setSelection(etCount.getText().length());
            }
        } catch (Exception ignore) {

        }
    }

    @OnClick(R2.id.tvMinus)
    public void onTvMinusClick(View view) {
        try {
            String countStr = etCount.getText().toString().trim();
            if (countStr.length() > 0) {
                // Going below 1 writes "0", which the watcher turns back into "1".
                int count = Integer.parseInt(countStr) - 1;
                etCount.setText(String.valueOf(count));
                etCount.setSelection(etCount.getText().length());
            }
        } catch (Exception ignore) {

        }
    }

    public void updateOrderCount(int orderCount) {
        // Until a skill is selected the count is not stored and the views are left unchanged.
        if (selectedSkill == null) {
            return;
        }
        this.orderCount = orderCount;
        // Minus is disabled at 1 and plus at 99, the ends of the range the count field allows.
        switch (this.orderCount) {
            case 1:
                tvMinus.setEnabled(false);
                tvPlus.setEnabled(true);
                break;
            case 99:
                tvPlus.setEnabled(false);
                tvMinus.setEnabled(true);
                break;
            default:
                tvPlus.setEnabled(true);
                tvMinus.setEnabled(true);
                break;
        }
        // Example: a Price of "20" and a count of 3 give 60, which is shown in both total views
        // and kept in totalPrice for the pay dialog.
        int price = NumberConvertUtils.toInt(selectedSkill.Price);
        int total = this.orderCount * price;
        tvTotalPrice.setText(ResourceUtils.getString(R.string.skill_price_zuan, String.valueOf(total)));
        tvTotalPay.setText(String.valueOf(total));
        tvCount.setText(String.valueOf(this.orderCount));

        totalPrice = total;
    }

    @OnClick(R2.id.etRemark)
    public void onRemarkClicked() {
        // The dialog opens with the current remark filled in and writes the confirmed text back to
        // etRemark, which is sent with the order.
        CommonInputDialog.newInstance(etRemark.getText().toString().trim(), new CommonInputDialog.CommonInputDialogListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onConfirm(String content) {
                etRemark.setText(content);
            }

            @Override
            public void onDismiss() {

            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void getCreateOrderDataSuccess(CreateOrderDataModel data) {
        // A null reply only shows a toast and leaves no skill selected, so the order button then
        // does nothing.
        if (data == null) {
            ToastUtil.show("获取数据失败,请稍候重试");
            return;
        }
        bindOrderData(data);
    }

    @OnClick(R2.id.layoutSkill)
    public void onLayoutSkillClick(View view) {
        showSkillPicker();
    }

    @OnClick(R2.id.layoutTime)
    public void onLayoutTimeClick(View view) {
        showTimePicker();
    }

    @OnClick(R2.id.btnBottomOrder)
    public void onBtnBottomOrderClick(View view) {
        // The loading dialog opened here is closed by createSkillOrderSuccess or
        // createSkillOrderFailure.
        if (selectedSkill == null || orderCount < 1) {
            return;
        }
        showLoadingDialog();
        presenter.createSkillOrder(selectedSkill.UserSkillId, orderTime,
                String.valueOf(orderCount), etRemark.getText().toString().trim(), chatRoomId, dispatchOrderId);
    }

    @Override
    public void createSkillOrderSuccess(String orderId) {
        closeLoadingDialog();
        this.orderId = orderId;
        showPayDialog();
    }

    @Override
    public void createSkillOrderFailure(String message) {
        // The failure message is not shown here.
        closeLoadingDialog();
    }

    @Override
    public void payOrderSuccess(String orderId) {
        closeLoadingDialog();

        // Opens the detail for the id stored at creation, not the id passed to this callback.
        OrderDetailActivity.startOrderDetail(this, this.orderId);
        finish();
    }

    private void bindOrderData(CreateOrderDataModel data) {
        orderData = data;
        // With a non-empty userSkillId the loop does not stop at a match, so the last skill with
        // that id wins. If none matches, or no id was passed, the first skill is used. A null or
        // empty list leaves selectedSkill unchanged.
        if (orderData != null && orderData.UserSkillList != null && !orderData.UserSkillList.isEmpty()) {
            if (userSkillId != null && userSkillId.length() > 0) {
                for (CreateOrderSkillModel skillData: orderData.UserSkillList) {
                    if (skillData.UserSkillId != null && skillData.UserSkillId.equals(userSkillId)) {
                        selectedSkill = skillData;
                    }
                }
            }
            if (selectedSkill == null) {
                selectedSkill = orderData.UserSkillList.get(0);
            }
        }
        ImageLoader.displaySmallCircleImage(ivAvatar, orderData.Avatar);
        tvNickName.setText(orderData.NickName);
        // The starting time comes from the server's current time, not the device clock.
        orderTime = DateUtil.getRecentOrderTime(orderData.CurrentServerTime);
        tvSkillTime.setText(DateUtil.formatCreateOrderTime(orderTime));
        refreshSkillInfo();
    }

    private void showSkillPicker() {
        // Lists every skill by name and opens the picker with the current skill marked; nothing
        // opens while no skill is selected.
        if (orderData == null || orderData.UserSkillList == null) {
            return;
        }
        ArrayList<String> skillNames = new ArrayList<>();
        for (CreateOrderSkillModel skillData: orderData.UserSkillList) {
            skillNames.add(skillData.SkillName);
        }
        if (selectedSkill != null) {
            SingleContentPickerDialog dialog = SingleContentPickerDialog.newInstance(skillNames, selectedSkill.SkillName);
            dialog.setListener(content -> selectSkillByName(content));
            dialog.show(getSupportFragmentManager());
        }
    }

    private void selectSkillByName(String skillName) {
        if (orderData != null && orderData.UserSkillList != null) {
            // Takes the first skill with the picked name, so skills sharing a name resolve to the
            // first one; the total is then recomputed.
            for (int i = 0; i < orderData.UserSkillList.size(); i++) {
                CreateOrderSkillModel skillData = orderData.UserSkillList.get(i);
                if (skillData.SkillName.equals(skillName)) {
                    selectedSkill = skillData;
                    break;
                }
            }
        }
        refreshSkillInfo();
    }

    private void showTimePicker() {
        OrderTimePickerDialog dialog = OrderTimePickerDialog.newInstance("", "3");
        // Only the date argument is stored as orderTime and shown.
        dialog.setListener((date, time) -> {
            orderTime = date;
            tvSkillTime.setText(DateUtil.formatCreateOrderTime(date));
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showPayDialog() {
        // Uses the totalPrice stored by the last updateOrderCount call.
        OrderPayDialog dialog = OrderPayDialog.newInstance(totalPrice);
        dialog.setOnPayOrderListener(new OrderPayDialog.PayDialogListener() {
            @Override
            public void onPay() {
                showLoadingDialog();
                // Pays for the id saved in createSkillOrderSuccess; the result comes back through
                // payOrderSuccess.
                presenter.payOrder(orderId);
            }

            @Override
            public void onRecharge() {
                RechargeActivity.start(getContext(), "", "");

            }

            @Override
            public void onCloseConfirmed() {
                // Closing still goes to the order detail, because the order already exists.
                OrderDetailActivity.startOrderDetail(getContext(), orderId);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
