/*
 * Holds one gift's sender id, image url and the start, middle and end points of its flight.
 */
package cn.fenlador.chatroom.widget

import android.graphics.PointF

class GiftFlyData(
    val fromUserId: String,
    val url: String,
    index: Int,
    val from: PointF,
    val center: PointF,
    val to: PointF
) {

    override fun toString(): String {
        return "from: $from, center: $center, to: $to"
    }
}
