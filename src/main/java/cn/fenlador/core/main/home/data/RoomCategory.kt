/*
 * Maps one raw map onto a room tab. convert overwrites all four fields from TabId, TabIcon,
 * TabName and Schema and returns itself for chaining.
 */
package cn.fenlador.core.main.home.data

import cn.fenlador.chatroom.util.getMapString

/**
 * 房间分类
 */
class RoomCategory(
        var tabId: String? = "",
        var tabIcon: String? = "",
        var tabName: String? = "",
        var schema: String? = ""
) {
    fun convert(map: Map<String, Any>): RoomCategory {
        tabId = map.getMapString("TabId")
        tabIcon = map.getMapString("TabIcon")
        tabName = map.getMapString("TabName")
        schema = map.getMapString("Schema")
        return this
    }
}
