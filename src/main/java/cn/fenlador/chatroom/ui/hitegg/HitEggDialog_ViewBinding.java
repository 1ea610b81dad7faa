/*
 * Connects HitEggDialog to its inflated layout. The constructor looks up each view by id, stores
 * it in the dialog's matching field, and for clickable views attaches a listener that forwards to
 * the dialog's handler method. Views that have a handler are also kept in this object's fields so
 * unbind can detach their listeners. unbind clears every one of these references and may run only
 * once per binding.
 */
package cn.fenlador.chatroom.ui.hitegg;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * One instance per bound view hierarchy; target stays non-null from construction until unbind.
 */
public class HitEggDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private HitEggDialog target;

    /**
     * Clickable views kept so unbind can remove their listeners. The close button is kept only
     * here, because the dialog has no field for it.
     */
    private View recordButton;
    private View prizePoolButton;
    private View helpButton;
    private View oneTimesButton;
    private View tenTimesButton;
    private View hundredTimesButton;
    private View diamondText;
    private View hitEggButton;
    private View recordByTimeButton;
    private View recordByValueButton;
    private View toggleAnimationButton;
    private View closeButton;

    /**
     * Expects source to be the dialog's root view. A missing id or a view of the wrong type makes
     * the lookup throw with the field or method named in the message, so a layout change fails at
     * bind time instead of later with a null field.
     */
    @UiThread
    public HitEggDialog_ViewBinding(HitEggDialog target, View source) {
        this.target = target;

        // The four panels have no click handlers, so only the dialog's fields refer to them.
        target.viewHitEggResult = Utils.findRequiredView(source, R.id.viewHitEggResult, "field 'viewHitEggResult'");
        target.viewHitEggPrizePool = Utils.findRequiredView(source, R.id.viewHitEggPrizePool, "field 'viewHitEggPrizePool'");
        target.viewHitEggRecord = Utils.findRequiredView(source, R.id.viewHitEggRecord, "field 'viewHitEggRecord'");
        target.viewHitEggHelp = Utils.findRequiredView(source, R.id.viewHitEggHelp, "field 'viewHitEggHelp'");
        // A view with a handler is looked up once as a View, then cast to the field's type for the
        // dialog and given a listener. The description string names both uses for the error
        // message.
        recordButton = Utils.findRequiredView(source, R.id.btnMyHitEggRecord, "field 'btnMyHitEggRecord' and method 'onRecordButtonClick'");
        target.btnMyHitEggRecord = Utils.castView(recordButton, R.id.btnMyHitEggRecord, "field 'btnMyHitEggRecord'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call the handler twice.
        recordButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRecordButtonClick();
            }
        });
        prizePoolButton = Utils.findRequiredView(source, R.id.btnHitEggPrizePool, "field 'btnHitEggPrizePool' and method 'onPrizePoolButtonClick'");
        target.btnHitEggPrizePool = Utils.castView(prizePoolButton, R.id.btnHitEggPrizePool, "field 'btnHitEggPrizePool'", ImageView.class);
        prizePoolButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPrizePoolButtonClick();
            }
        });
        helpButton = Utils.findRequiredView(source, R.id.btnHitEggHelp, "field 'btnHitEggHelp' and method 'onHelpButtonClick'");
        target.btnHitEggHelp = Utils.castView(helpButton, R.id.btnHitEggHelp, "field 'btnHitEggHelp'", ImageView.class);
        helpButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onHelpButtonClick();
            }
        });
        target.tvHitEggCostDiamond = Utils.findRequiredViewAsType(source, R.id.tvHitEggCostDiamond, "field 'tvHitEggCostDiamond'", TextView.class);
        // Each count button has its own handler; the dialog manages the checked state, not this
        // class.
        oneTimesButton = Utils.findRequiredView(source, R.id.btnOneTimes, "field 'btnOneTimes' and method 'btnOneTimesClick'");
        target.btnOneTimes = Utils.castView(oneTimesButton, R.id.btnOneTimes, "field 'btnOneTimes'", CheckedTextView.class);
        oneTimesButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.btnOneTimesClick();
            }
        });
        tenTimesButton = Utils.findRequiredView(source, R.id.btnTenTimes, "field 'btnTenTimes' and method 'btnTenTimesClick'");
        target.btnTenTimes = Utils.castView(tenTimesButton, R.id.btnTenTimes, "field 'btnTenTimes'", CheckedTextView.class);
        tenTimesButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.btnTenTimesClick();
            }
        });
        hundredTimesButton = Utils.findRequiredView(source, R.id.btnHundredTimes, "field 'btnHundredTimes' and method 'btnHundredTimesClick'");
        target.btnHundredTimes = Utils.castView(hundredTimesButton, R.id.btnHundredTimes, "field 'btnHundredTimes'", CheckedTextView.class);
        hundredTimesButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.btnHundredTimesClick();
            }
        });
        // The balance text also works as the recharge button.
        diamondText = Utils.findRequiredView(source, R.id.tvDiamond, "field 'tvDiamond' and method 'onRechargeButtonClick'");
        target.tvDiamond = Utils.castView(diamondText, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
        diamondText.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRechargeButtonClick();
            }
        });
        // The egg button forwards to onHitEggButtonClick. This debouncing is separate from the
        // dialog disabling the button while a hit is pending.
        hitEggButton = Utils.findRequiredView(source, R.id.ivHitEgg, "field 'ivHitEgg' and method 'onHitEggButtonClick'");
        target.ivHitEgg = Utils.castView(hitEggButton, R.id.ivHitEgg, "field 'ivHitEgg'", QMUIAlphaImageButton.class);
        hitEggButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onHitEggButtonClick();
            }
        });
        recordByTimeButton = Utils.findRequiredView(source, R.id.btnRecordByTime, "field 'btnRecordByTime' and method 'onBtnRecordByTimeClick'");
        target.btnRecordByTime = Utils.castView(recordByTimeButton, R.id.btnRecordByTime, "field 'btnRecordByTime'", CheckedTextView.class);
        recordByTimeButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnRecordByTimeClick();
            }
        });
        recordByValueButton = Utils.findRequiredView(source, R.id.btnRecordByValue, "field 'btnRecordByValue' and method 'onBtnRecordByValueClick'");
        target.btnRecordByValue = Utils.castView(recordByValueButton, R.id.btnRecordByValue, "field 'btnRecordByValue'", CheckedTextView.class);
        recordByValueButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBtnRecordByValueClick();
            }
        });
        // These views are only read or changed by the dialog, so they are looked up by type with
        // no listener.
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
        target.clResult = Utils.findRequiredViewAsType(source, R.id.clResult, "field 'clResult'", ConstraintLayout.class);
        target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.ivGift1, "field 'ivGift1'", ImageView.class);
        target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.ivGift2, "field 'ivGift2'", ImageView.class);
        target.ivGift3 = Utils.findRequiredViewAsType(source, R.id.ivGift3, "field 'ivGift3'", ImageView.class);
        target.rvPrizePool = Utils.findRequiredViewAsType(source, R.id.rvPrizePool, "field 'rvPrizePool'", RecyclerView.class);
        target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", ImageView.class);
        toggleAnimationButton = Utils.findRequiredView(source, R.id.btn_toggle_animation, "field 'btnToggleAnimation' and method 'onToggleAnimation'");
        target.btnToggleAnimation = Utils.castView(toggleAnimationButton, R.id.btn_toggle_animation, "field 'btnToggleAnimation'", QMUIAlphaImageButton.class);
        toggleAnimationButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onToggleAnimation();
            }
        });
        // Only a handler is bound for ivClose, so the lookup message names just the method.
        closeButton = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a repeated call fails at once instead of
        // nulling fields twice.
        HitEggDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every dialog view field is set back to null so the dialog does not hold views from a
            // hierarchy that is gone.
            target.viewHitEggResult = null;
            target.viewHitEggPrizePool = null;
            target.viewHitEggRecord = null;
            target.viewHitEggHelp = null;
            target.btnMyHitEggRecord = null;
            target.btnHitEggPrizePool = null;
            target.btnHitEggHelp = null;
            target.tvHitEggCostDiamond = null;
            target.btnOneTimes = null;
            target.btnTenTimes = null;
            target.btnHundredTimes = null;
            target.tvDiamond = null;
            target.ivHitEgg = null;
            target.btnRecordByTime = null;
            target.btnRecordByValue = null;
            target.rvRecord = null;
            target.clResult = null;
            target.ivGift1 = null;
            target.ivGift2 = null;
            target.ivGift3 = null;
            target.rvPrizePool = null;
            target.ivAnimation = null;
            target.btnToggleAnimation = null;
            // Each listener is removed before its reference is dropped. The listeners capture the
            // dialog, so leaving them attached would keep the dialog reachable from these views.
            this.recordButton.setOnClickListener(null);
            this.recordButton = null;
            this.prizePoolButton.setOnClickListener(null);
            this.prizePoolButton = null;
            this.helpButton.setOnClickListener(null);
            this.helpButton = null;
            this.oneTimesButton.setOnClickListener(null);
            this.oneTimesButton = null;
            this.tenTimesButton.setOnClickListener(null);
            this.tenTimesButton = null;
            this.hundredTimesButton.setOnClickListener(null);
            this.hundredTimesButton = null;
            this.diamondText.setOnClickListener(null);
            this.diamondText = null;
            this.hitEggButton.setOnClickListener(null);
            this.hitEggButton = null;
            this.recordByTimeButton.setOnClickListener(null);
            this.recordByTimeButton = null;
            this.recordByValueButton.setOnClickListener(null);
            this.recordByValueButton = null;
            this.toggleAnimationButton.setOnClickListener(null);
            this.toggleAnimationButton = null;
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
    }
}
