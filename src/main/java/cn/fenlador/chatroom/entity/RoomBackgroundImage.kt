/*
 * Describes a room background whose ownership and in-use state are string flags, exposed as
 * booleans through hasGot and inUse. It is parcelled as eight strings in declaration order;
 * IsUsing is the only mutable field, changed through setUsing.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RoomBackgroundImage(
    val BackgroundId: String? = "",
    val BackgroundName: String? = "",
    val BackgroundThumb: String? = "",
    val BackgroundImgUrl: String? = "",
    val GetTypeName: String? = "",
    val IsGot: String? = "",
    var IsUsing: String? = "",
    val TagIcon: String? = ""
) : Parcelable {

    /**
     * Only the exact string "1" counts as owned; null, empty or "0" all give false.
     */
    fun hasGot(): Boolean {
        return "1" == IsGot
    }

    fun inUse(): Boolean {
        return "1" == IsUsing
    }

    /**
     * Stores "1" or "0", so inUse then returns the argument; the change is seen by every holder of
     * this instance and alters equals and hashCode.
     */
    fun setUsing(using: Boolean) {
        IsUsing = if (using) "1" else "0"
    }

    /**
     * Reads the eight strings in writeToParcel's order; a field written as null stays null instead
     * of taking the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BackgroundId)
        parcel.writeString(BackgroundName)
        parcel.writeString(BackgroundThumb)
        parcel.writeString(BackgroundImgUrl)
        parcel.writeString(GetTypeName)
        parcel.writeString(IsGot)
        parcel.writeString(IsUsing)
        parcel.writeString(TagIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomBackgroundImage> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundImage {
            return RoomBackgroundImage(parcel)
        }

        override fun newArray(size: Int): Array<RoomBackgroundImage?> {
            return arrayOfNulls(size)
        }
    }
}
