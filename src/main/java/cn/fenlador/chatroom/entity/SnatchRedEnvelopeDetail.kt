/*
 * Wraps an optional list of snatch result items and writes it into a Parcel as a presence marker,
 * a count and then each item in order. The constructor reads the same layout back, so a null list
 * and an empty list stay distinct: null writes only 0, while empty writes 1 followed by a size of
 * 0.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SnatchRedEnvelopeDetail(
    val ItemList: List<SnatchRedEnvelopeResultItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // a 1/0 marker, then the size and the items
        if (parcel.readInt() != 0) {
            // Reads the count written after the marker. For example, a size of 3 calls the item
            // CREATOR three times in a row.
            val size = parcel.readInt()
            val list = ArrayList<SnatchRedEnvelopeResultItem>(size)
            repeat(size) {
                list.add(SnatchRedEnvelopeResultItem.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ItemList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, 0) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnatchRedEnvelopeDetail> {
        override fun createFromParcel(parcel: Parcel): SnatchRedEnvelopeDetail {
            return SnatchRedEnvelopeDetail(parcel)
        }

        override fun newArray(size: Int): Array<SnatchRedEnvelopeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
