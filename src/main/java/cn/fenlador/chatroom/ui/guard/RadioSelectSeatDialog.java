/*
 * Bottom sheet listing the three guard tiers; it marks the ones the user already holds and reports
 * a tapped tier to SeatSelectListener. newInstance hands over the seat list and listener, initView
 * turns the list into ownership flags and visible remaining-day texts, and each tier click reports
 * selected or unselected from those flags before closing.
 */
package cn.fenlador.chatroom.ui.guard;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.model.SeatRole;

import java.util.List;

public class RadioSelectSeatDialog extends BaseBottomSheetFragment {

    @BindView(R2.id.txvTitle)
    TextView txvTitle;

    @BindView(R2.id.rlGold)
    RelativeLayout rlGold;
    @BindView(R2.id.rlSilver)
    RelativeLayout rlSilver;
    @BindView(R2.id.rlCopper)
    RelativeLayout rlCopper;

    @BindView(R2.id.txvGoldSurplusTime)
    TextView txvGoldSurplusTime;
    @BindView(R2.id.txvSilverSurplusTime)
    TextView txvSilverSurplusTime;
    @BindView(R2.id.txvCopperSurplusTime)
    TextView txvCopperSurplusTime;

    @BindView(R2.id.txvCancel)
    TextView txvCancel;

    /**
     * Set only by updateSurplusTimes; they stay false for tiers missing from seatInfos, so a tap
     * on those reports onSeatUnselected.
     */
    private boolean hasGoldSeat;
    private boolean hasSilverSeat;
    private boolean hasCopperSeat;

    private SeatSelectListener listener;
    private List<ChatRoomSeatInfo> seatInfos;

    /**
     * Seat list and listener go straight into fields through init; the arguments bundle stays
     * empty.
     */
    public static RadioSelectSeatDialog newInstance(List<ChatRoomSeatInfo> seatInfos, SeatSelectListener listener) {

        Bundle args = new Bundle();

        RadioSelectSeatDialog fragment = new RadioSelectSeatDialog();
        fragment.init(seatInfos, listener);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateSurplusTimes() {
        // With a null or empty list nothing is shown, every flag stays false and every tap reports
        // unselected.
        if (seatInfos == null || seatInfos.isEmpty()) {
            return;
        }
        // Each entry shows its tier's remaining-days text, built from Days, and marks the tier
        // held; a second entry for one tier overwrites the first.
        for (ChatRoomSeatInfo seatInfo : seatInfos) {
            SeatRole seatRole = SeatRole.getSeatRole(seatInfo.SeatType);
            switch (seatRole) {
                case God:
                    hasGoldSeat = true;
                    txvGoldSurplusTime.setVisibility(View.VISIBLE);
                    txvGoldSurplusTime.setText(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days));
                    break;
                case Angel:
                    hasSilverSeat = true;
                    txvSilverSurplusTime.setVisibility(View.VISIBLE);
                    txvSilverSurplusTime.setText(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days));

                    break;
                case Dream:
                    hasCopperSeat = true;
                    txvCopperSurplusTime.setVisibility(View.VISIBLE);
                    txvCopperSurplusTime.setText(ResourceUtils.getString(R.string.guard_status_wait_time, seatInfo.Days));
                    break;
            }
        }
    }

    public void init(List<ChatRoomSeatInfo> seatInfos, SeatSelectListener listener) {
        this.seatInfos = seatInfos;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_radio_select_seat;
    }

    @Override
    protected void initView() {
        updateSurplusTimes();
    }

    /**
     * Cancel closes the sheet without calling the listener.
     */
    @OnClick(R2.id.txvCancel)
    public void onCancelItemClicked() {
        dismiss();
    }

    @OnClick(R2.id.rlCopper)
    public void onCopperItemClicked() {
        // The listener is called without a null check, so newInstance or init must have supplied
        // one before any tier is tapped.
        if (hasCopperSeat) {
            listener.onSeatSelected(SeatRole.Dream);
        } else {
            listener.onSeatUnselected(SeatRole.Dream);
        }
        dismiss();
    }

    @OnClick(R2.id.rlGold)
    public void onGoldItemClicked() {
        if (hasGoldSeat) {
            listener.onSeatSelected(SeatRole.God);
        } else {
            listener.onSeatUnselected(SeatRole.God);
        }
        dismiss();
    }

    @OnClick(R2.id.rlSilver)
    public void onSilverItemClicked() {
        if (hasSilverSeat) {
            listener.onSeatSelected(SeatRole.Angel);
        } else {
            listener.onSeatUnselected(SeatRole.Angel);
        }
        dismiss();
    }

    /**
     * onSeatSelected fires for a tier the user holds, onSeatUnselected for one they do not; each
     * tap sends exactly one of them.
     */
    public interface SeatSelectListener {

        void onSeatSelected(SeatRole seatRole);

        void onSeatUnselected(SeatRole seatRole);
    }
}
