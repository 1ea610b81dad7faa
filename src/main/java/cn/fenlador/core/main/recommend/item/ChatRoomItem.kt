/*
 * Converts each dataList element of a recommend entry into a ChatRoomListModel; a null entry or
 * dataList gives an empty list.
 */
package cn.fenlador.core.main.recommend.item

import cn.fenlador.core.entity.home.ChatRoomListModel

class ChatRoomItem(entity: RecommendItemEntity?) : RecommendItemEntity(entity) {

  val chatroomList =
    entity?.dataList?.map {
      ChatRoomListModel().convert(it)
    }?.toMutableList() ?: mutableListOf()

}
