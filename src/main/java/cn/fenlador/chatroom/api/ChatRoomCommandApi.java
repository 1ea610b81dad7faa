/*
 * Wraps the seat-control and blind-date room commands as RxJava Flowables. Nearly every public
 * method funnels into send. send builds the form through param (room id, command code, target
 * user, seat index, seat type, seconds) and posts it to sendChatroomCommand. select and
 * cancelSelect reuse param but add MySeatIndex before building. getChatroomSeatAndQueueInfo is the
 * only call to a different endpoint, and every result passes through ResponseFunc and
 * RxSchedulers.toMain before reaching the caller.
 */
package cn.fenlador.chatroom.api;

import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.chatroom.Command;
import cn.fenlador.chatroom.entity.ChatRoomInfoModel;

import io.reactivex.Flowable;

/**
 * 麦位指令：上麦、下麦、排麦、锁麦、禁麦、主持、倒计时、交友房环节与选择。每条指令都发到
 * sendChatroomCommand，Command 为 {@link Command} 的指令码；服务端执行后通过云信把变化
 * （CommandModel）推给房间里的每个人。
 * 和 ChatRoomApi 一样，数字以字符串发送；SeatIndex 为 -1 表示由服务端选第一个空麦位。
 */
public class ChatRoomCommandApi {

