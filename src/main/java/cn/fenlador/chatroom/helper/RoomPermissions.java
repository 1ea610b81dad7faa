/*
 * Answers permission questions for the current user from room state held by ChatRoomHelper: who
 * may operate on members, which role may enter, who may invite someone to the mic, and which room
 * tools to show. Each method is a static check that reads that state at call time, with no
 * caching.
 */
package cn.fenlador.chatroom.helper;

import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.model.ChatRoomRole;
import cn.fenlador.chatroom.model.RoomTemplate;
import cn.fenlador.chatroom.model.RoomTool;

import java.util.ArrayList;
import java.util.List;

public class RoomPermissions {

    /**
     * 检测是否可以操作指定房间成员。
     */
    public static boolean canOperateMember(AudioChatRoomMember targetMember) {
        //排除电台直播模式
        if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Radio) {
            // Radio rooms refuse member operations whatever the user's role.
            return false;
        }

        //占麦才能操作
        if (!ChatRoomHelper.isCurrentUserSeated()) {
            // Only a seated current user may operate, and then only on a target that
            // isChatRoomHelper reports as on the mic.
            return false;
        }

        //只有麦上成员才能操作
        return ChatRoomHelper.isMemberOnMic(targetMember);
    }

    /**
     * True for the owner, an admin or a seated user; only getRoomTools uses it, to grant the
     * online list.
     */
    private static boolean isManager() {
        return ChatRoomHelper.isCurrentUserRoomOwner() || ChatRoomHelper.isCurrentUserAdmin() || ChatRoomHelper.isCurrentUserSeated();
    }

    /**
     * 是否能以指定角色进入房间
     */
    public static boolean canEnterAsRole(ChatRoomRole role) {
        //观众一定可以进入
        if (role == ChatRoomRole.User) {
            // Guest is allowed only in free up-seat rooms; any role other than User or Guest gets
            // false.
            return true;
        }

        //自由上麦房间可以以访客进入
        return ChatRoomHelper.isFreeUpSeat2() && role == ChatRoomRole.Guest;
    }

    /**
     * 是否可以发起邀请上麦
     *
     * @param targetAccount 要邀请的领域用户 account
     */
    public static boolean canInviteUser(String targetAccount) {
        //只有在房间中才要显示
        if (!ChatRoomHelper.isInRoom()) {
            // Outside a room nobody may invite, whatever their role.
            return false;
        }

        //是否是房间主
        boolean isRoomer = ChatRoomHelper.isCurrentUserRoomOwner();
        //房主不能邀请自己
        if (isRoomer && !ChatRoomUserHelper.isCurrentUser(targetAccount)) {
            // If the owner targets themselves this check fails and the code goes on to the admin
            // check, where being the owner still makes it return false.
            return true;
        }

        //是否是房管
        boolean isAdmin = ChatRoomHelper.isCurrentUserAdmin() || ChatRoomHelper.isCurrentUserSuperAdmin();
        //房管不能邀请麦上的(包括房主)
        if (isAdmin && !ChatRoomHelper.isUserSeated(targetAccount) && !ChatRoomHelper.isAdmin(targetAccount) && !ChatRoomHelper.isRoomOwner(targetAccount)) {
            // An admin or super admin may invite only a target who is not seated, not an admin and
            // not the owner.
            return true;
        }

        //默认不能邀请上麦
        return false;

    }

    /**
     * Needs both the dispatch-order template and a seated current user.
     */
    private static boolean isDispatchOrder(RoomTemplate template) {
        return template == RoomTemplate.Dispatch_ORDER && ChatRoomHelper.isCurrentUserSeated();
    }

    /**
     * 返回房间内可使用的工具列表。
     */
    public static List<RoomTool> getRoomTools() {

        RoomTemplate roomTemplate = ChatRoomHelper.getRoomTemplate();

        // Tools are appended in a fixed order. MY_PACKAGE, SWITCH_GIFT_EFFECT, SWITCH_ROOM_MUTE
        // and ROOM_RED_PACKET are always present. For example, an owner who is neither seated nor
        // muted gets 11: password, blacklist, set admin, set host, online list, clear charm,
        // package, background, gift effect, room mute, red packet.
        List<RoomTool> tools = new ArrayList<>();

        //房主、房管
        if (ChatRoomHelper.isCurrentUserRoomOwner() || ChatRoomHelper.isCurrentUserAdmin()) {
            //房间密码
            tools.add(RoomTool.ROOM_PASSWORD);
            //黑名单
            tools.add(RoomTool.BLACK_LIST);
        }

        //房主
        if (ChatRoomHelper.isCurrentUserRoomOwner()) {
            //设置管理员
            tools.add(RoomTool.SET_ADMIN);
            //设置主持人
            tools.add(RoomTool.SET_HOST);
        }

        if (isManager()) {
            tools.add(RoomTool.ONLINE_LIST);
        }

        //房间主持人、房间主
        if (ChatRoomHelper.isCurrentUserRoomOwner() || ChatRoomHelper.isCurrentUserSeated()) {
            //清除魅力值
            tools.add(RoomTool.CLEAR_CHARM);
        }

        if (isDispatchOrder(roomTemplate)) {
            //点麦花样
            tools.add(RoomTool.DISPATCH_ORDER);
        }

        //占麦、上麦、被禁麦
        if (ChatRoomHelper.isCurrentUserSeated() || ChatRoomHelper.isCurrentUserMuted()) {
            //音乐
            tools.add(RoomTool.MUSIC);
        }

        //背包
        tools.add(RoomTool.MY_PACKAGE);

        //房主
        if (ChatRoomHelper.isCurrentUserRoomOwner()) {
            //房间背景
            tools.add(RoomTool.ROOM_BACKGROUND);
        }

        //全屏礼物切换
        tools.add(RoomTool.SWITCH_GIFT_EFFECT);

        //开启 关闭公屏消息
        tools.add(RoomTool.SWITCH_ROOM_MUTE);

        //房间红包
        tools.add(RoomTool.ROOM_RED_PACKET);

        return tools;
    }
}
