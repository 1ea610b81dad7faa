/*
 * Rebuilds an ImageInfo by reading the URL, width and height in the order ImageInfo.writeToParcel
 * wrote them, and newArray returns an array of nulls.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class ImageInfoCreator : Parcelable.Creator<ImageInfo> {
    override fun createFromParcel(parcel: Parcel): ImageInfo {
        return ImageInfo(parcel.readString(), parcel.readString(), parcel.readString())}

    override fun newArray(size: Int): Array<ImageInfo?> {
        return arrayOfNulls(size)
    }
}
