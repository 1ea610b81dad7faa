/*
 * Rebuilds a TimelineCategory by reading the id and then the name, matching
 * TimelineCategory.writeToParcel, and newArray returns a null-filled array of the requested size.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class TimelineCategoryCreator : Parcelable.Creator<TimelineCategory> {
    override fun createFromParcel(parcel: Parcel): TimelineCategory {
        return TimelineCategory(parcel.readString(), parcel.readString())}

    override fun newArray(size: Int): Array<TimelineCategory?> {
        return arrayOfNulls(size)
    }
}
