/*
 * Describes one skill that a user offers, with status strings read as "1" flags and a display name
 * that depends on them. Fields are parcelled in declaration order, which is the order
 * UserSkillModelCreator reads.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.ResourceUtils

import com.fenlador.timeline.R

@Keep
class UserSkillModel(
    var UserSkillId: String? = "",
    var SkillId: String? = "",
    var SkillName: String? = "",
    var SkillStatus: String? = "",
    var ServiceStatus: String? = ""
) : Parcelable {

    fun isOpen(): Boolean {
        return "1" == this.ServiceStatus
    }

    fun canShow(): Boolean {
        return "1" == this.SkillStatus
    }

    /**
     * A SkillId of "-1" returns the plain name whatever the status. Otherwise, ServiceStatus "1"
     * shows the name unchanged, and any other value formats it into the skill_not_open resource. A
     * null SkillName becomes an empty string in the first two cases.
     */
    fun getShowSkillName(): String {
        return if ("-1" == this.SkillId) {
            this.SkillName ?: ""
        } else {
            if (isOpen()) {
                this.SkillName ?: ""
            } else {
                ResourceUtils.getString(R.string.skill_not_open, this.SkillName)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserSkillId)
        parcel.writeString(SkillId)
        parcel.writeString(SkillName)
        parcel.writeString(SkillStatus)
        parcel.writeString(ServiceStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSkillModel> = UserSkillModelCreator()
    }
}
