package cn.fenlador.chatroom.util

/**
 * 从服务端下发的 Map 里取字段，同 ChatRoomUtils.getMapString / parseMapList。
 */
fun Map<String, Any?>.getMapString(key: String): String = ChatRoomUtils.getMapString(this, key)

fun <T> Map<String, Any?>.parseMapList(key: String, clazz: Class<T>): MutableList<T>? = ChatRoomUtils.parseMapList(this, key, clazz)
