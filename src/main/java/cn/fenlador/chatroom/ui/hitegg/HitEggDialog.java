/*
 * Bottom sheet for the egg-hitting draw. The user picks 1, 10 or 100 hits and taps the egg, and
 * the result panel then shows up to three won gifts and the new diamond balance. initView connects
 * HitEggViewModel's live data to the two list adapters, the result panel and the recharge prompt.
 * Click handlers send requests to the view model and change which of four panels is visible:
 * result, prize pool, records or help. A hit disables the egg button until showResult schedules
 * hideResultDelayed, and one handler carries that delayed work until the view is destroyed or the
 * dialog dismissed.
 */
package cn.fenlador.chatroom.ui.hitegg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment;
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.entity.ChatRoomHitEggResultGiftModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggResultModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.router.ChatRoomRouter;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 砸蛋
 */
public class HitEggDialog extends BaseBottomSheetFragment {
    @BindView(R2.id.viewHitEggResult)
    View viewHitEggResult;
    @BindView(R2.id.viewHitEggPrizePool)
    View viewHitEggPrizePool;
    @BindView(R2.id.viewHitEggRecord)
    View viewHitEggRecord;
    @BindView(R2.id.viewHitEggHelp)
    View viewHitEggHelp;

    @BindView(R2.id.btnMyHitEggRecord)
    ImageView btnMyHitEggRecord; //我的砸蛋记录
    @BindView(R2.id.btnHitEggPrizePool)
    ImageView btnHitEggPrizePool; //奖池
    @BindView(R2.id.btnHitEggHelp)
    ImageView btnHitEggHelp; //帮助

    @BindView(R2.id.tvHitEggCostDiamond)
    TextView tvHitEggCostDiamond; //费用
    @BindView(R2.id.btnOneTimes)
    CheckedTextView btnOneTimes; //砸蛋次数： 1次
    @BindView(R2.id.btnTenTimes)
    CheckedTextView btnTenTimes; //砸蛋次数： 10次
    @BindView(R2.id.btnHundredTimes)
    CheckedTextView btnHundredTimes; //砸蛋次数： 100次
    @BindView(R2.id.tvDiamond)
    TextView tvDiamond; //剩余钻石
    @BindView(R2.id.ivHitEgg)
    QMUIAlphaImageButton ivHitEgg; //砸蛋

    @BindView(R2.id.btnRecordByTime)
    CheckedTextView btnRecordByTime; //记录类型： 按时间
    @BindView(R2.id.btnRecordByValue)
    CheckedTextView btnRecordByValue; //记录类型： 按价值
    @BindView(R2.id.rvRecord)
    RecyclerView rvRecord;

    @BindView(R2.id.clResult)
    ConstraintLayout clResult;
    @BindView(R2.id.ivGift1)
    ImageView ivGift1;
    @BindView(R2.id.ivGift2)
    ImageView ivGift2;
    @BindView(R2.id.ivGift3)
    ImageView ivGift3;
    @BindView(R2.id.rvPrizePool)
    RecyclerView rvPrizePool;
    @BindView(R2.id.iv_animation)
    ImageView ivAnimation;
    @BindView(R2.id.btn_toggle_animation)
    QMUIAlphaImageButton btnToggleAnimation;

    /**
     * Carries the delayed result hide and the post-animation showPendingResult call; onDestroyView
     * and onDismiss drop both.
     */
    private Handler handler;
    /**
     * Hit count passed to hitEgg as text. Only the count buttons change it, to "1", "10" or "100".
     * It starts at "1" to match the 20-diamond cost text that initView shows.
     */
    private String selectedCount = "1";
    private HitEggPrizePoolAdapter prizePoolAdapter;
    private HitEggRecordAdapter recordAdapter;
    private HitEggViewModel viewModel;

    /**
     * Holds ivGift1 to ivGift3 in that order, filled in initView, so showResult draws gift i of
     * the trimmed list into slot i of this list.
     */
    private List<ImageView> giftImages = new ArrayList<>();

    /**
     * Resets the result panel. It hides all three gift slots, not only the ones used, so a later
     * result with fewer gifts shows no leftover images. It then hides the animation and re-enables
     * the egg button that onHitEggButtonClick disabled. With delayed true it waits 500 ms so the
     * gifts stay on screen for a moment; with false it runs as the next queued message.
     */
    private void hideResultDelayed(boolean delayed) {
        handler.postDelayed(() -> {
            // 要进行可见性判断... 因为fragment可能已经dismiss了
            if (!isAdded()) {
                return;
            }
            for (ImageView view : giftImages) {
                view.setVisibility(View.GONE);
            }
            ivAnimation.setVisibility(View.INVISIBLE);
            clResult.setVisibility(View.GONE);
            ivHitEgg.setEnabled(true);
        }, delayed ? 500 : 0);
    }

