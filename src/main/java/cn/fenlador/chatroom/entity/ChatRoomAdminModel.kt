/*
 * Snapshot of an AudioChatRoomMember for admin views, copied once in init, so later changes to the
 * member do not reach it. The name color is cached from the member's dialog color and is
 * recomputed on read only while it is 0. Icon lookups prefer the copied icon list and fall back to
 * VipConfig, which init does not fill.
 */
package cn.fenlador.chatroom.entity

import cn.fenlador.baselib.data.entity.user.UserVipConfig
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.diamond.VipLevelHelper
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R

class ChatRoomAdminModel(member: AudioChatRoomMember) : ChatRoomModel() {
    @JvmField
    var UserId: String = ""
    @JvmField
    var Avatar: String = ""
    @JvmField
    var NickName: String? = ""// 昵称
    @JvmField
    var Gender: String? = null
    @JvmField
    var Birthday: String? = null

    var VipLevel: String? = ""

    private var nameColor = 0

    var UserNo: String? = null
    var IsOwner: String? = null  //是否是房主
    var IsAdmin: String? = null //是否是管理员
    var SuperManager: String? = null //是否是超级管理员
    var Charm: String? = null //    Charm -> 魅力值
    var SeatType: String? = null  // 座位类型
    var EnterTimeInterval: String? = null //    EnterTimeInterval -> 上麦时长
    var SeatFrameUrl: String? = null   //    SeatFrameUrl ->头像框
    var IsRewardTopOne: String? = null
    var UserSeat: String? = null
    @JvmField
    var VipConfig: UserVipConfig? = null
    var VipIconList: List<VipIcon>? = null

    init {
        // Null id or avatar becomes "" because these fields are non-null.
        this.UserId = member.UserId ?: ""
        this.NickName = member.NickName
        this.Avatar = member.Avatar ?: ""
        this.Gender = member.Gender
        this.Birthday = member.Birthday
        this.VipLevel = member.VipLevel
        // Stores the member's dialog color computed now, not a live link to the member.
        this.nameColor = member.nameColorForDialog
        this.VipIconList = member.userIcons
    }

    val nameColorForDialog: Int
        get() {
            // 0 means not yet computed. For example, with VipLevel "5" the level 5 is below
            // LEVEL_20, so the normal white-background color is stored; at level 20 or above,
            // VipConfig's nameColor is parsed instead.
            if (nameColor == 0) {
                nameColor = if (vipLevelInt < VipLevelHelper.LEVEL_20) {
                    ResourceUtils.getColor(R.color.color_msg_normal_white_bg)

                } else {
                    ColorUtils.parseColor(VipConfig?.nameColor, VipLevelHelper.getUserNameColor())
                }
            }
            return nameColor
        }

    /**
     * VipLevel is parsed through NumberConvertUtils on each read.
     */
    private val vipLevelInt: Int
        get() {
            return NumberConvertUtils.toInt(VipLevel)
        }

    val vipIcons: List<VipIcon>?
        get() {
            // A non-null copied list wins even when it is empty; VipConfig is consulted only when
            // the list is null.
            VipIconList?.let { return it }
            return VipConfig?.vipIconList
        }

    companion object {

        /**
         * 用于序列化
         */
        private const val serialVersionUID = 7411435407363789393L
    }
}
