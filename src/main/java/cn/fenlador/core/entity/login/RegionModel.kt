/*
 * Parcelable region entry pairing a dialling code with a region name, which default to +86 and the
 * mainland label.
 */
package cn.fenlador.core.entity.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RegionModel constructor(
        var RegionCode: String? = "+86",
        var RegionName: String? = "中国大陆"
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(RegionCode)
        dest.writeString(RegionName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionModel> = object : Parcelable.Creator<RegionModel> {
            override fun createFromParcel(source: Parcel): RegionModel {
                // Arguments are evaluated left to right, so the reads follow writeToParcel's write
                // order. A null that was written comes back as null, not as the default.
                return RegionModel(source.readString(),source.readString())
            }

            override fun newArray(size: Int): Array<RegionModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
