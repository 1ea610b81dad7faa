/*
 * A Parcelable skill category with four nullable strings, filled either through the constructor or
 * by convert from a map.
 */
package cn.fenlador.core.main.recommend.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.fenlador.core.util.CommonUtil

@Keep
class SkillCategory(
  var SkillId: String? = "",
  var SkillName: String? = "",
  var SkillIcon: String? = "",
  var SchemeLink: String? = ""
) : Parcelable {

  /**
   * Overwrites all four fields on this instance and returns it, so SkillCategory().convert(map)
   * builds one in a single expression.
   */
  fun convert(map: Map<String, Any>): SkillCategory {
    SkillId = CommonUtil.getStringValue(map, "SkillId")
    SkillName = CommonUtil.getStringValue(map, "SkillName")
    SkillIcon = CommonUtil.getStringValue(map, "SkillIcon")
    SchemeLink = CommonUtil.getStringValue(map, "SchemeLink")
    return this
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match the constructor argument order in createFromParcel, because the
   * Parcel is read back by position.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(SkillId)
      writeString(SkillName)
      writeString(SkillIcon)
      writeString(SchemeLink)
    }
  }

  companion object CREATOR : Parcelable.Creator<SkillCategory> {
    override fun createFromParcel(parcel: Parcel): SkillCategory {
      return parcel.run {
        SkillCategory(readString(), readString(), readString(), readString())
      }
    }

    override fun newArray(size: Int): Array<SkillCategory?> {
      return arrayOfNulls(size)
    }
  }
}
