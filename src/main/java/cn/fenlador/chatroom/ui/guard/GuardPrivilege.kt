/*
 * Turns one ChatRoomSeatInfo into a Serializable guard privilege record. It copies the icon,
 * title, texts, reach flag and days into mutable fields, and maps the raw SeatType to a SeatRole
 * through SeatRole.getSeatRole.
 */
package cn.fenlador.chatroom.ui.guard

import androidx.annotation.Keep

import cn.fenlador.chatroom.entity.ChatRoomSeatInfo
import cn.fenlador.chatroom.model.SeatRole

import java.io.Serializable

@Keep
class GuardPrivilege(seatInfo: ChatRoomSeatInfo) : Serializable {
    var icon: String? = ""

    // 特权
    var seatType: SeatRole = SeatRole.getSeatRole(seatInfo.SeatType)

    // 标题
    var title: String

    // 说明
    var iconDesc: String

    // 开通条件
    var openDesc: String

    // 是否开通
    var isOpen: Boolean

    // 剩余天数
    var surplusDays: String

    //展示Text
    var openText: String

    /**
     * Non-null fields without initializers get their only value here, and icon's initializer is
     * replaced by seatInfo.Icon.
     */
    init {
        this.icon = seatInfo.Icon
        this.title = seatInfo.Title
        this.iconDesc = seatInfo.IconText
        this.openDesc = seatInfo.Remark
        this.isOpen = seatInfo.Reach
        this.surplusDays = seatInfo.Days
        openText = seatInfo.ButtonText
    }
}
