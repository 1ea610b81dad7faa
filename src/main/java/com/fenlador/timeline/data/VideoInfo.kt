/*
 * Describes a video by its cover image URL, width, height, duration and three further URLs, all
 * kept as nullable strings, and computes a height-to-width ratio from them. It implements both
 * Parcelable, whose creator reads the seven fields back in the order writeToParcel writes them,
 * and Serializable.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.NumberConvertUtils

import java.io.Serializable

@Keep
class VideoInfo(var VideoCoverImgUrl: String? = "", var Width: String? = "", var Height: String? = "", var Duration: String? = "", var VideoUrl: String? = "", var VideoGifUrl: String? = "", var VideoWaterUrl: String? = "") : Parcelable, Serializable {
    /**
     * Converts both strings with NumberConvertUtils and divides height by width, so Height 1280
     * and Width 720 give about 1.78; because this is float division, a width that converts to 0
     * yields Infinity or NaN instead of throwing.
     */
    fun getHWRate(): Float {
        return NumberConvertUtils.toFloat(Height) / NumberConvertUtils.toFloat(Width)
    }

    class VideoInfoCreator : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return VideoInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(VideoCoverImgUrl)
        parcel.writeString(Width)
        parcel.writeString(Height)
        parcel.writeString(Duration)
        parcel.writeString(VideoUrl)
        parcel.writeString(VideoGifUrl)
        parcel.writeString(VideoWaterUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = VideoInfoCreator()
    }
}
