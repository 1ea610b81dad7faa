/*
 * Holds a rock-skewer result as two nullable strings and a string list, flattened to a Parcel in
 * declaration order and read back in the same order.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RockSkewerModel(
        val IsRocked: String?,
        val DefaultSkewerIcon: String?,
        val SkewerResult: MutableList<String>?
) : Parcelable {
    /**
     * Reads IsRocked, DefaultSkewerIcon, then the list, exactly as writeToParcel writes them;
     * createStringArrayList yields a new ArrayList, or null when a null list was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList())

    /**
     * Reordering these writes without changing the constructor would make fields read each other's
     * values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(IsRocked)
        parcel.writeString(DefaultSkewerIcon)
        parcel.writeStringList(SkewerResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RockSkewerModel> {
        override fun createFromParcel(parcel: Parcel): RockSkewerModel {
            return RockSkewerModel(parcel)
        }

        override fun newArray(size: Int): Array<RockSkewerModel?> {
            return arrayOfNulls(size)
        }
    }
}
