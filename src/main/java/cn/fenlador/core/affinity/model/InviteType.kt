/*
 * Carries one invite type and a flag that says whether inviting is allowed. It is parcelled as
 * three strings followed by an int.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InviteType(
        val TypeId: String? = "1",
        val TypeName: String? = "",
        val AllowType: String? = "",
        var CanInvite: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(TypeId)
            writeString(TypeName)
            writeString(AllowType)
            // The flag goes into the parcel as 1 or 0, and createFromParcel turns any nonzero int
            // back into true.
            writeInt(if (CanInvite) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteType> = object : Parcelable.Creator<InviteType> {
            override fun createFromParcel(source: Parcel): InviteType {
                // Fields are read in write order. A null string that was written comes back as
                // null, not as the constructor's default.
                return InviteType(source.readString(), source.readString(), source.readString(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<InviteType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
