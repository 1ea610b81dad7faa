/*
 * Carries five string values about a gift (image, target user name and id, store id and count) as
 * a Parcelable, so they can be passed through a Bundle or Intent. writeToParcel and ParamsCreator
 * must handle the fields in the same order.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *    desc   : 礼物参数
 */

@Keep
data class GiveGiftParams(
    val GiftImage: String ,  //java.lang.String
    val TargetUserName: String ,  //java.lang.String
    val TargetUserId: String ,  //java.lang.String
    val UserStoreId: String ,  //java.lang.String
    val Count: String ,  //java.lang.String
) : Parcelable {
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(GiftImage)
            writeString(TargetUserName)
            writeString(TargetUserId)
            writeString(UserStoreId)
            writeString(Count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiveGiftParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<GiveGiftParams> {
        /**
         * Reads the five strings by position, in the order writeToParcel wrote them, and passes
         * them to the constructor in declaration order.
         */
        override fun createFromParcel(source: Parcel): GiveGiftParams = GiveGiftParams(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
        )

        override fun newArray(size: Int): Array<GiveGiftParams?> = arrayOfNulls(size)
    }
}
