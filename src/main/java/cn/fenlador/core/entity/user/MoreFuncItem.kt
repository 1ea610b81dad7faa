/*
 * Parcelable menu entry holding an icon, a display name and a scheme string, each defaulting to
 * empty.
 */
package cn.fenlador.core.entity.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class MoreFuncItem constructor(
        var MenuIcon: String? = "",
        var MenuName: String? = "",
        var MenuScheme: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(MenuIcon)
        dest.writeString(MenuName)
        dest.writeString(MenuScheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreFuncItem> = object : Parcelable.Creator<MoreFuncItem> {
            override fun createFromParcel(source: Parcel): MoreFuncItem {
                // Named arguments are evaluated in the order written here, so the reads match
                // writeToParcel's order of icon, name, scheme. Reordering either side would swap
                // fields.
                return MoreFuncItem(MenuIcon = source.readString(), MenuName = source.readString(), MenuScheme = source.readString())
            }

            override fun newArray(size: Int): Array<MoreFuncItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
