/*
 * Pairs a diamond balance with an optional snatch result item for passing through a Parcel. Here
 * the balance long comes first and the item marker second, so the constructor must read them in
 * that same order.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SnatchRedEnvelopeResult(
    val DiamondBalance: Long = 0L,
    val Item: SnatchRedEnvelopeResultItem? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        // a 1/0 marker tells whether the item follows
        if (parcel.readInt() != 0) SnatchRedEnvelopeResultItem.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(DiamondBalance)
        // A null item writes only a 0 marker. A present item writes 1 and then its five fields
        // through its own writeToParcel.
        Item?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnatchRedEnvelopeResult> {
        override fun createFromParcel(parcel: Parcel): SnatchRedEnvelopeResult {
            return SnatchRedEnvelopeResult(parcel)
        }

        override fun newArray(size: Int): Array<SnatchRedEnvelopeResult?> {
            return arrayOfNulls(size)
        }
    }
}
