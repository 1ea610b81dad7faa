/*
 * Holds one prize's name, image, count and sort value as nullable strings, and writes them to and
 * reads them from an Android Parcel.
 */
package cn.fenlador.core.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PrizeItem(var PrizeName: String? = "", var PrizeImg: String? = "",
                var PrizeCount: String? = "", var Sort: String? = "") :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PrizeName)
        parcel.writeString(PrizeImg)
        parcel.writeString(PrizeCount)
        parcel.writeString(Sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrizeItem> {
        override fun createFromParcel(parcel: Parcel): PrizeItem {
            // The strings are read in the same order writeToParcel wrote them: name, image, count,
            // sort. Reordering either side would silently swap fields.
            return PrizeItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PrizeItem?> {
            return arrayOfNulls(size)
        }
    }
}