    /**
     * 麦位与排麦队列
     */
    public static Flowable<ChatRoomInfoModel> getChatroomSeatAndQueueInfo(String chatroomId) {
        // Sends only ChatroomId, and maps the response into a ChatRoomInfoModel instead of the
        // Boolean the command calls return.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomSeatAndQueueInfo(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<ChatRoomInfoModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 离开房间（下麦、退出排麦）
     *
     * @param identifier 自己的麦位序号，主持位为 "master"
     */
    public static Flowable<Boolean> userLeave(String chatroomId, String identifier) {
        // The identifier travels in the SeatIndex slot, so that slot carries either a seat number
        // or "master"; UserId and SeatType are empty and Seconds is "0".
        return send(chatroomId, Command.LEAVE_ROOM, "", identifier, "", 0);
    }

    /**
     * 申请上麦（自由上麦的房间直接上麦）
     */
    public static Flowable<Boolean> speakRequest(String chatroomId, String seatType, int seatIndex) {
        // The int seat index is sent as a string, e.g. seat 3 goes out as SeatIndex "3"; UserId
        // stays empty and the seat type is passed through.
        return send(chatroomId, Command.REQUEST_SPEAK, "", String.valueOf(seatIndex), seatType, 0);
    }

    public static Flowable<Boolean> cancelSpeakRequest(String chatroomId) {
        // No seat applies here, so SeatIndex is the literal "-1" and the other slots are empty.
        return send(chatroomId, Command.CANCEL_REQUEST_SPEAK, "", "-1", "", 0);
    }

    public static Flowable<Boolean> speakAccept(String chatroomId, String seatType, int seatIndex, String userId) {
        // Fills UserId with the accepted user as well as the seat type and index, unlike
        // speakRequest, which leaves UserId empty.
        return send(chatroomId, Command.ACCEPT_SPEAK, userId, String.valueOf(seatIndex), seatType, 0);
    }

    public static Flowable<Boolean> speakReject(String chatroomId, String userId) {
        // Identifies only the rejected user; SeatIndex is "-1" and SeatType is empty.
        return send(chatroomId, Command.REJECT_SPEAK, userId, "-1", "", 0);
    }

    /**
     * 房管把用户抱上麦
     */
    public static Flowable<Boolean> speakByMaster(String chatroomId, String userId, int seatIndex) {
        // Carries both the target user and the seat index, but leaves SeatType empty, unlike
        // speakRequest and speakAccept.
        return send(chatroomId, Command.SPEAK_BY_HOST, userId, String.valueOf(seatIndex), "", 0);
    }

    /**
     * 房管把用户抱下麦
     */
    public static Flowable<Boolean> speakFinishedByMaster(String chatroomId, String userId, int seatIndex) {
        // Same form as speakByMaster, differing only in the command code.
        return send(chatroomId, Command.SPEAK_FINISHED_BY_HOST, userId, String.valueOf(seatIndex), "", 0);
    }

    /**
     * 自己下麦
     */
    public static Flowable<Boolean> speakFinished(String chatroomId, int seatIndex) {
        // Identifies only the seat; UserId is empty because the sender is the one leaving.
        return send(chatroomId, Command.SPEAK_FINISHED, "", String.valueOf(seatIndex), "", 0);
    }

    /**
     * The mute, unmute, lock and open seat commands each send just the seat index, with UserId and
     * SeatType empty.
     */
    public static Flowable<Boolean> masterMuteSeat(String chatroomId, int seatIndex) {
        return send(chatroomId, Command.HOST_MUTE_SEAT, "", String.valueOf(seatIndex), "", 0);
    }

    public static Flowable<Boolean> masterCancelMuteSeat(String chatroomId, int seatIndex) {
        return send(chatroomId, Command.HOST_CANCEL_MUTE_SEAT, "", String.valueOf(seatIndex), "", 0);
    }

    public static Flowable<Boolean> masterLockSeat(String chatroomId, int seatIndex) {
        return send(chatroomId, Command.HOST_LOCK_SEAT, "", String.valueOf(seatIndex), "", 0);
    }

    public static Flowable<Boolean> masterOpenSeat(String chatroomId, int seatIndex) {
        return send(chatroomId, Command.HOST_OPEN_SEAT, "", String.valueOf(seatIndex), "", 0);
    }

    /**
     * 设为主持（上主持位）
     */
    public static Flowable<Boolean> presideSet(String chatroomId, String userId, int seatIndex) {
        // Sends the new host's user id together with the target seat index.
        return send(chatroomId, Command.SET_PRESIDE, userId, String.valueOf(seatIndex), "", 0);
    }

    /**
     * 下主持位
     */
    public static Flowable<Boolean> presideCancel(String chatroomId, String userId) {
        // Identifies only the user; SeatIndex is the "-1" placeholder.
        return send(chatroomId, Command.PRESIDE_FINISHED, userId, "-1", "", 0);
    }

    /**
     * 禁言
     */
    public static Flowable<Boolean> muteUser(String chatroomId, String userId, int seatIndex) {
        // Carries the user and their seat index; cancelMuteUser sends the same fields with the
        // opposite command code.
        return send(chatroomId, Command.SILENT_USER, userId, String.valueOf(seatIndex), "", 0);
    }

    public static Flowable<Boolean> cancelMuteUser(String chatroomId, String userId, int seatIndex) {
        return send(chatroomId, Command.CANCEL_SILENT_USER, userId, String.valueOf(seatIndex), "", 0);
    }

    /**
     * 交友房：准备环节
     */
    public static Flowable<Boolean> changeToPrepareSection(String chatroomId) {
        // The three section switches carry only the room and command code, with SeatIndex "-1" and
        // every other slot empty or "0".
        return send(chatroomId, Command.SECTION_PREPARE, "", "-1", "", 0);
    }

    /**
     * 交友房：选择环节
     */
    public static Flowable<Boolean> changeToSelectSection(String chatroomId) {
        return send(chatroomId, Command.SECTION_SELECT, "", "-1", "", 0);
    }

    /**
     * 交友房：公布环节
     */
    public static Flowable<Boolean> changeToPublishSection(String chatroomId) {
        return send(chatroomId, Command.SECTION_PUBLISH, "", "-1", "", 0);
    }

    /**
     * 交友房：选择麦上的某人
     *
     * @param seatIndex   对方的麦位
     * @param mySeatIndex 自己的麦位
     */
    public static Flowable<Boolean> select(String chatroomId, String userId, int seatIndex, int mySeatIndex) {
        // Builds the same form as send through param, then appends MySeatIndex before build, so
        // the chooser's own seat travels alongside the target's seat. send cannot be reused here
        // because it builds the form immediately.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .sendChatroomCommand(param(chatroomId, Command.SELECT, userId, String.valueOf(seatIndex), "", 0)
                .putParam("MySeatIndex", String.valueOf(mySeatIndex)).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    public static Flowable<Boolean> cancelSelect(String chatroomId, String userId, int seatIndex, int mySeatIndex) {
        // Mirrors select with CANCEL_SELECT, adding MySeatIndex the same way.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .sendChatroomCommand(param(chatroomId, Command.CANCEL_SELECT, userId, String.valueOf(seatIndex), "", 0)
                .putParam("MySeatIndex", String.valueOf(mySeatIndex)).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 交友房：公布某人的选择
     */
    public static Flowable<Boolean> publish(String chatroomId, String userId, int seatIndex) {
        // Sends the user whose choice is published and that user's seat index.
        return send(chatroomId, Command.PUBLISH_SELECT_RESULT, userId, String.valueOf(seatIndex), "", 0);
    }

    /**
     * 清空排麦队列
     */
    public static Flowable<Boolean> clearWaitList(String chatroomId, String userId) {
        // Sends the given userId with SeatIndex "-1" and no seat type.
        return send(chatroomId, Command.CLEAR_WAIT_QUEUE_LIST, userId, "-1", "", 0);
    }

    /**
     * 麦位倒计时
     */
    public static Flowable<Boolean> startCountdown(String chatroomId, int seatIndex, int seconds) {
        // The only command that sends a non-zero Seconds, e.g. startCountdown(room, 2, 60) sends
        // SeatIndex "2" and Seconds "60".
        return send(chatroomId, Command.START_COUNTDOWN, "", String.valueOf(seatIndex), "", seconds);
    }

    public static Flowable<Boolean> stopCountdown(String chatroomId, int seatIndex) {
        // Seconds is sent as "0", as in every command except startCountdown.
        return send(chatroomId, Command.STOP_COUNTDOWN, "", String.valueOf(seatIndex), "", 0);
    }

    /**
     * Returns an unbuilt builder so callers can append fields such as MySeatIndex. All six keys
     * are put on every call, with "" or "0" in the slots a command does not use.
     */
    private static RequestParam.Builder param(String chatroomId, Command command, String userId, String seatIndex, String seatType, int seconds) {
        return RequestParam.paramBuilder()
            .putParam("ChatroomId", chatroomId)
            .putParam("Command", command.getCommand())
            .putParam("UserId", userId)
            .putParam("SeatIndex", seatIndex)
            .putParam("SeatType", seatType)
            .putParam("Seconds", String.valueOf(seconds));
    }

    private static Flowable<Boolean> send(String chatroomId, Command command, String userId, String seatIndex, String seatType, int seconds) {
        // Builds the request body at once and maps the response into a Boolean.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .sendChatroomCommand(param(chatroomId, command, userId, seatIndex, seatType, seconds).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }
}
