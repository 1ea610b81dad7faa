/*
 * Declares what room logic can ask of the panel that shows the room. It covers seats by index,
 * gift and charm numbers, activity lists, user cards, tips and effects, plus a release step. It
 * extends ContextProvider, so whoever implements it must also supply what that interface requires.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.ChatRoomActivityModel;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.model.RoomInfo;
import cn.fenlador.chatroom.ui.base.ContextProvider;

import java.util.List;

public interface ChatRoomPanelView extends ContextProvider {
    void closePanel();

    void dismissPanel();

    void hideActivities();

    void hideGiftBar(int index);

    /**
     * isActive and isPanelVisible are the only queries here, so callers can check the panel's
     * state before driving it. Every other method returns void.
     */
    boolean isActive();

    boolean isPanelVisible();

    void onSeatTap(int seatIndex);

    void onShowGiftDialog();

    void playEnterEffect();

    void refreshPanel();

    void releaseResources();

    void removeSeatAt(int seatIndex);

    void showActivities(List<ChatRoomActivityModel> activities);

    void showBadge(int count);

    void showCharmRank(ChatRoomRoundCharmModel.UserCharmInfoModel userCharmInfoModel);

    void showCountdown(int seconds);

    void showGiftCount(int count);

    void showMessage(String message);

    void showRoomTip(String tip);

    void showRoundCharm(int charm);

    void showSeatFrame(RoomSeatFrameAttachment roomSeatFrameAttachment);

    void showSeatInfo(RoomInfo seatInfo);

    void showStreak(int streak);

    void showUserCardPanel(ChatroomUserCardModel chatroomUserCardModel);

    /**
     * Both seat updates take a seat index and a plain int, so a caller can change one seat's
     * number without building a full RoomInfo.
     */
    void updateCharm(int seatIndex, int charm);

    void updateGiftCount(int seatIndex, int count);

    void updateSeatInfo(RoomInfo seatInfo, int seatIndex, boolean visible);

    void clearScreen();
}
