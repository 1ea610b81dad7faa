/*
 * Rating screen for one order: opened through start with the order id, it lets the user pick a
 * star rating of at least one, type text and tick a checkbox. It then sends these with
 * SkillOrderApi.buyerRateSkillOrder2 and, on success, returns RESULT_OK to the calling activity.
 */
package cn.fenlador.core.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.order.SkillOrderApi;
import cn.fenlador.core.entity.order.OrderRateModel;

/**
 * OrderRateActivity
 *
 * @desc 评价
 */
public class OrderRateActivity extends BaseActivity {

    /**
     * parseIntent reads only OrderId back into a field; the caller's onActivityResult receives
     * RESULT_OK with this requestCode once the rating call succeeds.
     */
    public static void start(Activity context, String orderId, String userId, String avatar, String nickname, int requestCode) {
        Intent intent = new Intent(context, OrderRateActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("UserId", userId);
        intent.putExtra("Avatar", avatar);
        intent.putExtra("NickName", nickname);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R2.id.rbRatingBar)
    RatingBar rbRatingBar;

    @BindView(R2.id.etRateContent)
    EditText etRateContent;

    @BindView(R2.id.cbRateType)
    CheckBox cbRateType;

    /**
     * Null until parseIntent stores the OrderId extra; passed unchanged to the rating call.
     */
    String orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_rate;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle("").showNavIcon();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        // A rating below one star is not allowed
        rbRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // setRating(1) fires this listener again with 1, which passes the check, so there is
            // no loop; a drag down to 0 ends at 1.
            if (rating < 1) {
                rbRatingBar.setRating(1);
            }
        });
    }

    @OnClick(R2.id.tvRateConfirm)
    public void onRateConfirmClick(View view) {
        showLoadingDialog();
        String content = etRateContent.getText().toString().trim();
        // The rating is sent as String.valueOf of a float, so four stars go as 4.0; a ticked
        // checkbox is sent as 1, otherwise 0, and the trimmed content is sent with no emptiness
        // check.
        register(SkillOrderApi.buyerRateSkillOrder2(
                orderId,
                content,
                String.valueOf(rbRatingBar.getRating()),
                cbRateType.isChecked() ? "1" : "0")
                .subscribeWith(new ApiSubscriber<OrderRateModel>() {
                    @Override
                    protected void onSuccess(OrderRateModel data) {
                        super.onSuccess(data);
                        closeLoadingDialog();
                        // The result is set before finish so that it reaches the caller.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        super.onFailure(t);
                        // Only the loading dialog is closed, so the screen stays open and the user
                        // can confirm again.
                        closeLoadingDialog();
                    }
                }));
    }

    @Override
    protected void parseIntent(Intent intent) {
        orderId = intent.getStringExtra("OrderId");
        intent.getStringExtra("UserId");
        intent.getStringExtra("Avatar");
        intent.getStringExtra("NickName");
    }
}
