/*
 * Maps one raw map onto a recommended user. convert overwrites every field from its capitalised
 * key and returns the same instance, so callers can write RecommendUser().convert(map).
 */
package cn.fenlador.core.main.home.data

import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.chatroom.util.getMapString
import cn.fenlador.chatroom.util.parseMapList

/**
 * 首页推荐Item
 */
class RecommendUser(
        var userId: String? = "",
        var nickName: String? = "",
        var avatar: String? = "",
        var chatroomName: String? = "",
        var vipIcons: List<VipIcon>? = null,
        var roomHot: String? = "",
        var gender: String? = "",
        var birthday: String? = "",
        var schemaUrl: String? = ""
) {

    fun convert(map: Map<String, Any>): RecommendUser {
        userId = map.getMapString("UserId")
        nickName = map.getMapString("NickName")
        avatar = map.getMapString("Avatar")
        chatroomName = map.getMapString("ChatroomName")
        roomHot = map.getMapString("RoomHot")
        gender = map.getMapString("Gender")
        birthday = map.getMapString("Birthday")
        schemaUrl = map.getMapString("SchemaUrl")
        // Icons come from the IconList entry, parsed as VipIcon objects. This is the only field
        // that is not a plain string.
        vipIcons = map.parseMapList("IconList", VipIcon::class.java)
        return this
    }

}
