/*
 * Holds a sign-in count string and whether today is already signed, and writes both to and reads
 * them from an Android Parcel.
 */
package cn.fenlador.core.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CurrentSignInData(var Count: String? = "", var TodaySigned: Boolean = false) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Count)
        // The Boolean is written as the int 1 or 0, and createFromParcel reads any nonzero value
        // back as true.
        parcel.writeInt(if (TodaySigned) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentSignInData> {
        override fun createFromParcel(parcel: Parcel): CurrentSignInData {
            return CurrentSignInData(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CurrentSignInData?> {
            return arrayOfNulls(size)
        }
    }
}
