/*
 * Holds one notification entry and turns it into display text, an identity check and Parcel data.
 * getContextText builds styled text from the colored pieces, and isSameAs matches items across
 * loads by Id. writeToParcel and NotificationItemCreator.createFromParcel share one field order:
 * the constructor fields in declaration order, with the colored list placed right after Content.
 * Any field added or moved must therefore change on both sides at once.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.chatroom.im.attachment.TextAndColor

@Keep
data class NotificationItem(
    val Id: String? = "",
    val Type: String? = "",
    val Avatar: String? = "",
    val Gender: String? = "", // 1、男
    val Title: String? = "",
    val Content: String? = "",
    val ContentWithColor: List<TextAndColor>? = null,
    val CreateAt: String? = "",
    val CreateTimestamp: String? = "",
    val Intimacy: String? = "",
    val Max: String? = "",
    val State: String? = "",
    val StateText: String? = ""
) : Parcelable {

    /**
     * Appends each colored piece in list order, each colored by its own Color string. With a null
     * or empty list nothing is appended before create is called.
     */
    fun getContextText(): CharSequence {
        val ssb = SpanUtils()
        ssb.setMaxPaintSize(-1)
        ContentWithColor?.forEach {
            ssb.append(it.Text).setForegroundColor(ColorUtils.parseColor(it.Color, -0x1))
        }
        return ssb.create()
    }

    /**
     * The same notification, also as a new object from a later load: this very item, or one with
     * the same non-empty Id.
     */
    fun isSameAs(other: NotificationItem?): Boolean {
        // Two distinct objects that both have a null or empty Id never match. For example, two
        // separate items with Id null give false.
        return this === other || (!Id.isNullOrEmpty() && Id == other?.Id)
    }

    fun isInvite(): Boolean {
        return "INVITE" == Type
    }

    fun isMale(): Boolean {
        return "1" == Gender
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Id)
        dest.writeString(Type)
        dest.writeString(Avatar)
        dest.writeString(Gender)
        dest.writeString(Title)
        dest.writeString(Content)
        // presence flag, then size and items
        ContentWithColor?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { cc ->
                dest.writeParcelable(cc, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(CreateAt)
        dest.writeString(CreateTimestamp)
        dest.writeString(Intimacy)
        dest.writeString(Max)
        dest.writeString(State)
        dest.writeString(StateText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationItem> = NotificationItemCreator()
    }

    class NotificationItemCreator : Parcelable.Creator<NotificationItem> {

        override fun createFromParcel(source: Parcel): NotificationItem {
            // Reads values in exactly the order writeToParcel wrote them and passes them
            // positionally to the constructor, so the read order must follow the constructor's
            // parameter order.
            return NotificationItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    ArrayList<TextAndColor>(size).apply {
                        var count = size
                        while (count != 0) {
                            // TextAndColor items were written with writeParcelable, which records
                            // their class, so they are read back with a class loader that can load
                            // that class.
                            add(source.readParcelable<TextAndColor>(NotificationItem::class.java.classLoader))
                            count--
                        }
                    }
                } else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationItem?> = kotlin.arrayOfNulls(size)
    }
}
