/*
 * Holds one user in a relation as six nullable strings and parcels them in declaration order.
 * createFromParcel passes six reads to the constructor by position, so the write order must match
 * the parameter order. RelationItem embeds these records by calling writeToParcel and CREATOR
 * directly, without adding a marker of its own.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RelationUser(
    val UserRelationId: String? = "",
    /**
     * 用户Id
     */
    val UserId: String? = "",

    /**
     * 头像
     */
    val Avatar: String? = "",

    /**
     * nick name
     */
    val Nickname: String? = "",

    /**
     * 性别
     */
    val Gender: String? = "",

    /**
     * 亲密度
     */
    val Intimacy: String? = ""

) : Parcelable{

    /**
     * Null strings are written as null, so a null field comes back null instead of taking the
     * empty-string default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserRelationId)
        parcel.writeString(UserId)
        parcel.writeString(Avatar)
        parcel.writeString(Nickname)
        parcel.writeString(Gender)
        parcel.writeString(Intimacy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationUser> {
        override fun createFromParcel(parcel: Parcel): RelationUser {
            // Arguments map by position: the first read is UserRelationId and the last is
            // Intimacy.
            return RelationUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<RelationUser?> {
            return arrayOfNulls(size)
        }
    }
}
