/*
 * Base type for entries in a list that shows gifts and activities together, reporting its item
 * type to the multi-type adapter. It parcels only a presence marker, and Creator uses that marker
 * to decide between a new instance and null.
 */
package cn.fenlador.chatroom.entity.gift

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenlador.ui.baseadapter.entity.MultiItemEntity

/**
 * 礼物和活动公用一个列表的类
 */
@Keep
open class RoomGift() : MultiItemEntity, Parcelable {

    /**
     * Always TYPE_GIFT here.
     */
    override fun getItemType(): Int {
        return TYPE_GIFT
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence marker read back by Creator
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomGift> {

        override fun createFromParcel(parcelRoom: Parcel): RoomGift? {
            // A nonzero marker gives a fresh, empty RoomGift; a 0 gives null.
            return if (parcelRoom.readInt() != 0) RoomGift() else null
        }

        override fun newArray(size: Int): Array<RoomGift?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RoomGift> = Creator()

        const val TYPE_GIFT = 0
        const val TYPE_ACTIVITY = 1
    }

}
