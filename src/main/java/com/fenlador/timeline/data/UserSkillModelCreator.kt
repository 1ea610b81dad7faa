/*
 * Rebuilds a UserSkillModel by reading five strings in position, from UserSkillId to
 * ServiceStatus, in the order UserSkillModel.writeToParcel writes them, and newArray returns
 * nulls.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class UserSkillModelCreator : Parcelable.Creator<UserSkillModel> {
    override fun createFromParcel(parcel: Parcel): UserSkillModel {
        return UserSkillModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )}

    override fun newArray(size: Int): Array<UserSkillModel?> {
        return arrayOfNulls(size)
    }
}
