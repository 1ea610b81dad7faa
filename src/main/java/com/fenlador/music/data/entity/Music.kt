/*
 * Describes one music track as a Room row in music_t keyed by MusicId, and as a Parcelable for
 * passing between components. equals and hashCode use MusicId alone, so two objects with the same
 * id but different fields compare equal. Playlist membership is kept as an Int flag. setInPlayList
 * writes the whole row back to the database on a background pool.
 */
package com.fenlador.music.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenlador.music.data.db.MusicDatabase
import com.fenlador.preloader.PreloadExecutor

@Keep
@Entity(tableName = "music_t")
class Music(
    @PrimaryKey
    var MusicId: String = "",
    var MusicName: String? = "",
    var MusicUrl: String? = "",
    var TypeName: String? = "",
    var Singer: String? = "",
    var UploadUserId: String? = "",
    var UploadUserName: String? = "",
    var CreateTime: String? = "",
    var Size: String? = "",
    var Long: String? = "",
    var inPlayList: Int = 0,
    var downloading: Boolean = false,
    var percent: Int = 0,
    var filePath: String = ""
) : Parcelable {

    fun isInPlayList(): Boolean {
        return inPlayList == 1
    }

    fun setInPlayList(inPlayList: Boolean = true) {
        this.inPlayList = if (inPlayList) 1 else 0
        // Room rejects queries on the main thread by default, so the update is posted to a pool
        // and this method returns before the write finishes.
        PreloadExecutor.getInstance().executeOnFixedPool { MusicDatabase.getDatabase().musicDao().updateMusic(this) }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false
            is Music -> TextUtils.equals(other.MusicId, MusicId)
            else -> false
        }
    }

    override fun hashCode(): Int {
        return MusicId.hashCode()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Music> = MusicCreator()

    }

    class MusicCreator : Parcelable.Creator<Music> {

        override fun createFromParcel(parcel: Parcel): Music {
            // Reads must follow the exact order of writeToParcel. MusicId and filePath are
            // asserted non-null because they are written from non-null properties.
            return Music(
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Music?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(MusicId)
        dest.writeString(MusicName)
        dest.writeString(MusicUrl)
        dest.writeString(TypeName)
        dest.writeString(Singer)
        dest.writeString(UploadUserId)
        dest.writeString(UploadUserName)
        dest.writeString(CreateTime)
        dest.writeString(Size)
        dest.writeString(Long)
        dest.writeInt(inPlayList)
        // Written as 1 or 0 and read back with any non-zero value meaning true.
        dest.writeInt(if (downloading) 1 else 0)
        dest.writeInt(percent)
        dest.writeString(filePath)
    }

}
