/*
 * Rebuilds an Image by reading the key, width and height in the order Image.writeToParcel writes
 * them, and newArray returns a null-filled array.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class ImageCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image {
        return Image(parcel.readString(), parcel.readString(), parcel.readString())}

    override fun newArray(size: Int): Array<Image?> {
        return arrayOfNulls(size)
    }
}
