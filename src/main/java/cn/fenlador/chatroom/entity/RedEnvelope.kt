/*
 * Holds one red envelope as an immutable data class that travels as a Parcelable. writeToParcel
 * and CREATOR use the same field order. startTime is declared outside the constructor, so it is
 * not parcelled and not used by equals, hashCode or copy. The extension functions build an
 * envelope from history items and carry only the id.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RedEnvelope(val Id: String = "",
                       val Amount: Int = 0,
                       val Quantity: Int = 0,
                       val FromUserId: String = "",
                       val Desc: String = "",
                       val Position: String = "",
                       val PositionId: String = "",
                       val SecsLeft: Long = 0L,
                       val SecsTotal: Long = 0L,
                       val FromUserName: String = "",
                       val FromUserAvatar: String = "",
                       val CreateTime: Int = 0) : Parcelable {

    /**
     * Arrives as 0 on a copy or on an object rebuilt from a parcel, so the caller sets it before
     * calling getCostTimeSec.
     */
    var startTime: Long = 0L

    /**
     * Whole seconds since startTime; integer division truncates, so 2999 ms gives 2.
     */
    fun getCostTimeSec(): Int = ((System.currentTimeMillis() - startTime) / 1000).toInt()

    override fun describeContents(): Int = 0

    /**
     * The order must stay in step with createFromParcel, because a Parcel is read back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeInt(Amount)
        parcel.writeInt(Quantity)
        parcel.writeString(FromUserId)
        parcel.writeString(Desc)
        parcel.writeString(Position)
        parcel.writeString(PositionId)
        parcel.writeLong(SecsLeft)
        parcel.writeLong(SecsTotal)
        parcel.writeString(FromUserName)
        parcel.writeString(FromUserAvatar)
        parcel.writeInt(CreateTime)
    }

    companion object CREATOR : Parcelable.Creator<RedEnvelope> {
        /**
         * A null string read back becomes "", which keeps the non-null String fields non-null.
         */
        override fun createFromParcel(`in`: Parcel): RedEnvelope = RedEnvelope(`in`.readString() ?: "", `in`.readInt(),
                `in`.readInt(), `in`.readString() ?: "", `in`.readString() ?: "", `in`.readString() ?: "", `in`.readString() ?: "",
                `in`.readLong(), `in`.readLong(), `in`.readString() ?: "", `in`.readString() ?: "", `in`.readInt())

        override fun newArray(size: Int): Array<RedEnvelope?> = arrayOfNulls(size)
    }

}

/**
 * Only the id is copied; every other field keeps its constructor default.
 */
fun SnatchRedEnvelopeHistoryItem.toRedEnvelope() = RedEnvelope(RedEnvelopeId)

fun SendRedEnvelopeHistoryItem.toRedEnvelope() = RedEnvelope(Id)
