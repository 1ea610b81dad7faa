/*
 * Turns the room entry code in AllowEnter into three checks and parcels the three strings in
 * declaration order.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 房间状态
 */
@Keep
data class RoomState(
    /**
     * 是否允许进入房间
     * 1：允许进入
     * 0：不允许进入
     * 2：输入房间密码
     */
    val AllowEnter: String? = "",

    // 当AllowEnter=0 当前值才有效
    val RefuseReason: String? = "",

    // 当AllowEnter=2 当前值才有效
    val RoomPwd: String? = ""
) : Parcelable {

    fun allowEnter(): Boolean {
        return "1" == AllowEnter
    }

    fun forbidEnter(): Boolean {
        return "0" == AllowEnter
    }

    /**
     * Both parts are required: code "2" with a null or empty RoomPwd returns false, and allowEnter
     * and forbidEnter are false too, so that state matches no check.
     */
    fun needPwd(): Boolean {
        return "2" == AllowEnter && !RoomPwd.isNullOrEmpty()
    }

    /**
     * Must read AllowEnter, RefuseReason, RoomPwd in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AllowEnter)
        parcel.writeString(RefuseReason)
        parcel.writeString(RoomPwd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomState> {
        override fun createFromParcel(parcel: Parcel): RoomState {
            return RoomState(parcel)
        }

        override fun newArray(size: Int): Array<RoomState?> {
            return arrayOfNulls(size)
        }
    }
}
