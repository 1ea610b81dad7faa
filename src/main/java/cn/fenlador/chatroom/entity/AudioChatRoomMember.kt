/*
 * Models one chat-room member, built from an SDK ChatRoomMember (account, mute flag and enter
 * time, then profile strings from its extension map), from an enter-room attachment copied field
 * by field, or from a bare user id. Flags kept as "1"/"0" strings become Booleans through getters.
 * Seat, admin, guard and role-icon values are fetched from room helpers on every read, so they
 * follow the room's current state. equals and hashCode use only UserId, so list lookups match
 * members by id. update and updateExtension re-run the same parsing on an existing instance.
 */
package cn.fenlador.chatroom.entity

import android.text.TextUtils
import cn.fenlador.baselib.data.entity.user.UserVipConfig
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.diamond.VipLevelHelper
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment
import cn.fenlador.chatroom.model.SeatRole
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.chatroom.util.RoomRoleUtils
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember

class AudioChatRoomMember {
    @JvmField
    var NickName: String? = null
    @JvmField
    var Avatar: String? = null
    @JvmField
    var UserNo: String? = null
    @JvmField
    var UserId: String? = null
    /**
     * "1" marks a super manager, as read by isSuperManager, memberFlagRes and hideInOnlineList.
     */
    var SuperManager: String? = null

    @JvmField
    var seatRole: SeatRole? = null

    /**
     * 是否被临时禁言 {0：正常 1：禁言}
     */
    @JvmField
    var IsTempMute: String? = null

    /**
     * 为 "1" 时不在在线列表中显示
     */
    var RoomOnlineHidden: String? = null
    @JvmField
    var Gender: String = "0"
    @JvmField
    var Birthday: String? = null
    @JvmField
    var VipLevel: String? = null
    private var NameColor: String? = null
    var MountUrl: String? = null
    var MountName: String? = null
    var vipConfig: UserVipConfig? = null
    var userIcons: List<VipIcon>? = null
    /**
     * Written only by the constructors and init; the attachment path stamps the local clock
     * instead of an SDK time.
     */
    var enterTime: Long = 0L
        private set
    @JvmField
    var operatorNick: String? = ""
    /**
     * Computed once at construction or update, unlike isHost and isAdmin, which are looked up on
     * each read.
     */
    var isCreator = false

    val isSuperManager: Boolean
        get() = "1" == SuperManager

    val isTempMute: Boolean
        get() = "1" == IsTempMute

    val isHost: Boolean
        get() = ChatRoomHelper.isUserSeated(UserId)

    val isAdmin: Boolean
        get() = ChatRoomHelper.isAdmin(UserId)

    val guardStatus: Int
        get() = ChatRoomManager.getInstance().getGuardSeatType(UserId)

    /**
     * A member built from a user id alone has neither avatar nor nickname, so it is invalid.
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(Avatar) || !TextUtils.isEmpty(NickName)

    constructor(chatRoomMember: ChatRoomMember) {
        init(chatRoomMember)
    }

    /**
     * IsTempMute and RoomOnlineHidden are not set here and stay null, so isTempMute is false and
     * only SuperManager can hide this member.
     */
    constructor(attachment: EnterChatRoomAttachment) {
        NickName = attachment.NickName
        Avatar = attachment.Avatar
        UserId = attachment.UserId
        UserNo = attachment.UserNo
        Birthday = attachment.Birthday
        Gender = attachment.Gender
        VipLevel = attachment.VipLevel
        SuperManager = attachment.SuperManager
        isCreator = ChatRoomHelper.isRoomOwner(attachment.UserId)
        NameColor = attachment.NameColor
        enterTime = System.currentTimeMillis()
        MountName = attachment.MountName
        MountUrl = attachment.MountUrl
        vipConfig = attachment.VipConfig
        userIcons = attachment.VipIconList
    }

    /**
     * Leaves every other field at its default; since equality uses only UserId, such an instance
     * can still match a fully built member in a collection.
     */
    constructor(userId: String) {
        UserId = userId
    }

    val memberFlagRes: Int
        get() = RoomRoleUtils.getRoleIcon(UserId, "1" == SuperManager)

    /**
     * Avatar and NickName from the SDK member are set first and are then overwritten by
     * parseExtension whenever the extension map is non-null.
     */
    private fun init(chatRoomMember: ChatRoomMember) {
        UserId = chatRoomMember.account
        // Turns the SDK Boolean into the same "1"/"0" string form that isTempMute compares
        // against.
        IsTempMute = if (chatRoomMember.isTempMuted) "1" else "0"
        isCreator = ChatRoomHelper.isRoomOwner(UserId)
        enterTime = chatRoomMember.enterTime
        Avatar = chatRoomMember.avatar
        NickName = chatRoomMember.nick
        parseExtension(chatRoomMember.extension)
    }

    override fun equals(other: Any?): Boolean {
        // Two members that both have a null UserId compare equal, and hashCode gives 0 for both.
        return if (other is AudioChatRoomMember) TextUtils.equals(other.UserId, UserId)
        else false
    }

    val vipLevel: Int
        get() {
            return NumberConvertUtils.toInt(VipLevel)
        }

    /**
     * Only the extension-derived fields change; account, mute flag and enter time stay as they
     * were.
     */
    fun updateExtension(extension: Map<String, Any?>?) {
        parseExtension(extension)
    }

    val nameColor: Int
        get() {
            return ColorUtils.parseColor(NameColor, VipLevelHelper.getUserNameColor())
        }

    /**
     * Same as nameColor, except that the default comes from getUserNameColor(true).
     */
    val nameColorForDialog: Int
        get() {
            return ColorUtils.parseColor(NameColor, VipLevelHelper.getUserNameColor(true))
        }

    override fun hashCode(): Int {
        var result: Int = UserId?.hashCode() ?: 0
        return result
    }

    /**
     * Super managers are hidden regardless of RoomOnlineHidden.
     */
    fun hideInOnlineList(): Boolean {
        return isSuperManager || "1" == RoomOnlineHidden
    }

    fun update(member: ChatRoomMember) {
        init(member)
    }

    private fun parseExtension(extension: Map<String, Any?>?) {
        // With a null map, every field keeps its earlier value; otherwise each key below is
        // assigned even when the map lacks it.
        if (extension == null) return

        //解析userNo
        UserNo = ChatRoomUtils.getMapString(extension, "UserNo")
        //解析nickName
        NickName = ChatRoomUtils.getMapString(extension, "NickName")
        //解析avatar
        Avatar = ChatRoomUtils.getMapString(extension, "Avatar")
        //解析Birthday
        Birthday = ChatRoomUtils.getMapString(extension, "Birthday")
        //解析Gender
        Gender = ChatRoomUtils.getMapString(extension, "Gender")
        //解析RoomOnlineHidden
        RoomOnlineHidden = ChatRoomUtils.getMapString(extension, "RoomOnlineHidden")
        vipConfig = ChatRoomUtils.parseVipConfigFromMap(extension)
        // The name color comes only from the VIP config, so it becomes null when no config parses.
        NameColor = vipConfig?.nameColor
        // Prefers the config's level. For example, if the config is null, this yields "" and the
        // top-level "VipLevel" key is read instead.
        VipLevel = vipConfig?.vipLevel ?: ""
        if (VipLevel.isNullOrEmpty()) {
            VipLevel = ChatRoomUtils.getMapString(extension, "VipLevel")
        }
        userIcons = vipConfig?.vipIconList
        //解析SuperManager
        SuperManager = ChatRoomUtils.getMapString(extension, "SuperManager")
    }

}
