/*
 * Describes one user's share of an envelope: its id, amount, best flag, user name and user id. It
 * is parceled on its own and also nested inside both the detail list and the snatch result.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SnatchRedEnvelopeResultItem(
    val RedEnvelopeId: String = "",
    val Amount: Int = 0,
    val Best: Boolean = false,
    val UserName: String = "",
    val UserId: String = ""
) : Parcelable {
    /**
     * Field order must match writeToParcel exactly. Parent objects call this CREATOR in the middle
     * of their own data, so a mismatch would shift every value read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(RedEnvelopeId)
        parcel.writeInt(Amount)
        // Best is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (Best) 1 else 0)
        parcel.writeString(UserName)
        parcel.writeString(UserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnatchRedEnvelopeResultItem> {
        override fun createFromParcel(parcel: Parcel): SnatchRedEnvelopeResultItem {
            return SnatchRedEnvelopeResultItem(parcel)
        }

        override fun newArray(size: Int): Array<SnatchRedEnvelopeResultItem?> {
            return arrayOfNulls(size)
        }
    }
}
