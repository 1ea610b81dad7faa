/*
 * Holds the amount and quantity limits for sending red envelopes as a Parcelable data class.
 * writeToParcel and createFromParcel must list the fields in the same order. The nullable
 * QuantityDefault is written as a presence flag, and its value follows only when it is present.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RedEnvelopeConfig(
        val AmountMax: Int = 0,
        val AmountMin: Int = 0,
        val AmountNotify: Int = 0,
        val IntervalList: String? = "",
        val OverdueTime: Int = 0,
        val QuantityDefault: Int? = 0,
        val QuantityMax: Int = 0,
        val QuantityMin: Int = 0,
        val DescDefault: String? = "") : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Reordering a line here means changing the matching read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(AmountMax)
        parcel.writeInt(AmountMin)
        parcel.writeInt(AmountNotify)
        parcel.writeString(IntervalList)
        parcel.writeInt(OverdueTime)
        // presence flag followed by the value
        if (QuantityDefault != null) {
            // For example, 5 is written as 1 then 5, while null is written as a single 0.
            parcel.writeInt(1)
            parcel.writeInt(this.QuantityDefault)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(QuantityMax)
        parcel.writeInt(QuantityMin)
        parcel.writeString(DescDefault)
    }

    companion object CREATOR : Parcelable.Creator<RedEnvelopeConfig> {
        /**
         * Arguments are evaluated left to right, so the flag is read before the optional value. A
         * flag of 0 yields null and consumes nothing more. The two nullable strings are read as
         * they are, with no fallback to "".
         */
        override fun createFromParcel(`in`: Parcel): RedEnvelopeConfig = RedEnvelopeConfig(
                `in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readString(),
                `in`.readInt(), if (`in`.readInt()!=0) `in`.readInt() else null,
                `in`.readInt(), `in`.readInt(), `in`.readString())

        override fun newArray(size: Int): Array<RedEnvelopeConfig?> = arrayOfNulls(size)
    }

}
