/*
 * Describes one friend with an intimacy value and an invite state. It moves through a Parcel as
 * seven strings written in declaration order and read back in that same order into the
 * constructor, so both sides must change together when a field is added or moved.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RelationFriend(
    val RelationFriendId: String? = "",
    val UserId: String? = "",
    var Intimacy: String? = "", // 好友亲密度
    val Avatar: String? = "",
    val Nickname: String? = "",
    val Gender: String? = "", // 1、男
    var State: String? = "" // CANNOT_INVITE:不可发起 INVITED:已发起邀请 CAN_INVITE:可发起
) : Parcelable {

    /**
     * The three state checks compare against fixed strings, so a null State, or any other value,
     * makes all three false.
     */
    fun canInvite(): Boolean {
        return "CAN_INVITE" == State
    }

    fun cantInvite(): Boolean {
        return "CANNOT_INVITE" == State
    }

    fun isInvited(): Boolean {
        return "INVITED" == State
    }

    /**
     * Only the exact string "1" counts; null or any other value gives false.
     */
    fun isMale(): Boolean {
        return "1" == this.Gender
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(RelationFriendId)
        dest.writeString(UserId)
        dest.writeString(Intimacy)
        dest.writeString(Avatar)
        dest.writeString(Nickname)
        dest.writeString(Gender)
        dest.writeString(State)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RelationFriend> = RelationFriendCreator()
    }

    class RelationFriendCreator : Parcelable.Creator<RelationFriend> {

        override fun createFromParcel(source: Parcel): RelationFriend {
            return RelationFriend(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<RelationFriend?> = kotlin.arrayOfNulls(size)
    }
}
