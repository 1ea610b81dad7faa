/*
 * Activity entry that sits in the room's gift list as a RoomGift of type TYPE_ACTIVITY and travels
 * between Android components as a Parcelable. writeToParcel writes the seven string fields in
 * declaration order, and CREATOR reads them back in that same order through the seven-argument
 * constructor, so any added or reordered field must change both places together.
 */
package cn.fenlador.chatroom.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.chatroom.entity.gift.RoomGift

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
class ChatRoomActivityModel : RoomGift, Parcelable {

    var ActivityId: String? = null
    var ActivityName: String? = null
    var ActivityImageUrl: String? = null
    var ActivityScheme: String? = null
    var ActPrice: String? = null
    var ActTagIcon: String? = null
    var ActionType: String? = null

    /**
     * Leaves every field null; canSelect is then false.
     */
    constructor()
    constructor(ActivityId: String?,
                ActivityName: String?,
                ActivityImageUrl: String?,
                ActivityScheme: String?,
                ActPrice: String?,
                ActTagIcon: String?,
                ActionType: String?) {
        this.ActivityId = ActivityId
        this.ActivityName = ActivityName
        this.ActivityImageUrl = ActivityImageUrl
        this.ActivityScheme = ActivityScheme
        this.ActPrice = ActPrice
        this.ActTagIcon = ActTagIcon
        this.ActionType = ActionType
    }

    override fun getItemType(): Int {
        return RoomGift.TYPE_ACTIVITY
    }

    /**
     * Only the exact string "2" is selectable; null or any other value gives false.
     */
    fun canSelect(): Boolean {
        return ActionType == "2"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ActivityId)
        dest.writeString(ActivityName)
        dest.writeString(ActivityImageUrl)
        dest.writeString(ActivityScheme)
        dest.writeString(ActPrice)
        dest.writeString(ActTagIcon)
        dest.writeString(ActionType)
    }

    companion object {

        const val GIFT_LUCK = "GIFT_LUCK" //幸运礼物
        const val GIFT_BAG = "GIFT_BAG" //礼包
        const val ROOM_RIGHT = "ROOM_RIGHT" //房间特权
        const val GIFT_NORMAL = "GIFT_NORMAL"

        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomActivityModel> = object : Parcelable.Creator<ChatRoomActivityModel> {
            override fun createFromParcel(parcel: Parcel): ChatRoomActivityModel {
                // Each readString feeds the constructor parameter at the same position that
                // writeToParcel wrote it, so the fields come back in the order they were written.
                return ChatRoomActivityModel(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ChatRoomActivityModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
