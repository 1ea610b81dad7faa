/*
 * Bottom sheet that shows a chat-room member's card and the actions the current user may take on
 * them. A caller builds it through newInstance, which copies the card fields, owner flag, seat
 * mode and mic index into fields before the view exists. initView then binds the card, builds the
 * tool grid from the current room state and starts an async fetch of the member's temporary mute
 * state. Most actions are handed to the ToolActionListener and close the sheet. Follow, message
 * mute and blacklisting call the room APIs directly, and each of those subscriptions is passed to
 * register.
 */
package cn.fenlador.chatroom.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.android.im.ChatExtra;
import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.api.ChatRoomCommandApi;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.ChatRoomState;
import cn.fenlador.chatroom.helper.RoomPermissions;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.ui.blacklist.BlackReasonDialog;
import cn.fenlador.chatroom.widget.UserInfoView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class RoomUserInfoDialog extends BaseBottomSheetFragment {

    @BindView(R2.id.userInfoView)
    UserInfoView mUserInfoView;
    @BindView(R2.id.layoutSkill)
    View layoutSkill;
    @BindView(R2.id.tvCreateOrder)
    TextView tvCreateOrder;
    @BindView(R2.id.tvSkillName)
    TextView tvSkillName;
    @BindView(R2.id.btnFollow)
    TextView mBtnFollow;
    @BindView(R2.id.rv_tools)
    RecyclerView rv_tools;

    /**
     * Holds the tool grid; loadTempMuteState later updates its mute-message toggle when the member
     * fetch returns.
     */
    private RoomCardToolsAdapter toolsAdapter;
    private ChatroomUserCardModel userCard;
    private String userId;
    private String nickName;
    /**
     * Taken from the card's MeFollowTa in setUserCard and flipped only after a follow or unfollow
     * call succeeds.
     */
    private boolean followed;
    /**
     * Seat index sent with the mute and cancel-mute commands; it stays -1 unless setMicIndex is
     * called.
     */
    private int micIndex = -1;
    /**
     * Chooses stop versus start in countDownAction and also turns on the adapter's count-down
     * state.
     */
    private boolean isSeatMode;
    private ToolActionListener actionListener;
    private boolean isOwner;
    /**
     * Starts false and is replaced by the fetched member state, so toggleMute sends a mute command
     * if tapped before that fetch returns.
     */
    private boolean isTempMuted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple_user_info;
    }

    @Override
    protected void initView() {
        mUserInfoView.bindUser(userCard);
        mUserInfoView.setAvatarClickListener(v -> {
            actionListener.onAvatarClick(userId);
            dismiss();
        });
        // Which tools appear is fixed at this point; afterwards only the adapter's on/off flags
        // change.
        toolsAdapter = new RoomCardToolsAdapter(buildToolList());
        toolsAdapter.setCountDownOn(isSeatMode);
        toolsAdapter.setMuteVoiceOn(isOwner);
        // Only taps on the btn_func child trigger an action, and the tapped position maps back to
        // its RoomCardTool.
        toolsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_func) {
                onToolClicked(((RoomCardTool) adapter.getData().get(position)));
            }
        });
        // Four tool tiles per row.
        rv_tools.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_tools.setAdapter(toolsAdapter);
        // The follow button is drawn from the card at once, while the mute-message toggle waits
        // for the member fetch.
        refreshFollowButton();
        loadTempMuteState();
        bindSkillView();
    }

    /**
     * The MuteMsg, KickOut and MakeBlack cases close the sheet later, after a confirmation or a
     * server response; every other case dismisses right away.
     */
    private void onToolClicked(RoomCardTool roomCardTool) {
        switch (roomCardTool) {
            case MuteMsg:
                toggleMute();
                break;
            case KickOut:
                // Ask for confirmation before kicking the user out
                RoomDialogHelper.showConfirmDialog(getContext(), ResourceUtils.getString(R.string.tip_kick_out, nickName),
                        (materialDialog, dialogAction) -> {
                            actionListener.kickOut(userId);
                            dismiss();
                        });
                break;
            case MakeBlack:
                loadBlackReasons(userId);
                break;
            case MuteVoice:
                // Passes the inverse of isOwner, the same value that set the adapter's MuteVoice
                // flag in initView.
                actionListener.muteVoice(userId, !isOwner);
                dismiss();
                break;
            case MakeLeaveSeat:
                actionListener.makeLeaveSeat(userId);
                dismiss();
                break;
            case LockSeat:
                actionListener.lockSeat(userId);
                dismiss();
                break;
            case CountDown:
                countDownAction();
                dismiss();
                break;
        }
    }

    /**
     * First step of blacklisting: the server blacklist call. Only its onSuccess goes on to
     * addToBlacklist, and this method issues no dismiss on failure.
     */
    private void blockUser(String userId, String reason) {
        register(ChatRoomApi.setChatroomBlackUser(ChatRoomHelper.getChatroomId(), userId, reason)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        addToBlacklist(userId);
                    }
                }));
    }

    /**
     * Uses the message room id here, not the chatroom id used for the blacklist call, with the
     * reason tag black_add; the sheet closes whether the kick succeeds or fails.
     */
    private void addToBlacklist(String userId) {
        register(ChatRoomHelper.kickOutUser(ChatRoomHelper.getMessageRoomId(), userId, "black_add")
                .subscribeWith(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                dismiss();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismiss();
            }
        }));
    }

    /**
     * Worked cases: when the current user is seated and the target is muted, all six tools listed
     * below are added in this order. Seated with an unmuted target gives MuteMsg, KickOut and
     * MakeBlack. When the current user is not seated, canInviteUser must pass; that case gives
     * KickOut and MakeBlack, preceded by MuteMsg only if the target is not muted. In any other
     * case the list is empty.
     */
    @NonNull
    private List<RoomCardTool> buildToolList() {
        List<RoomCardTool> toolList = new ArrayList<>();
        if (ChatRoomHelper.isCurrentUserSeated()) {
            if (ChatRoomHelper.isUserMuted(userId)) {
                toolList.add(RoomCardTool.MuteVoice);
                toolList.add(RoomCardTool.MakeLeaveSeat);
                toolList.add(RoomCardTool.LockSeat);
                toolList.add(RoomCardTool.KickOut);
                toolList.add(RoomCardTool.MakeBlack);
                toolList.add(RoomCardTool.CountDown);
            } else {
                toolList.add(RoomCardTool.MuteMsg);
                toolList.add(RoomCardTool.KickOut);
                toolList.add(RoomCardTool.MakeBlack);
            }
        } else {
            if (RoomPermissions.canInviteUser(userId)) {
                if (!ChatRoomHelper.isUserMuted(userId)) {
                    toolList.add(RoomCardTool.MuteMsg);
                }
                toolList.add(RoomCardTool.KickOut);
                toolList.add(RoomCardTool.MakeBlack);
            }
        }
        return toolList;
    }

    private void refreshFollowButton() {
        // Called when the view is bound and after each successful follow toggle, so the text and
        // colour match followed.
        mBtnFollow.setText(followed ? R.string.followed : R.string.follow);
        mBtnFollow.setTextColor(ResourceUtils.getColor(followed ? R.color.mainThemeDescriptionColor : R.color.color_222222));
    }

    private void loadTempMuteState() {
        // Outside a room there is no session to query, so the toggle keeps its default and
        // isTempMuted stays false.
        if (!ChatRoomHelper.isInRoom()) {
            return;
        }
        register(ChatRoomHelper.getRoomSession().fetchMember(userId, true)
                .subscribeWith(new SimpleSubscriber<AudioChatRoomMember>() {
            @Override
            public void onNext(AudioChatRoomMember audioChatRoomMember) {
                isTempMuted = audioChatRoomMember.isTempMute();
                // Redraws every cell so the MuteMsg tile shows the fetched state.
                if (toolsAdapter != null) {
                    toolsAdapter.setMuteMsgOn(isTempMuted);
                    toolsAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void bindSkillView() {
        // A null or empty skill string hides the whole skill row; otherwise the name is shown and
        // the create-order link is wired.
        if (TextUtils.isEmpty(userCard.UserCardSkillNames)) {
            layoutSkill.setVisibility(View.GONE);
        } else {
            layoutSkill.setVisibility(View.VISIBLE);
            tvSkillName.setText(userCard.UserCardSkillNames);
            tvCreateOrder.setOnClickListener(v -> {
                // This handler allows a null listener and closes the sheet either way.
                if (actionListener != null) {
                    actionListener.createOrder(userId);
                }
                dismiss();
            });
        }
    }

    @OnClick(R2.id.btn_at)
    public void onAt() {
        actionListener.onAt2(nickName);
        dismiss();
    }

    @OnClick(R2.id.btn_reward)
    public void onRewardClicked() {
        // The target id and name are stored in the shared ChatRoomState before the listener runs,
        // so both are set by the time onReward is called.
        ChatRoomState.getInstance().setPendingCode(userId);
        ChatRoomState.getInstance().onCodeChanged(nickName);
        actionListener.onReward();
        dismiss();
    }

    @OnClick(R2.id.btn_chat)
    public void onChat() {
        // Packs avatar, name and id into a ChatExtra, passed under the key CHAT_extra to the
        // routed screen.
        ChatExtra<Object> extra = new ChatExtra<>();
        extra.avatar = userCard.Avatar;
        extra.name = nickName;
        extra.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CHAT_extra", extra);
        // Open the half-screen private chat with this user
        ARouter.getInstance().build("/message/p2p/half").with(bundle).withFlags(67108864).navigation(getContext());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        actionListener = null;
        super.onDestroyView();
    }

    @OnClick(R2.id.btnFollow)
    public void onMBtnFollowClicked() {
        if (followed) {
            register(ChatRoomApi.unFollowUser(userId).subscribeWith(new ApiSubscriber<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    followed = false;
                    refreshFollowButton();
                }
            }));
        } else {
            register(ChatRoomApi.followUser(userId).subscribeWith(new ApiSubscriber<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    followed = true;
                    refreshFollowButton();
                }
            }));
        }
    }

    /**
     * Seat mode maps to stopCountDown; otherwise startCountDown is called.
     */
    public void countDownAction() {
        if (isSeatMode) {
            actionListener.stopCountDown();
        } else {
            actionListener.startCountDown();
        }
    }

    /**
     * Picks cancel or mute from isTempMuted and sends the chatroom id, the target id and micIndex;
     * the sheet closes on success and on failure alike.
     */
    public void toggleMute() {
        if (isTempMuted) {
            register(ChatRoomCommandApi.cancelMuteUser(ChatRoomHelper.getChatroomId(), userId, micIndex)
                    .subscribeWith(new ApiSubscriber<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    dismiss();
                }

                @Override
                protected void onFailure(Throwable e) {
                    dismiss();
                }
            }));
        } else {
            register(ChatRoomCommandApi.muteUser(ChatRoomHelper.getChatroomId(), userId, micIndex)
                    .subscribeWith(new ApiSubscriber<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    dismiss();
                }

                @Override
                protected void onFailure(Throwable e) {
                    dismiss();
                }
            }));
        }
    }

    /**
     * Requests the reason list for the current room template type; the result decides in
     * showBlackReasons whether to prompt for a reason.
     */
    private void loadBlackReasons(String targetUserId) {
        register(ChatRoomApi.getChatroomBlackReasonList(ChatRoomHelper.getRoomTemplate().getType())
                .subscribeWith(new ApiSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> reasonList) {
                showBlackReasons(targetUserId, reasonList);
            }
        }));
    }

    private void showBlackReasons(String targetUserId, List<String> reasonList) {
        // Without reasons to choose from, blacklist directly with an empty reason
        if (reasonList == null || reasonList.isEmpty()) {
            blockUser(targetUserId, "");
        } else {
            BlackReasonDialog dialog = BlackReasonDialog.newInstance(reasonList,
                    blackReason -> blockUser(targetUserId, blackReason));
            // Shown through the child fragment manager, so the reason dialog belongs to this
            // sheet.
            dialog.show(getChildFragmentManager());
        }
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    /**
     * Must run before the view is created. MeFollowTa equal to the string 1 counts as followed;
     * any other value, null included, counts as not followed.
     */
    public void setUserCard(ChatroomUserCardModel userCard) {
        this.userCard = userCard;
        this.userId = userCard.UserId;
        this.nickName = userCard.NickName;
        this.followed = "1".equals(userCard.MeFollowTa);
    }

    public void setSeatMode(boolean seatMode) {
        isSeatMode = seatMode;
    }

    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
    }

    public void setActionListener(ToolActionListener listener) {
        actionListener = listener;
    }

    /**
     * State is set through setters rather than arguments, so none of it is restored if the system
     * recreates the fragment; the listener is supplied separately through setActionListener.
     */
    public static RoomUserInfoDialog newInstance(ChatroomUserCardModel userCard, boolean isOwner,
                                                 int index, boolean isSeatMode) {
        RoomUserInfoDialog dialog = new RoomUserInfoDialog();
        dialog.setUserCard(userCard);
        dialog.setOwner(isOwner);
        dialog.setSeatMode(isSeatMode);
        dialog.setMicIndex(index);
        return dialog;
    }

    /**
     * Callbacks through which the host performs the room actions this sheet does not handle
     * itself; this sheet dismisses itself after calling them.
     */
    public interface ToolActionListener {
        void onAt2(String nickName);

        void onReward();

        void makeLeaveSeat(String userId);

        void lockSeat(String userId);

        void kickOut(String userId);

        void startCountDown();

        void stopCountDown();

        void muteVoice(String userId, boolean mute);

        void createOrder(String userId);

        void onAvatarClick(String userId);
    }
}
