/*
 * Carries a video's key, width, height and duration as nullable strings and implements Parcelable,
 * so the object can be written into an Android Parcel and rebuilt from it by the nested creator.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Video (var VideoKey: String? = "", var Width: String? = "", var Height: String? = "", var Duration: String? = ""): Parcelable {

    class VideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Reads the four strings in the same order writeToParcel writes them; reordering
            // either side would silently swap field values.
            return Video(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(VideoKey)
        parcel.writeString(Width)
        parcel.writeString(Height)
        parcel.writeString(Duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }
}
