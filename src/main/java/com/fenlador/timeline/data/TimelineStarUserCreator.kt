/*
 * Rebuilds a TimelineStarUser by reading five strings and then the serialized VIP configuration,
 * and newArray returns a null-filled array.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import cn.fenlador.baselib.data.entity.user.UserVipConfig

class TimelineStarUserCreator : Parcelable.Creator<TimelineStarUser> {
    override fun createFromParcel(parcel: Parcel): TimelineStarUser {
        // The nullable cast lets a user written with a null VipConfig come back with null, while a
        // non-null object of another type would throw ClassCastException.
        return TimelineStarUser(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as UserVipConfig?
        )}

    override fun newArray(size: Int): Array<TimelineStarUser?> {
        return arrayOfNulls(size)
    }
}
