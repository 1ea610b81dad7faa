/*
 * Builds bottom-sheet menus for the room, a seat, the invite action and a countdown choice, each
 * from a fresh BottomMenuDialog builder. Which items appear and their labels are decided once at
 * build time from the current room and seat state. Each item's click hands off to a method on the
 * matching listener interface. The helper holds no state of its own.
 */
package cn.fenlador.chatroom.helper;

import android.text.TextUtils;

import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.widget.BottomMenuDialog;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.model.SeatStatus;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.widget.SeatView;

public class RoomMenuHelper {

    public interface RoomMenuListener {
        void onMinimize();

        void onLeaveRoom();

        void onCloseRoom();
    }

    public interface CountdownListener {
        void onCountdownSelected(int seconds);
    }

    public interface InviteMenuListener {
        void onUpSeatSelf();

        void onHoldDownMic(String appText);

        void onSelectHost();
    }

    public interface SeatMenuListener {
        void onUpSeatByHost();

        void onMuteSeat(SeatView mSeat);

        void onCancelMute(SeatView mSeat);

        void onLockSeat(SeatView mSeat);

        void onOpenSeat(SeatView mSeat);

        void onStartCountdown(SeatView mSeat);

        void onStopCountdown(SeatView mSeat);
    }

    private static RoomMenuHelper instance;

    public static RoomMenuHelper getInstance() {
        if (instance == null) {
            instance = new RoomMenuHelper();
        }
        return instance;
    }

    /**
     * Items are added as minimize, leave, then close. Close is added when showClosedRoom is true
     * or the current user is a super admin.
     */
    public BottomMenuDialog buildRoomMenu(boolean showClosedRoom, RoomMenuListener listener) {

        BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();

        boolean isSuperAdmin = ChatRoomHelper.isCurrentUserSuperAdmin();

        //最小化
        builder.addItem(ResourceUtils.getString(R.string.minimize), v -> {
            // A null listener is allowed; the item then shows but does nothing when tapped.
            if (listener != null) {
                listener.onMinimize();
            }
        });

        //退出房间
        builder.addItem(ResourceUtils.getString(R.string.leave_room), v -> {
            if (listener != null) {
                listener.onLeaveRoom();
            }
        });

        //关闭房间
        if (showClosedRoom || isSuperAdmin) {
            builder.addItem(ResourceUtils.getString(R.string.close_room), v -> {
                if (listener != null) {
                    listener.onCloseRoom();
                }
            });
        }

        return builder.build();
    }

    /**
     * The seat's mute, lock and countdown states are read once here. Both the labels and the click
     * branches use that snapshot. For example, a seat that is speak-locked at build time shows
     * "cancel mute" and calls onCancelMute even if its state has changed before the tap.
     */
    public BottomMenuDialog buildSeatMenu(SeatView currentSeat, SeatMenuListener listener) {

        boolean seatSpeakLocked = currentSeat.isSpeakLocked();
        // Only SeatStatus.LOCKED counts as locked; every other status offers the lock action.
        boolean seatLocked = currentSeat.getSeatStatus() == SeatStatus.LOCKED;
        boolean seatCountdown = currentSeat.hasBossProgress();

        BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();

        //上麦
        builder.addItem(ResourceUtils.getString(R.string.up_seat_by_host), v -> {
            if (listener != null) {
                listener.onUpSeatByHost();
            }
        });

        //禁麦|解禁
        builder
                .addItem(ResourceUtils.getString(seatSpeakLocked ? R.string.cancel_mute_seat : R.string.mute_seat), v -> {
                    if (listener != null) {
                        if (seatSpeakLocked) {
                            listener.onCancelMute(currentSeat);
                        } else {
                            listener.onMuteSeat(currentSeat);
                        }
                    }
                });

        //锁麦|解锁
        builder.addItem(ResourceUtils.getString(seatLocked ? R.string.open_seat : R.string.lock_seat), v -> {
            if (listener != null) {
                if (seatLocked) {
                    listener.onOpenSeat(currentSeat);
                } else {
                    listener.onLockSeat(currentSeat);
                }
            }
        });

        //开始水晶球||取消水晶球
        builder.addItem(ResourceUtils.getString(seatCountdown ? R.string.stop_countdown : R.string.start_countdown), v -> {
            if (listener != null) {
                if (seatCountdown) {
                    listener.onStopCountdown(currentSeat);
                } else {
                    listener.onStartCountdown(currentSeat);
                }
            }
        });

        return builder.build();
    }


    /**
     * The room code from ChatRoomHelper is compared as an account against the current user. It
     * decides both the hold-down item and the "go up myself" item.
     */
    public BottomMenuDialog buildInviteMenu(InviteMenuListener listener) {
        BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();
        String account = ChatRoomHelper.getRoomCode();
        // The hold-down item needs a non-empty code that is not the current user and a non-empty
        // nickname on the current member. Its label is concatenated in code rather than read from
        // resources.
        if (!TextUtils.isEmpty(account) && !ChatRoomUserHelper.isCurrentUser(account)) {
            String displayNickname = ChatRoomManager.getInstance().getCurrentMember().getNickName();
            if (!TextUtils.isEmpty(displayNickname)) {
                String des = "抱" + displayNickname + "下麦";
                builder.addItem(des, v -> listener.onHoldDownMic(account));
            }
        }

        // Shown when the code is empty or belongs to someone else, so it is hidden only when the
        // code matches the current user.
        if (TextUtils.isEmpty(account) || !ChatRoomUserHelper.isCurrentUser(account)) {
            //我上
            builder.addItem(ResourceUtils.getString(R.string.up_seat_myself), v -> {
                if (listener != null) {
                    listener.onUpSeatSelf();
                }
            });
        }

        //邀请主持
        builder.addItem(ResourceUtils.getString(R.string.select_host), v -> {
            if (listener != null) {
                listener.onSelectHost();
            }
        });
        return builder.build();
    }

    public BottomMenuDialog buildCountdownMenu(CountdownListener listener) {
        BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();

        // Labels and seconds are paired by position. The seconds array must be at least as long as
        // the labels, or tapping a late item throws ArrayIndexOutOfBoundsException.
        String[] chooseWords = ResourceUtils.getStringArray(R.array.countdown_options);
        int[] chooseSecond = ResourceUtils.getIntArray(R.array.countdown_options_second);

        int index = 0;
        for (String option : chooseWords) {
            // A final copy of the index is captured because the lambda cannot use the counter that
            // keeps changing.
            final int position = index;
            builder.addItem(option, v -> listener.onCountdownSelected(chooseSecond[position]));
            index++;
        }

        return builder.build();

    }
}
