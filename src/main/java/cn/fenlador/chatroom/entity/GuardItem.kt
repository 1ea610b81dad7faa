/*
 * Serializable guard entry: level icon and name, plus the guarding user's id, nickname, avatar,
 * remark and contribution value.
 */
package cn.fenlador.chatroom.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class GuardItem : Serializable {

    var LevelIcon: String = ""
    var LevelName: String = ""
    var GuardUserId: String = ""
    var GuardUserNickname: String = ""
    var GuardUserAvatar: String = ""
    var GuardUserRemark: String = ""
    var GuardUserValue: String = ""// 用户贡献值
}
