/*
 * Carries one download event (a URL with progress, a file path or an exception) through Android's
 * Parcel mechanism.
 */
package com.fenlador.preloader

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class LoadResult(val url: String, val progress: Int = 0, val path: String = "", val exception: Exception? = null) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes url, progress and path, then a 0/1 flag, and the serialized exception only when the
     * flag is 1. createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(this@LoadResult.url)
            writeInt(this@LoadResult.progress)
            writeString(this@LoadResult.path)
            if (this@LoadResult.exception != null) {
                writeInt(1)
                writeSerializable(this@LoadResult.exception)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadResult> = LoadResultCreator()
    }

    class LoadResultCreator : Parcelable.Creator<LoadResult> {
        override fun createFromParcel(source: Parcel): LoadResult {
            return LoadResult(
                url = source.readString(),
                progress = source.readInt(),
                path = source.readString(),
                exception = if (source.readInt() == 0) null else source.readSerializable() as Exception?
            )
        }

        override fun newArray(size: Int): Array<LoadResult?> {
            return arrayOfNulls(size)
        }
    }

}
