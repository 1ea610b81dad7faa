/*
 * Describes a displayable image by URL, width and height, which are stored as strings and turned
 * into numbers on each read. It is parcelled in the field order that ImageInfoCreator reads, and
 * it can also go through Java serialization.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.NumberConvertUtils

import java.io.Serializable

@Keep
class ImageInfo(

    var ImgUrl: String? = "",
    var Width: String? = "",
    var Height: String? = ""

) : Parcelable, Serializable {

    val widthInt: Int
        get() = NumberConvertUtils.toInt(Width)
    val heightInt: Int
        get() = NumberConvertUtils.toInt(Height)
    /**
     * Gives the aspect ratio as height over width. A converted height of 300 and width of 200
     * gives 1.5. A width that converts to 0 gives Infinity or NaN from float division, not an
     * exception.
     */
    val hWRate: Float
        get() = NumberConvertUtils.toFloat(Height) / NumberConvertUtils.toFloat(Width)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ImgUrl)
        parcel.writeString(Width)
        parcel.writeString(Height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = ImageInfoCreator()
    }
}
