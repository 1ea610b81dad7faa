/*
 * Holds a text string paired with a color string and makes it Parcelable so it can be passed
 * between Android components. @Keep stops code shrinking from stripping or renaming it.
 */
package cn.fenlador.chatroom.im.attachment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TextAndColor(
    var Text: String = "",
    var Color: String = ""
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text is written before Color, and createFromParcel must read them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Text)
        dest.writeString(Color)
    }

    companion object CREATOR : Parcelable.Creator<TextAndColor> {
        override fun createFromParcel(parcel: Parcel): TextAndColor {
            return TextAndColor(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }


        override fun newArray(size: Int): Array<TextAndColor?> {
            return arrayOfNulls(size)
        }
    }

}
