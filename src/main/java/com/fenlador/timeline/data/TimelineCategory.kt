/*
 * Holds a timeline category's id and name as nullable strings, and parcels the id first and then
 * the name, which is the order TimelineCategoryCreator reads them back.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class TimelineCategory (
    var CategoryId: String? = "",
    var CategoryName: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CategoryId)
        parcel.writeString(CategoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineCategory> = TimelineCategoryCreator()
    }
}