    /**
     * Creates the dialog with an empty argument bundle; nothing in this class reads arguments.
     */
    public static HitEggDialog newInstance() {
        Bundle args = new Bundle();
        HitEggDialog fragment = new HitEggDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R2.id.btnHundredTimes)
    public void btnHundredTimesClick() {
        // Each count button sets selectedCount, checks itself and unchecks the other two. It then
        // shows the cost at 20 diamonds a hit, so 100 hits shows 2000.
        selectedCount = "100";
        btnHundredTimes.setChecked(true);
        btnOneTimes.setChecked(false);
        btnTenTimes.setChecked(false);
        tvHitEggCostDiamond.setText(String.format(ResourceUtils.getString(R.string.hitegg_cost_diamond), "2000"));
    }

    @OnClick(R2.id.btnOneTimes)
    public void btnOneTimesClick() {
        selectedCount = "1";
        btnOneTimes.setChecked(true);
        btnTenTimes.setChecked(false);
        btnHundredTimes.setChecked(false);
        tvHitEggCostDiamond.setText(String.format(ResourceUtils.getString(R.string.hitegg_cost_diamond), "20"));
    }

    @OnClick(R2.id.btnTenTimes)
    public void btnTenTimesClick() {
        selectedCount = "10";
        btnTenTimes.setChecked(true);
        btnOneTimes.setChecked(false);
        btnHundredTimes.setChecked(false);
        tvHitEggCostDiamond.setText(String.format(ResourceUtils.getString(R.string.hitegg_cost_diamond), "200"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hitegg;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Animation shown while a hit is in progress; it stays invisible until onHitEggButtonClick
        // makes it visible.
        APNGDrawable apngDrawable = APNGDrawable.fromAsset(getContext(), "apng/animation_xunbao.png");
        ivAnimation.setImageDrawable(apngDrawable);

        // The handler is created here, so the handler calls in onDestroyView and onDismiss depend
        // on initView having run first.
        handler = new Handler();
        giftImages.add(ivGift1);
        giftImages.add(ivGift2);
        giftImages.add(ivGift3);

        // Scoped to this fragment, so the view model and the data it holds last as long as the
        // dialog.
        viewModel = new ViewModelProvider(this).get(HitEggViewModel.class);
        // 奖池
        prizePoolAdapter = new HitEggPrizePoolAdapter();
        rvPrizePool.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPrizePool.setAdapter(prizePoolAdapter);
        // 砸蛋记录
        recordAdapter = new HitEggRecordAdapter();
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecord.setAdapter(recordAdapter);

        viewModel.prizePoolLiveData.observe(this, chatRoomHitEggPrizePoolModels -> prizePoolAdapter.setNewData(chatRoomHitEggPrizePoolModels));
        // Runs after the record lists reload. Whichever tab is checked decides which list the
        // adapter gets, so a refresh keeps the user's current sort.
        viewModel.recordsRefreshed.observe(this, aVoid -> {
            if (btnRecordByTime.isChecked()) {
                recordAdapter.setNewData(viewModel.getTimeRecords());
            } else {
                recordAdapter.setNewData(viewModel.getPrizeRecords());
            }
        });
        viewModel.resultLiveData.observe(this, result -> showResult(result));
        // A diamond shortage reported by the view model is answered with the recharge dialog.
        viewModel.gemShortageEvent.observe(this, aVoid -> {
            ChatRoomHelper.showRechargeDialog(getContext());
        });

        // Starts from the balance held by ChatRoomUserHelper; showResult and successful
        // account-sync events update the label later.
        updateDiamondBalance(ChatRoomUserHelper.getDiamondBalance());
        tvHitEggCostDiamond.setText(String.format(ResourceUtils.getString(R.string.hitegg_cost_diamond), "20"));

        ////// 设置动效开关状态
        boolean rez = PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", true);
        btnToggleAnimation.setImageResource(rez ? R.drawable.btn_close_animation : R.drawable.btn_open_animation);
    }

    @OnClick(R2.id.btnRecordByTime)
    public void onBtnRecordByTimeClick() {
        // 只要记录已经加载完毕，就可以随时切换
        btnRecordByTime.setChecked(true);
        // Switching tabs only swaps which view-model list the adapter holds; no new request is
        // made here.
        btnRecordByValue.setChecked(false);
        recordAdapter.setNewData(viewModel.getTimeRecords());
    }

    @OnClick(R2.id.btnRecordByValue)
    public void onBtnRecordByValueClick() {
        // 只要记录已经加载完毕，就可以随时切换
        btnRecordByValue.setChecked(true);
        btnRecordByTime.setChecked(false);
        recordAdapter.setNewData(viewModel.getPrizeRecords());
    }

    /**
     * 关闭
     */
    @OnClick(R2.id.ivClose)
    public void onCloseClick() {
        // 先关闭帮助，然后是奖励池，然后是记录，然后直接关闭
        if (viewHitEggHelp.getVisibility() == View.VISIBLE) {
            viewHitEggHelp.setVisibility(View.GONE);
            viewHitEggResult.setVisibility(View.VISIBLE);
        } else if (viewHitEggPrizePool.getVisibility() == View.VISIBLE) {
            viewHitEggPrizePool.setVisibility(View.GONE);
            viewHitEggResult.setVisibility(View.VISIBLE);
        } else if (viewHitEggRecord.getVisibility() == View.VISIBLE) {
            viewHitEggRecord.setVisibility(View.GONE);
            viewHitEggResult.setVisibility(View.VISIBLE);
        } else {
            // Reached only when none of the help, prize pool or record panels is visible, so close
            // works like back until only the result panel is left.
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hide or showPendingResult call so it cannot touch views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before the base dismiss so no delayed step runs while the dialog is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDismiss(dialog);
    }

    @OnClick(R2.id.btnHitEggHelp)
    public void onHelpButtonClick() {
        viewHitEggResult.setVisibility(View.GONE);
        viewHitEggHelp.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.ivHitEgg)
    public void onHitEggButtonClick() {
        // The request goes out before the button is disabled. The button stays disabled until
        // showResult, for a result or for null, schedules hideResultDelayed to re-enable it, which
        // stops a second hit from overlapping the first.
        viewModel.hitEgg(selectedCount);
        ivHitEgg.setEnabled(false);

        // With the animation off, the method returns right after the request, and
        // showPendingResult is not called here.
        boolean rez = PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", true);
        if (!rez) {
            return;
        }

        ivAnimation.setVisibility(View.VISIBLE);
        // The animation plays for 1500 ms before showPendingResult is called; showResult runs when
        // resultLiveData emits.
        handler.postDelayed(() -> {
            viewModel.showPendingResult();
        }, 1500);
    }

    @OnClick(R2.id.btnHitEggPrizePool)
    public void onPrizePoolButtonClick() {
        viewHitEggResult.setVisibility(View.GONE);
        viewHitEggPrizePool.setVisibility(View.VISIBLE);

        // The pool is loaded again each time the panel opens; prizePoolLiveData then fills the
        // adapter.
        viewModel.loadPrizePool();
    }

    @OnClick(R2.id.tvDiamond)
    public void onRechargeButtonClick() {
        // Opens the recharge screen and the chat-room float window, then closes this dialog.
        ChatRoomRouter.openRecharge(getContext());
        ChatRoomHelper.openFloatWindow(getContext(), true);
        dismiss();
    }

    @OnClick(R2.id.btnMyHitEggRecord)
    public void onRecordButtonClick() {
        viewHitEggResult.setVisibility(View.GONE);
        viewHitEggRecord.setVisibility(View.VISIBLE);
        // 加载两种类型的记录
        viewModel.loadTimeRecords();
        // Both record lists are requested together, so the time and value tabs can switch between
        // them without another load.
        viewModel.loadPrizeRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncUserAccountEvent(SyncUserAccountEvent event) {
        // Only a successful sync updates the label, and null or failed events are ignored. The
        // balance comes from ChatRoomUserHelper, not from the event.
        if (event == null || !event.isSyncSuccess) {
            return;
        }
        updateDiamondBalance(ChatRoomUserHelper.getDiamondBalance());
    }

    @OnClick(R2.id.btn_toggle_animation)
    public void onToggleAnimation() {
        // Flips the stored flag and shows the icon for the new state. onHitEggButtonClick reads
        // the preference on every tap, so the change applies from the next hit.
        boolean rez = PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", true);

        PreferenceUtils.getInstance().saveBoolean("ChatRoomSettingsHitEggAnimation", !rez);
        btnToggleAnimation.setImageResource(!rez ? R.drawable.btn_close_animation : R.drawable.btn_open_animation);
    }

    private void updateDiamondBalance(long balance) {
        // The balance is formatted into the hitegg_recharge string; tapping this text opens
        // recharge.
        tvDiamond.setText(ResourceUtils.getString(R.string.hitegg_recharge, balance));
    }

    private void showResult(ChatRoomHitEggResultModel result) {
        if (result == null) {
            // 砸蛋结果为空，直接隐藏
            hideResultDelayed(false);
            return;
        }

        // Hides the hit animation at once and shows the result container in its place.
        ivAnimation.setVisibility(View.INVISIBLE);
        clResult.setVisibility(View.VISIBLE);
        ArrayList<ChatRoomHitEggResultGiftModel> gifts = result.GiftItemList;
        // 保证最多只有三个，剩下的就不显示了
        if (gifts.size() > 3) {
            // This clears the tail of the result's own GiftItemList, so the result object keeps at
            // most three gifts afterwards. For example, five gifts leaves indices 0 to 2.
            gifts.subList(3, gifts.size()).clear();
        }
        // 根据礼物结果显示在不同的布局位置
        int giftCount = gifts.size();
        // Each branch sets or unsets all four parent constraints of every slot it uses, so
        // constraints from an earlier layout do not carry over. One gift is centred. Two sit at
        // the vertical centre, one against the start edge and one against the end edge. Three form
        // a triangle, with the first centred at the top and the others in the bottom corners.
        if (giftCount == 1) {
            ConstraintLayout.LayoutParams paramsGift1 = ((ConstraintLayout.LayoutParams) ivGift1.getLayoutParams());
            paramsGift1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            ivGift1.setLayoutParams(paramsGift1);
        } else if (giftCount == 2) {
            ConstraintLayout.LayoutParams paramsGift1 = ((ConstraintLayout.LayoutParams) ivGift1.getLayoutParams());
            ConstraintLayout.LayoutParams paramsGift2 = ((ConstraintLayout.LayoutParams) ivGift2.getLayoutParams());

            paramsGift1.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            paramsGift1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;

            paramsGift2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift2.startToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsGift2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ivGift1.setLayoutParams(paramsGift1);
            ivGift2.setLayoutParams(paramsGift2);
        } else if (giftCount == 3) {
            ConstraintLayout.LayoutParams paramsGift1 = ((ConstraintLayout.LayoutParams) ivGift1.getLayoutParams());
            ConstraintLayout.LayoutParams paramsGift2 = ((ConstraintLayout.LayoutParams) ivGift2.getLayoutParams());
            ConstraintLayout.LayoutParams paramsGift3 = ((ConstraintLayout.LayoutParams) ivGift3.getLayoutParams());

            paramsGift1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift1.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;


            paramsGift2.topToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsGift2.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            paramsGift2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;

            paramsGift3.topToTop = ConstraintLayout.LayoutParams.UNSET;
            paramsGift3.startToStart = ConstraintLayout.LayoutParams.UNSET;
            paramsGift3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            paramsGift3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            ivGift1.setLayoutParams(paramsGift1);
            ivGift2.setLayoutParams(paramsGift2);
            ivGift3.setLayoutParams(paramsGift3);
        }
        // Only the first giftCount slots are filled and shown; with no gifts, none are shown and
        // the empty container stays up until the hide.
        for (int i = 0; i < gifts.size(); i++) {
            ChatRoomImageLoader.displayDefaultCircleImage(gifts.get(i).GiftImage, giftImages.get(i));
            giftImages.get(i).setVisibility(View.VISIBLE);
        }
        // The label uses NumberConvertUtils.toLong and the stored amount uses Long.valueOf. If
        // that parse throws, the stored amount stays as it was and only the label changes.
        updateDiamondBalance(NumberConvertUtils.toLong(result.DiamondBalance));
        try {
            ChatRoomUserHelper.updateDiamondAmount2(Long.valueOf(result.DiamondBalance));
        } catch (Exception ignored) {
        }
        // Both paths through showResult end by scheduling a hide; this one waits 500 ms, and the
        // hide is what re-enables the egg button.
        hideResultDelayed(true);
    }
}
