/*
 * Holds one record with an envelope id, an amount, a best flag, a sender name and a show time, and
 * parcels it as three strings and two ints.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SnatchRedEnvelopeHistoryItem(
    val RedEnvelopeId: String = "",
    val Amount: Int = 0,
    val Best: Boolean = false,
    val FromUserName: String = "",
    val ShowTime: String = ""
) : Parcelable {
    /**
     * Reads in writeToParcel's order. Each !! relies on the string having been written non-null,
     * which the non-null String properties ensure.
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
        // Best is written as 1 or 0 and read back as true whenever the int is not 0.
        parcel.writeInt(if (Best) 1 else 0)
        parcel.writeString(FromUserName)
        parcel.writeString(ShowTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnatchRedEnvelopeHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SnatchRedEnvelopeHistoryItem {
            return SnatchRedEnvelopeHistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<SnatchRedEnvelopeHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
