/*
 * Rebuilds a PublishData from a Parcel, and newArray returns a null-filled array.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class PublishDataCreator : Parcelable.Creator<PublishData> {
    override fun createFromParcel(parcel: Parcel): PublishData {
        // The nine reads are positional and map in turn to Latitude through UserSkillId. They must
        // stay in PublishData's write order, or values land in the wrong fields.
        return PublishData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )}

    override fun newArray(size: Int): Array<PublishData?> {
        return arrayOfNulls(size)
    }
}
