/*
 * Bottom, full-width payment sheet that compares the user's diamond balance with the order total
 * given to newInstance, then offers either a pay button or a recharge button. Closing asks for
 * confirmation first. Pay, recharge and a confirmed close each notify the PayDialogListener and
 * then dismiss. Dismissal drops the listener, so it must be set again for a new showing.
 */
package cn.fenlador.core.order.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.manager.DiamondAccountManager;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

import com.afollestad.materialdialogs.MaterialDialog;

public class OrderPayDialog extends BaseDialogFragment {

    @BindView(R2.id.ivClose)
    ImageView ivClose;
    @BindView(R2.id.tvBalance)
    TextView tvBalance;
    @BindView(R2.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R2.id.tvPayOrder)
    TextView tvPayOrder;

    /**
     * Amount the balance must reach; read from the "TotalPay" argument in initView, or 0 when that
     * argument is absent.
     */
    int totalPay;

    /**
     * The total travels in the arguments bundle, which the framework restores with the fragment;
     * initView reads it back.
     */
    public static OrderPayDialog newInstance(int totalPay) {
        OrderPayDialog dialog = new OrderPayDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("TotalPay", totalPay);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Taps outside the sheet cannot close it, so leaving normally goes through the close
        // button's confirmation.
        return false;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_pay;
    }

    @Override
    protected void initView() {

        if (getArguments() != null && getArguments().containsKey("TotalPay")) {
            this.totalPay = getArguments().getInt("TotalPay");
        } else {
            this.totalPay = 0;
        }

        // The balance string is parsed as a long. A non-numeric value throws, and the rest of the
        // block is skipped, leaving both buttons as the layout declares them. With no account
        // loaded, nothing is set either.
        try {
            if (DiamondAccountManager.getInstance().getDiamondAccount() != null) {
                String balanceStr = DiamondAccountManager.getInstance().getDiamondAccount().DiamondBalance;
                long balance = Long.valueOf(balanceStr);
                tvBalance.setText(ResourceUtils.getString(R.string.pay_order_balance, balanceStr));

                // Equal counts as enough. A balance of 50 against a total of 50 shows pay; 49
                // shows recharge and greys the balance text.
                if (balance >= this.totalPay) {
                    tvPayOrder.setVisibility(View.VISIBLE);
                    tvRecharge.setVisibility(View.GONE);
                    tvBalance.setTextColor(ResourceUtils.getColor(R.color.mainThemeContentColor));
                } else {
                    tvPayOrder.setVisibility(View.GONE);
                    tvRecharge.setVisibility(View.VISIBLE);
                    tvBalance.setTextColor(ResourceUtils.getColor(R.color.mainThemeDisableColor));
                }

            }
        } catch (Exception e) {
        }
    }

    @OnClick(R2.id.ivClose)
    public void onCloseClick() {
        // No confirmation is built once the host activity is gone or finishing, since the builder
        // needs its context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.content("还差一步,确定要离开吗");
        builder.positiveText(R.string.confirm);
        // Only the positive button notifies and dismisses this sheet; the negative button has no
        // handler here, so the sheet stays open.
        builder.onPositive((dialog, which) -> {
            if (this.listener != null) {
                this.listener.onCloseConfirmed();
            }
            dismiss();
        });
        builder.negativeText(R.string.cancel);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();

    }

    PayDialogListener listener;

    /**
     * After dismissal, no callback reaches the old listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.listener = null;
    }

    /**
     * Notify before dismiss: onDismiss clears the listener, so calling it afterwards could find it
     * null.
     */
    @OnClick(R2.id.tvPayOrder)
    public void onPayOrderClick() {
        if (this.listener != null) {
            this.listener.onPay();
        }
        dismiss();
    }


    @OnClick(R2.id.tvRecharge)
    public void onRechargeClick() {
        if (this.listener != null) {
            this.listener.onRecharge();
        }
        dismiss();
    }

    public void setOnPayOrderListener(PayDialogListener listener) {
        this.listener = listener;
    }

    public interface PayDialogListener {
        void onCloseConfirmed();

        void onPay();

        void onRecharge();
    }

}
