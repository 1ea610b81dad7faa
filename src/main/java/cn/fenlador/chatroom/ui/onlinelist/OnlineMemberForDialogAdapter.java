/*
 * Reuses the online-member row binding and then restyles the up-seat, kick-out and temp-mute views
 * with stroke backgrounds and a gray mute text colour for the dialog list.
 */
package cn.fenlador.chatroom.ui.onlinelist;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;

import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class OnlineMemberForDialogAdapter extends OnlineMemberAdapter {

	OnlineMemberForDialogAdapter(@Nullable List<AudioChatRoomMember> data) {
		super(data);
	}

	@Override
	protected void convert(BaseViewHolder helper, AudioChatRoomMember item) {
		// The base binding runs first so the styling below overrides what it set.
		super.convert(helper, item);

		helper.setTextColor2(R.id.tvName, item.getNameColorForDialog());

		TextView upSeat = helper.getView(R.id.btnUpSeat);
		TextView kickOut = helper.getView(R.id.btnKickOut);
		TextView tempMute = helper.getView(R.id.tvTempMute);

		// Set on every bind, which keeps recycled rows styled the same way.
		upSeat.setBackgroundResource(R.drawable.audio_blue_stroke_btn);
		kickOut.setBackgroundResource(R.drawable.audio_red_stroke_btn);
		tempMute.setBackgroundResource(R.drawable.audio_mid_gray_stroke);

		tempMute.setTextColor(ResourceUtils.getColor(R.color.middle_gray1));


	}
}
