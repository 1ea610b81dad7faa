/*
 * Bottom sheet that shows the user's gold, silver and copper guard seats in the current room and
 * lets them open or renew one. Opening the view starts a chained load: the user's seat list is
 * fetched first, then the seat price configs, and only when the configs arrive does updateViews
 * fill the tabs. One of three show methods paints the chosen tab, its texts, icons and first
 * matching price, and records that config and role in shared fields. The action button reports the
 * recorded config id, role and ownership to GuardActionListener, then closes the sheet.
 */
package cn.fenlador.chatroom.ui.guard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.SpanUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomSeatConfigModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.SeatRole;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RadioGuardInfoDialog extends BaseBottomSheetFragment {

    /**
     * ButterKnife binds these views from the numeric ids in the annotations.
     */
    @BindView(4733)
    TextView tvGuardMedal;
    @BindView(4770)
    TextView mTvGuardianIdentify;
    @BindView(4771)
    TextView mTvGuardianIdentifyTips;
    @BindView(4769)
    TextView mTvGold;
    @BindView(4782)
    TextView mTvSilver;
    @BindView(4765)
    TextView mTvCopper;
    @BindView(4767)
    TextView mTvDiamond;
    @BindView(3879)
    Button mBtnAction;
    @BindView(4785)
    TextView mTvTitle;

    /**
     * Holds both network subscriptions so onDismiss can cancel whichever is still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Role whose details are shown; defaults to God unless setRoleAndListener overrides it, and
     * each show method rewrites it to its own role.
     */
    private SeatRole currentRole = SeatRole.God;
    /**
     * Config picked by the last show method for the current role, or null when the config list had
     * no entry of that role; the action button reports to the listener only when it is non-null.
     */
    private ChatRoomSeatConfigModel selectedConfig;
    private GuardActionListener listener;
    private List<ChatRoomSeatConfigModel> seatConfigs;
    private List<ChatRoomSeatInfo> seatInfos;

    /**
     * Ownership flags, set to true in updateViews for each role present in seatInfos and never
     * reset in this class; they choose the title, the renew or open label and the hasGuardRights
     * value.
     */
    private boolean hasGoldGuard;
    private boolean hasSilverGuard;
    private boolean hasCopperGuard;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_radio_guard_info;
    }

    @Override
    protected void initView() {
        // Only the seat request starts here; the config request is issued from its success
        // callback, so views are filled once both have answered.
        fetchUserGuardSeats();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing cancels any request still in flight so its callback cannot touch views after
        // the sheet is gone; a disposed CompositeDisposable also disposes anything added to it
        // later.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private boolean hasGuardForSelectedRole() {
        // Pairs each role with its own flag: God with gold, Angel with silver, Dream with copper.
        // For example, owning only a silver seat returns true for Angel and false for God or
        // Dream.
        return (hasGoldGuard && currentRole == SeatRole.God) || (hasSilverGuard && currentRole == SeatRole.Angel) || (hasCopperGuard && currentRole == SeatRole.Dream);
    }

    private void fetchGuardConfig() {
        disposables.add(ChatRoomApi.getChatroomGuardConfig().subscribeWith(new ApiSubscriber<List<ChatRoomSeatConfigModel>>() {
            @Override
            public void onNext(List<ChatRoomSeatConfigModel> configs) {
                // A null list leaves seatConfigs unset and skips updateViews, which keeps the show
                // methods from iterating a null list.
                if (configs == null) return;
                seatConfigs = configs;
                updateViews();
            }
        }));


    }

    private void fetchUserGuardSeats() {
        disposables.add(ChatRoomApi.getUserGuardSeat(ChatRoomHelper.getRoomCode()).subscribeWith(new ApiSubscriber<List<ChatRoomSeatInfo>>() {
            @Override
            public void onSuccess(List<ChatRoomSeatInfo> chatRoomSeatInfos) {
                // The list may be null; updateViews then keeps the plain tab labels and, with no
                // flag set, the no-guard title.
                seatInfos = chatRoomSeatInfos;
                // Config loading waits for the seat answer, so the ownership flags are known
                // before any price or button label is drawn.
                fetchGuardConfig();
            }
        }));
    }

    private void updateViews() {

        // Surplus times
        CharSequence goldTimes = null;
        CharSequence silverTimes = null;
        CharSequence copperTimes = null;
        if (this.seatInfos != null) {
            // Each owned seat turns its tab label into two lines: the tier name at 16sp, then the
            // remaining-days text at 12sp built from seatInfo.Days. If a role appears twice, the
            // later entry wins.
            for (ChatRoomSeatInfo seatInfo : seatInfos) {
                SeatRole seatRole = SeatRole.getSeatRole(seatInfo.SeatType);
                switch (seatRole) {
                    case God:
                        goldTimes = new SpanUtils()
                                .append(ResourceUtils.getString(R.string.gold_guard))
                                .setFontSize(DeviceInfo.sp2px(16))
                                .appendLine()
                                .append(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days))
                                .setFontSize(DeviceInfo.sp2px(12))
                                .create();
                        hasGoldGuard = true;
                        break;
                    case Angel:
                        silverTimes = new SpanUtils()
                                .append(ResourceUtils.getString(R.string.silver_guard))
                                .setFontSize(DeviceInfo.sp2px(16))
                                .appendLine()
                                .append(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days))
                                .setFontSize(DeviceInfo.sp2px(12))
                                .create();
                        hasSilverGuard = true;
                        break;
                    case Dream:
                        copperTimes = new SpanUtils()
                                .append(ResourceUtils.getString(R.string.copper_guard))
                                .setFontSize(DeviceInfo.sp2px(16))
                                .appendLine()
                                .append(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days))
                                .setFontSize(DeviceInfo.sp2px(12))
                                .create();
                        hasCopperGuard = true;
                        break;
                }
            }
        }

        // Title
        if (!hasCopperGuard && !hasSilverGuard && !hasGoldGuard) {
            // The open-host-guard title, formatted with the current member's nickname, appears
            // only when no tier is owned; owning any one tier switches to the my-guard-seat title.
            mTvTitle.setText(ResourceUtils.getString(R.string.open_host_guard, ChatRoomManager.getInstance().getCurrentMember().getNickName()));
        } else {
            mTvTitle.setText(R.string.my_guard_seat);
        }

        // Tabs without an owned seat fall back to the plain tier name.
        mTvGold.setText(goldTimes == null ? ResourceUtils.getString(R.string.gold_guard) : goldTimes);
        mTvSilver.setText(silverTimes == null ? ResourceUtils.getString(R.string.silver_guard) : silverTimes);
        mTvCopper.setText(copperTimes == null ? ResourceUtils.getString(R.string.copper_guard) : copperTimes);

        // Guard info
        switch (currentRole) {
            // The first render follows currentRole, so a caller passing Angel to newInstance opens
            // on the silver tab.
            case God:
                showGoldGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);
                break;
            case Angel:
                showSilverGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);
                break;
            case Dream:
                showCopperGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);
                break;
        }


        // Listeners are set again on every updateViews call; each replaces the previous one, so a
        // click never runs twice.
        mTvGold.setOnClickListener(v -> {
            showGoldGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);
        });

        mTvSilver.setOnClickListener(v -> {
            showSilverGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);

        });

        mTvCopper.setOnClickListener(v -> {
            showCopperGuard(getContext(), seatConfigs, mTvGold, mTvSilver, mTvCopper, mTvGuardianIdentifyTips, mTvGuardianIdentify, tvGuardMedal, mTvDiamond, mBtnAction);
        });

        // Dismisses in every case; the listener call is skipped when no listener was given or no
        // config matched the role.
        mBtnAction.setOnClickListener(v -> {
            if (listener != null && selectedConfig != null) {
                // selectedConfig comes from the last show* call, and is null when that call found
                // no config for the chosen role.
                listener.onGuardSeatChosen(selectedConfig.ConfigId, currentRole, hasGuardForSelectedRole());
            }
            dismiss();
        });
    }

    /**
     * Highlights the silver tab with its own background and white text, gives the other two the
     * plain background and common_white_alpha80 text, and swaps the identity and medal icons and
     * tips to silver.
     */
    private void showSilverGuard(Context context, List<ChatRoomSeatConfigModel> seatConfigs, TextView tvGold, TextView tvSilver, TextView tvCopper, TextView mTvGuardianIdentifyTips, TextView mTvGuardianIdentify, TextView tvGuardMedal, TextView mTvDiamond, Button mBtnAction) {
        tvGold.setBackgroundResource(R.drawable.bg_guard_normal);
        tvSilver.setBackgroundResource(R.drawable.bg_guard_silver);
        tvCopper.setBackgroundResource(R.drawable.bg_guard_normal);
        tvGold.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));
        tvSilver.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvCopper.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));
        mTvGuardianIdentify.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_rights_silver), null, null);
        mTvGuardianIdentify.setText(R.string.silver_guard_seat);
        mTvGuardianIdentifyTips.setText(R.string.chatroom_radio_silver_tips);
        tvGuardMedal.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_medal_silver), null, null);

        // Only the first Angel config is used. If none matches, the price text is cleared and
        // selectedConfig is null.
        selectedConfig = null;
        mTvDiamond.setText("");
        for (ChatRoomSeatConfigModel seatConfig : seatConfigs) {
            SeatRole seatRole = SeatRole.getSeatRole(seatConfig.SeatType);
            if (seatRole == SeatRole.Angel) {
                mTvDiamond.setText(buildPriceText(context, seatConfig));
                selectedConfig = seatConfig;
                break;
            }
        }
        // The button reads renew when a silver seat is owned, otherwise open guard.
        mBtnAction.setText(ResourceUtils.getString(hasSilverGuard ? R.string.renew : R.string.open_guard));
        // currentRole is written last, so a later action press reports Angel together with
        // hasSilverGuard.
        currentRole = SeatRole.Angel;
    }
    
   

    /**
     * The role and listener are stored in instance fields, not in the empty arguments bundle, so
     * they exist only on this instance.
     */
    public static RadioGuardInfoDialog newInstance(SeatRole guardSeat, GuardActionListener listener) {

        Bundle args = new Bundle();

        RadioGuardInfoDialog fragment = new RadioGuardInfoDialog();
        fragment.setRoleAndListener(guardSeat, listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before updateViews for the role to choose the first tab, since that render reads
     * currentRole.
     */
    public void setRoleAndListener(SeatRole guardSeat, GuardActionListener listener) {
        this.currentRole = guardSeat;
        this.listener = listener;
    }

    /**
     * Same steps as showSilverGuard for the copper tier: bronze backgrounds and icons, the first
     * Dream config for the price, and hasCopperGuard for the button label.
     */
    private void showCopperGuard(Context context, List<ChatRoomSeatConfigModel> seatConfigs, TextView tvGold, TextView tvSilver, TextView tvCopper, TextView mTvGuardianIdentifyTips, TextView mTvGuardianIdentify, TextView tvGuardMedal, TextView mTvDiamond, Button mBtnAction) {
        tvGold.setBackgroundResource(R.drawable.bg_guard_normal);
        tvSilver.setBackgroundResource(R.drawable.bg_guard_normal);
        tvCopper.setBackgroundResource(R.drawable.bg_guard_bronze);
        tvGold.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));
        tvSilver.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));
        tvCopper.setTextColor(ContextCompat.getColor(context, R.color.white));
        mTvGuardianIdentify.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_rights_bronze), null, null);
        mTvGuardianIdentify.setText(R.string.copper_guard_seat);
        mTvGuardianIdentifyTips.setText(R.string.chatroom_radio_bronze_tips);
        tvGuardMedal.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_medal_bronze), null, null);


        selectedConfig = null;
        mTvDiamond.setText("");
        // Stops at the first Dream config; any later Dream entries are ignored.
        for (ChatRoomSeatConfigModel seatConfig : seatConfigs) {
            SeatRole seatRole = SeatRole.getSeatRole(seatConfig.SeatType);
            if (seatRole == SeatRole.Dream) {
                mTvDiamond.setText(buildPriceText(context, seatConfig));
                selectedConfig = seatConfig;
                break;
            }
        }
        mBtnAction.setText(ResourceUtils.getString(hasCopperGuard ? R.string.renew : R.string.open_guard));
        currentRole = SeatRole.Dream;
    }


    /**
     * Gold counterpart of the other show methods: gold highlight and icons, the first God config
     * as the price and selection, and hasGoldGuard for the renew or open label.
     */
    private void showGoldGuard(Context context, List<ChatRoomSeatConfigModel> seatConfigs, TextView tvGold, TextView tvSilver, TextView tvCopper, TextView mTvGuardianIdentifyTips, TextView mTvGuardianIdentify, TextView tvGuardMedal, TextView mTvDiamond, Button mBtnAction) {

        tvGold.setBackgroundResource(R.drawable.bg_guard_gold);
        tvSilver.setBackgroundResource(R.drawable.bg_guard_normal);
        tvCopper.setBackgroundResource(R.drawable.bg_guard_normal);

        tvGold.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvSilver.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));
        tvCopper.setTextColor(ContextCompat.getColor(context, R.color.common_white_alpha80));

        mTvGuardianIdentify.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_rights_gold), null, null);
        mTvGuardianIdentify.setText(R.string.gold_guard_seat);
        mTvGuardianIdentifyTips.setText(R.string.chatroom_radio_gold_tips);
        tvGuardMedal.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.icon_guard_medal_gold), null, null);

        selectedConfig = null;
        mTvDiamond.setText("");
        for (ChatRoomSeatConfigModel seatConfig : seatConfigs) {
            SeatRole seatRole = SeatRole.getSeatRole(seatConfig.SeatType);
            if (seatRole == SeatRole.God) {
                mTvDiamond.setText(buildPriceText(context, seatConfig));
                selectedConfig = seatConfig;
                break;
            }
        }
        mBtnAction.setText(ResourceUtils.getString(hasGoldGuard ? R.string.renew : R.string.open_guard));
        // Recorded after the config lookup so hasGuardForSelectedRole checks hasGoldGuard on the
        // next action press.
        currentRole = SeatRole.God;

    }

    /**
     * Builds the price line as a diamond icon, the price in light blue, then a slash and TimeSpan
     * with a unit character in middle gray. With Price 100 and TimeSpan 30 it yields the icon, "
     * 100 " and "/30天".
     */
    private SpannableStringBuilder buildPriceText(Context context, ChatRoomSeatConfigModel seatConfig) {
        return new SpanUtils()
                .appendImage(R.drawable.icon_diamond, 1)
                .append("  " + seatConfig.Price + " ")
                .setForegroundColor(ContextCompat.getColor(context, R.color.blue_light))
                .append("/" + seatConfig.TimeSpan + "天")
                .setForegroundColor(ContextCompat.getColor(context, R.color.middle_gray))
                .create();
    }

    /**
     * Kích hoạt guardian
     */
    public interface GuardActionListener {

        /**
         * Gọi khi bấm nút mở hoặc gia hạn
         *
         * @param configId       id
         * @param seatType       Đã chọn vai trò
         * @param hasGuardRights Có quyền thủ vệ
         */
        void onGuardSeatChosen(String configId, SeatRole seatType, boolean hasGuardRights);
    }
}
