/*
 * Carries the three strings needed to enter a room and passes them between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order.
 */
package cn.fenlador.core.main.home.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class QuickEnterRoomResult(
    var EnterRoomSchema: String? = "",
    var Avatar: String? = "",
    var NickName: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EnterRoomSchema)
        parcel.writeString(Avatar)
        parcel.writeString(NickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only when all three fields are non-null and non-empty, because
     * TextUtils.isEmpty treats null as empty.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(EnterRoomSchema)
                && !TextUtils.isEmpty(Avatar)
                && !TextUtils.isEmpty(NickName)
    }

    companion object CREATOR : Parcelable.Creator<QuickEnterRoomResult> {
        override fun createFromParcel(parcel: Parcel): QuickEnterRoomResult {
            // Reads the fields in write order: schema, then avatar, then nickname.
            return QuickEnterRoomResult(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<QuickEnterRoomResult?> {
            return arrayOfNulls(size)
        }
    }
}
