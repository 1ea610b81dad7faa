/*
 * Turns one chat-room command, delivered as a string-keyed map, into a flat model. The constructor
 * hands the map to parseData, which reads each value by a fixed key into a string field. It also
 * takes the vip name colour, level and nobility seat colours from a UserVipConfig parsed out of
 * the same map. Getters return the raw strings or convert the seat index, select index and
 * countdown to int when called. checkCommandVersion compares this command's version with a static
 * counter shared by every instance, and the counter moves only as checks succeed, so the order of
 * checkCommandVersion calls decides which commands pass.
 */
package cn.fenlador.chatroom.im;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.diamond.VipLevelHelper;
import cn.fenlador.baselib.utils.ColorUtils;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.Command;
import cn.fenlador.chatroom.entity.InLoveScene;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommandModel implements Serializable {
    private final String TAG = CommandModel.class.getSimpleName();

    private static final long serialVersionUID = 1L;
    private String userId;
    private String userNo;
    private String avatar;
    private String nickname;
    private String gender;
    private String birthday;
    private String title;
    private String isTop;
    private String charm;
    private String isAdmin;
    private String seatIndex;
    private String superManager;
    private String countDown;

    private String inLove;
    private String seatType;

    private String selectAvatar;
    private String selectIndex;
    private String selectNickname;
    private String selectUserId;

    private String avatarDecoration;
    private String SkewerSeatIcon;

    /**
     * nameColor, vipLevel and NobilitySeatNameColor are copied from userVipConfig in parseData
     * rather than read from their own map keys, and they are overwritten on every parse.
     */
    public String nameColor;
    private String vipLevel;
    public List<String> NobilitySeatNameColor;
    public UserVipConfig userVipConfig;

    public InLoveScene inLoveScene;

    private Command command;

    /**
     * Boxed, so an instance built from a null map has no version; checkCommandVersion treats a
     * null version as 0.
     */
    private Integer version;

    public CommandModel(final Map<String, Object> data) {
        parseData(data);
    }

    /**
     * 校验指令自增版本号
     */
    private static int sCurrentVersion;

    /**
     * Sets the counter that checkCommandVersion compares against; setting 0 makes the next command
     * of any kind pass and adopt its own version.
     */
    public static void setCurrentVersion(int version) {
        sCurrentVersion = version;
    }

    /**
     * Returns whether this command follows the shared counter and, when it does, moves the counter
     * to this command's version; a failed check leaves the counter unchanged. Example with counter
     * 5: a heartbeat with version 5 passes and keeps 5, a non-heartbeat with version 6 passes and
     * sets 6, and a non-heartbeat with version 5 or 7 fails.
     */
    public boolean checkCommandVersion() {
        int newVersion = version == null ? 0 : version;

        // 为0，不管何种指令均通过
        if (sCurrentVersion == 0) {
            // While the counter is 0 any command passes; a command whose own version is 0 keeps
            // the counter at 0, so the next command passes as well.
            sCurrentVersion = newVersion;
            return true;
        }

        // 心跳指令版本号和当前版本一致
        if (command == Command.HEART_CMD && newVersion == sCurrentVersion) {
            sCurrentVersion = newVersion;
            return true;
        }

        // 其他指令版本号比当前版本号大1
        if (command != Command.HEART_CMD && newVersion - sCurrentVersion == 1) {
            sCurrentVersion = newVersion;
            return true;
        }

        return false;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarDecoration() {
        return avatarDecoration;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCharm() {
        return charm;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * Converts countDown on each call with the single-argument toInt.
     */
    public int getCountdownSec() {
        return NumberConvertUtils.toInt(countDown);
    }

    public String getGender() {
        return gender;
    }

    public String getInLove() {
        return inLove;
    }

    public String getIsTop() {
        return isTop;
    }

    /**
     * Parses the vip name colour string, with the non-vip name colour from VipLevelHelper passed
     * as the fallback.
     */
    public int getNameColorInt() {
        return ColorUtils.parseColor(nameColor, VipLevelHelper.getUserNameColor(false));
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Passes -1 as the fallback, unlike getSelectIndex, which uses the single-argument toInt.
     */
    public int getSeatIndex() {
        return NumberConvertUtils.toInt(seatIndex, -1);
    }

    public String getSeatType() {
        return seatType;
    }

    public String getSelectAvatar() {
        return selectAvatar;
    }

    public int getSelectIndex() {
        return NumberConvertUtils.toInt(selectIndex);
    }

    public String getSelectNickname() {
        return selectNickname;
    }

    public String getSelectUserId() {
        return selectUserId;
    }

    public String getSkewerSeatIcon() {
        return SkewerSeatIcon;
    }

    public String getSuperManager() {
        return superManager;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * Returns the raw IsAdmin string, not a boolean.
     */
    public String isAdmin() {
        return isAdmin;
    }

    /**
     * Boolean view of the IsRewardTopOne value, judged by ChatRoomUtils.isNonEmptyOne; getIsTop
     * returns the same value as a raw string.
     */
    public boolean isTop() {
        return ChatRoomUtils.isNonEmptyOne(isTop);
    }

    /**
     * A null map returns at once and leaves every field as it was. Each call overwrites the
     * fields, so parsing again on the same instance replaces the previous command.
     */
    public void parseData(final Map<String, Object> data) {
        if (data == null) return;

        printLog(data);

        // CmdCode is mapped to a Command, which checkCommandVersion needs in order to tell
        // heartbeats from other commands.
        this.command = Command.commandOfValue(ChatRoomUtils.getMapString(data, "CmdCode"));
        this.userId = ChatRoomUtils.getMapString(data, "UserId");
        this.userNo = ChatRoomUtils.getMapString(data, "UserNo");
        this.seatIndex = ChatRoomUtils.getMapString(data, "SeatIndex");
        this.avatar = ChatRoomUtils.getMapString(data, "Avatar");
        this.nickname = ChatRoomUtils.getMapString(data, "NickName");
        this.gender = ChatRoomUtils.getMapString(data, "Gender");
        this.birthday = ChatRoomUtils.getMapString(data, "Birthday");
        // title is read from the RoomName key, not from a Title key.
        this.title = ChatRoomUtils.getMapString(data, "RoomName");
        this.charm = ChatRoomUtils.getMapString(data, "Charm");
        this.isAdmin = ChatRoomUtils.getMapString(data, "IsAdmin");
        this.superManager = ChatRoomUtils.getMapString(data, "SuperManager");
        this.selectIndex = ChatRoomUtils.getMapString(data, "SelectIndex");
        this.selectUserId = ChatRoomUtils.getMapString(data, "SelectUserId");
        this.selectAvatar = ChatRoomUtils.getMapString(data, "SelectAvatar");
        this.selectNickname = ChatRoomUtils.getMapString(data, "SelectNickName");
        this.isTop = ChatRoomUtils.getMapString(data, "IsRewardTopOne");
        this.inLove = ChatRoomUtils.getMapString(data, "InLove");
        this.seatType = ChatRoomUtils.getMapString(data, "SeatType");
        // Version arrives as a string, is converted with toInt and is stored boxed.
        this.version = NumberConvertUtils.toInt(ChatRoomUtils.getMapString(data, "Version"));

        this.avatarDecoration = ChatRoomUtils.getMapString(data, "AvatarDecoration");
        this.SkewerSeatIcon = ChatRoomUtils.getMapString(data, "SkewerSeatIcon");
        this.countDown = ChatRoomUtils.getMapString(data, "CountDown");

        // The three vip fields below come from this one parsed config, so they always change
        // together.
        this.userVipConfig = ChatRoomUtils.parseVipConfigFromMap(data);
        this.nameColor = userVipConfig.getNameColor();
        this.vipLevel = userVipConfig.getVipLevel();
        this.NobilitySeatNameColor = userVipConfig.getNobilitySeatNameColor();

        // InLoveScene is parsed from its own map field into an InLoveScene object.
        this.inLoveScene = ChatRoomUtils.parseMapField(data, "InLoveScene", InLoveScene.class);
    }

    /**
     * Setters cover only the basic profile fields; the other private fields change only through
     * parseData.
     */
    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(final String birthday) {
        this.birthday = birthday;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setUserNo(final String userNo) {
        this.userNo = userNo;
    }


    private void printLog(final Map<String, Object> data) {
    }

}
