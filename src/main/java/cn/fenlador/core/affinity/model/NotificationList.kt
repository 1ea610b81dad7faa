/*
 * Wraps a list of notifications for passing through a Parcel. writeToParcel writes a presence
 * flag, the count and each item's fields inline, and NotificationListCreator reads them back in
 * that same order.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NotificationList(
    val List: List<NotificationItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then size and items
        this.List?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationList> = NotificationListCreator()
    }

    class NotificationListCreator : Parcelable.Creator<NotificationList> {

        override fun createFromParcel(source: Parcel): NotificationList {
            return NotificationList(
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    // A null list comes back as null and an empty one as an empty list. A size of
                    // 3 runs the loop three times.
                    ArrayList<NotificationItem>(size).apply {
                        var count = size
                        while (count != 0) {
                            add(NotificationItem.CREATOR.createFromParcel(source))
                            count--
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<NotificationList?> = kotlin.arrayOfNulls(size)
    }
}
