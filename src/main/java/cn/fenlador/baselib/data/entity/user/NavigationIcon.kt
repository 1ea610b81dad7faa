/*
 * Holds one bottom tab's name, animation URL, play count, text colors and a cache file path, and
 * is passed between components as a Parcelable. Equality and hashing use the five display fields
 * and leave out cacheFilePath. So two icons that differ only in where they are cached count as
 * equal. The cache helpers wrap that path in a File, and the play count decides whether the
 * animation repeats.
 */
package cn.fenlador.baselib.data.entity.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.NumberConvertUtils

import java.io.File

/**
 * 底部导航栏icon
 */
@Keep
class NavigationIcon(var TabBarName:String ? = ""
                     ,var IconAnimationUrl:String? = ""
                     ,var PlayCount:String? = ""
                     ,var NormalTextColor:String? = ""
                     ,var SelectedTextColor:String? = ""
                     //缓存到文件中
                     ,var cacheFilePath:String = ""
) : Parcelable{
    override fun equals(other: Any?): Boolean {
        if ( this === other){
            return true
        }

        // Requires the exact class, so a subclass instance never equals a NavigationIcon.
        if (other?.javaClass != NavigationIcon::class.java){
            return false
        }

        // cacheFilePath is left out, so the same icon cached at another path still counts as
        // equal.
        other as NavigationIcon
        if (TabBarName != other.TabBarName){
            return false
        }
        if (IconAnimationUrl != other.IconAnimationUrl){
            return false
        }
        if (PlayCount != other.PlayCount){
            return false
        }
        if (NormalTextColor != other.NormalTextColor){
            return false
        }
        if (SelectedTextColor != other.SelectedTextColor){
            return false
        }
        return true
    }

    fun fileIsValid():Boolean{
        return File(cacheFilePath).exists()

    }

    fun getCacheFile():File{
        return File(cacheFilePath)
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, and a null field adds 0 through Kotlin's nullable
        // hashCode.
        var result = TabBarName.hashCode()
        result = 31 * result + IconAnimationUrl.hashCode()
        result = 31 * result + PlayCount.hashCode()
        result = 31 * result + NormalTextColor.hashCode()
        result = 31 * result + SelectedTextColor.hashCode()
        return result
    }

    fun needRepeatAnimation():Boolean{
        // A play count at or below zero means the animation should keep repeating.
        return  NumberConvertUtils.toInt(PlayCount) <= 0
    }


    override fun describeContents(): Int {
        // Nothing special, such as a file descriptor, is written into the parcel.
        return 0
    }

    /**
     * createFromParcel reads the fields back in this exact order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(TabBarName)
        dest.writeString(IconAnimationUrl)
        dest.writeString(PlayCount)
        dest.writeString(NormalTextColor)
        dest.writeString(SelectedTextColor)
        dest.writeString(cacheFilePath)
    }

    companion object CREATOR : Parcelable.Creator<NavigationIcon> {
        override fun createFromParcel(parcel: Parcel): NavigationIcon {
            return NavigationIcon(parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString()
                    ,parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<NavigationIcon?> {
            return arrayOfNulls(size)
        }
    }

}
