/*
 * Pairs a drawable resource id with optional tip text and parcels them as an int followed by a
 * string.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class TipUiModel(
    @DrawableRes
    val iconRes: Int,
    val tip: String? = ""
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeString(tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TipUiModel> {
        /**
         * Reads back in the same int-then-string order, and a null tip stays null.
         */
        override fun createFromParcel(parcel: Parcel): TipUiModel {
            return TipUiModel(
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<TipUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
