/*
 * Serializable visitor profile whose fields are strings that default to empty, except VisitCount,
 * which starts at 1, and VipConfig, which stays null until set.
 */
package cn.fenlador.core.entity.user

import androidx.annotation.Keep

import cn.fenlador.baselib.data.entity.user.UserVipConfig

import java.io.Serializable

@Keep
class VisitorUser : Serializable {
    var UserId: String = ""
    var NickName: String = ""
    var Avatar: String = ""
    var Gender: String = ""
    var BirthDay: String = ""
    var Brief: String = ""
    var VipConfig: UserVipConfig? = null
    var IsNew: String = ""
    var VisitCount: String = "1"
}
