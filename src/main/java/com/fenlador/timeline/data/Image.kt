/*
 * Holds an image key with its width and height as nullable strings, and parcels them in that order
 * so that ImageCreator can read them back in the same order.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Image(

    var ImgPhotoKey: String? = "",
    var Width: String? = "",
    var Height: String? = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ImgPhotoKey)
        parcel.writeString(Width)
        parcel.writeString(Height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
