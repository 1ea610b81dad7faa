/*
 * Holds a seat type and an icon with its size. iconIsValid is true only for a non-empty Icon whose
 * width and height are both positive.
 */
package cn.fenlador.chatroom.entity

import android.text.TextUtils

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class OnlineGuard : Serializable {
    var SeatType: String = "0"
    var Icon = ""
    var IconWidth = 0
    var IconHeight = 0

    fun iconIsValid(): Boolean {
        return !TextUtils.isEmpty(Icon) && IconWidth > 0 && IconHeight > 0
    }
}
