/*
 * Holds one goods entry as seven strings and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR reads them back in that same
 * order, so both lists must change together.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.fenlador.baselib.utils.NumberConvertUtils

@Keep
data class GoodsItem(
        val UserStoreId: String? = "",
        val GoodsId: String? = "",
        val GoodsName: String? = "",
        val GoodsIcon: String? = "",
        val PropIcon: String? = "",
        val PropValue: String? = "",
        var StockQty: String? = ""
) : Parcelable {

    /**
     * Converts PropValue to an Int through NumberConvertUtils.toInt. What a blank or non-numeric
     * value gives depends on that helper.
     */
    fun getUnitValue(): Int {
        return NumberConvertUtils.toInt(PropValue)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(UserStoreId)
            writeString(GoodsId)
            writeString(GoodsName)
            writeString(GoodsIcon)
            writeString(PropIcon)
            writeString(PropValue)
            writeString(StockQty)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsItem> = object : Parcelable.Creator<GoodsItem> {
            override fun createFromParcel(source: Parcel): GoodsItem {
                return GoodsItem(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<GoodsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
