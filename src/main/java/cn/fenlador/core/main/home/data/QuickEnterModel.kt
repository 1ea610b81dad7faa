/*
 * Fills a quick-enter block from raw maps: update sets the online count and rebuilds items as one
 * RecommendUser per map, returning itself so it can follow construction.
 */
package cn.fenlador.core.main.home.data

import cn.fenlador.chatroom.util.getMapString

class QuickEnterModel(var onlineCount: String? = "",
                      var items: List<RecommendUser>? = null) {
    fun update(map: Map<String, Any>?, list: List<Map<String, Any>>?): QuickEnterModel {
        // A null map makes onlineCount null rather than the default empty string.
        this.onlineCount = map?.getMapString("OnlineCount")
        // Items are left unchanged when there is nothing to convert
        if (list.isNullOrEmpty()) return this
        this.items = mutableListOf<RecommendUser>().apply {
            list.forEach {
                add(RecommendUser().convert(it))
            }
        }
        return this
    }
}
