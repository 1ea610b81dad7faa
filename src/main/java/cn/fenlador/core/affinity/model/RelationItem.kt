/*
 * Holds one relation entry as six nullable strings plus an optional list of RelationUser, and
 * flattens it into an Android Parcel so it can pass between components. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order: six strings, then a list
 * marker, the size and each user through RelationUser's own parcel methods. A null list comes back
 * as null, while an empty list comes back as an empty ArrayList.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RelationItem(
    /**
     * 关系id
     */
    val RelationId: String? = "",

    /**
     * 当前等级的上限亲密度
     */
    val Max: String? = "",

    /**
     * 巅峰亲密度
     */
    val Top: String? = "",

    /**
     * 当前等级的下限亲密度
     */
    val Min: String? = "",

    /**
     * 关系名称
     */
    val Name: String? = "",

    /**
     * 允许的数量
     */
    val AllowType: String? = "",

    val UserList: List<RelationUser>? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(RelationId)
        parcel.writeString(Max)
        parcel.writeString(Top)
        parcel.writeString(Min)
        parcel.writeString(Name)
        parcel.writeString(AllowType)
        // presence flag, then size, then each user
        val userList = UserList
        // The 1/0 marker lets the reader tell null from empty; for example, two users write 1,
        // then 2, then each user's six strings.
        if (userList != null) {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            for (user in userList) {
                user.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationItem> {
        override fun createFromParcel(parcel: Parcel): RelationItem {
            val relationId = parcel.readString()
            val max = parcel.readString()
            val top = parcel.readString()
            val min = parcel.readString()
            val name = parcel.readString()
            val allowType = parcel.readString()
            // Any nonzero marker means a list follows; the size read next presizes the ArrayList
            // and drives exactly that many nested reads, so any order mismatch with the writer
            // shifts every later field.
            val userList: ArrayList<RelationUser>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<RelationUser>(size)
                repeat(size) {
                    list.add(RelationUser.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            return RelationItem(relationId, max, top, min, name, allowType, userList)
        }

        override fun newArray(size: Int): Array<RelationItem?> {
            return arrayOfNulls(size)
        }
    }
}
