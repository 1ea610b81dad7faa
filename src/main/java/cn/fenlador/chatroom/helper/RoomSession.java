/*
 * Runs the room lifecycle across the room managers. exitRoom tears down the float window, audio,
 * state, controller and manager, then posts a leave event. prepareRoom sets up resources, the room
 * manager and the message manager, then enters the IM room. joinChannel wraps the audio join
 * callback as a Flowable.
 */
package cn.fenlador.chatroom.helper;

import cn.fenlador.baselib.utils.log.LogUtil;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.event.ChatRoomEvent;
import cn.fenlador.chatroom.im.callback.ChatRoomMessageManager;
import cn.fenlador.chatroom.ui.floatwindow.FloatWindowManager2;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.ui.room.RoomController;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 房间流程
 */
public class RoomSession {

    /**
     * 退出房间
     */
    public static void exitRoom() {
        // When not in a room, only the screen lock is reset; no teardown or leave event happens.
        if (!ChatRoomHelper.isInRoom()) {
            ChatRoomState.getInstance().setScreenLocked(false);
            return;
        }
        // 不再显示悬浮窗
        FloatWindowManager2.getInstance().destroy();

        // 释放房间资源
        ChatRoomHelper.getRoomSession().isConnected();

        // 释放参数
        ChatRoomHelper.getAudioManager().release();

        // Clears the pending gift and code and marks the user as out of the chat room.
        ChatRoomState.getInstance().leaveRoom();

        RoomController.getInstance().release();

        ChatRoomManager.getInstance().reset2();

        // 发送离开房间的消息
        EventBus.getDefault().post(new ChatRoomEvent(3));

        // The screen lock is cleared on both exit paths, so a later room starts unlocked.
        ChatRoomState.getInstance().setScreenLocked(false);
    }

    /**
     * Resources for the channel type, the room manager and the message manager are set up before
     * the IM enter request is made. Any result becomes true, and errors from enterRoom pass
     * through map unchanged.
     */
    public static Flowable<Boolean> prepareRoom(ChatRoomCreateModel connector) {
        RoomController.getInstance().initRoomResources(connector.AudioChannelType);

        ChatRoomManager.getInstance().init(connector);

        ChatRoomMessageManager.Companion.getInstance().start();

        Flowable<Boolean> observable = RoomController.getInstance().getImSender()
                .enterRoom(connector.MessageRoomId)
                .map(enterChatRoomResultData -> true);

        return observable;
    }

    public static Flowable<Boolean> joinChannel(ChatRoomCreateModel connector) {
        // The join callback's code is turned into a Boolean: 0 emits true and any other value
        // emits false. onComplete is never called, and BUFFER keeps the values if the subscriber
        // is slow.
        Flowable<Boolean> observableChannel = Flowable.create(emitter -> {
            LogUtil.d("joinChannel start");
            RoomController.getInstance().getAudioPlayer().join(connector.ChatroomId, connector.AudioQualityLevel, t -> {
                LogUtil.d("joinChannel end state: " + t);
                emitter.onNext(t == 0);
            });
        }, BackpressureStrategy.BUFFER);
        return observableChannel;
    }
}
