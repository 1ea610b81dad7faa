/*
 * Holds a user shown in the timeline: id, nickname, avatar, gender, birthday and an optional VIP
 * configuration. The five strings are parcelled first and the VIP configuration last through Java
 * serialization. UserVipConfig must therefore stay Serializable, and TimelineStarUserCreator must
 * read in this same order.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.data.entity.user.UserVipConfig

@Keep
class TimelineStarUser(
    var UserId: String? = "",
    var NickName: String? = "",
    var Avatar: String? = "",
    var Gender: String? = "",
    var Birthday: String? = "",
    var VipConfig: UserVipConfig? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserId)
        parcel.writeString(NickName)
        parcel.writeString(Avatar)
        parcel.writeString(Gender)
        parcel.writeString(Birthday)
        parcel.writeSerializable(VipConfig)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineStarUser> = TimelineStarUserCreator()
    }
}
