/*
 * Holds one sent red-envelope record, with the amount and quantities as ints and the other fields
 * as non-null strings, parcelled field by field.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SendRedEnvelopeHistoryItem(
    val Id: String = "",
    val Amount: Int = 0,
    val Quantity: Int = 0,
    val QuantityGet: Int = 0,
    val PositionName: String = "",
    val ShowTime: String = "",
    val State: String = ""
) : Parcelable {

    /**
     * Uses !! on every string, which holds for parcels written by writeToParcel since each String
     * field is non-null; a parcel carrying a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Strings and ints are interleaved: Id, Amount, Quantity, QuantityGet, then three strings, so
     * the constructor's reads must change with any edit here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeInt(Amount)
        parcel.writeInt(Quantity)
        parcel.writeInt(QuantityGet)
        parcel.writeString(PositionName)
        parcel.writeString(ShowTime)
        parcel.writeString(State)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendRedEnvelopeHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SendRedEnvelopeHistoryItem {
            return SendRedEnvelopeHistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<SendRedEnvelopeHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
