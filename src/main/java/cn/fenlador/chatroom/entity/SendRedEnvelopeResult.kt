/*
 * Holds the result of sending a red envelope, which is an optional envelope and a diamond balance,
 * and passes it through an Android Parcel. The write and read sides must follow the same order: a
 * presence marker, then the envelope if there is one, then the balance.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 发送红包返回值
 */
@Keep
data class SendRedEnvelopeResult(
    val RedEnvelope: RedEnvelope? = null,
    val DiamondBalance: Long = 0L
) : Parcelable{
    /**
     * Reads fields in the order writeToParcel wrote them, and the envelope's own CREATOR consumes
     * its bytes before the balance long is read.
     */
    constructor(parcel: Parcel) : this(
        // a 1/0 marker tells whether the envelope follows
        if (parcel.readInt() != 0) cn.fenlador.chatroom.entity.RedEnvelope.CREATOR.createFromParcel(parcel) else null,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        RedEnvelope?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // The balance is written last, so it is read only after the optional envelope has been
        // consumed.
        parcel.writeLong(DiamondBalance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendRedEnvelopeResult> {
        override fun createFromParcel(parcel: Parcel): SendRedEnvelopeResult {
            return SendRedEnvelopeResult(parcel)
        }

        override fun newArray(size: Int): Array<SendRedEnvelopeResult?> {
            return arrayOfNulls(size)
        }
    }
}
