/*
 * Wraps an optional RedEnvelopeConfig so it can travel in a Parcel, writing a presence flag before
 * the nested config's own fields.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RedEnvelopeConfigResult(val Config: RedEnvelopeConfig? = null) : Parcelable {
    /**
     * A nonzero flag means a config follows and is read by RedEnvelopeConfig.createFromParcel;
     * zero gives a null Config.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) RedEnvelopeConfig.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the flag before the body, matching the constructor's read order; a null Config
        // writes only 0.
        Config?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RedEnvelopeConfigResult> {
        override fun createFromParcel(parcel: Parcel): RedEnvelopeConfigResult =
            RedEnvelopeConfigResult(parcel)

        override fun newArray(size: Int): Array<RedEnvelopeConfigResult?> = arrayOfNulls(size)
    }
}
