/*
 * Describes one gift in the room's gift list as nullable string fields filled through the
 * constructor, and extends RoomGift so it can sit in the shared gift and activity list. A gift
 * counts as a box gift when BoxId is non-empty, and that test decides which id getGiftId returns
 * and what flag isFromGiftBox gives. writeToParcel and Creator.createFromParcel must handle the 22
 * fields in the same order, because the constructor receives the read strings by position only.
 */
package cn.fenlador.chatroom.entity.gift

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import cn.fenlador.baselib.utils.NumberConvertUtils

@Keep
class ChatRoomGiftModel(
    var GiftDiamond: String? = "",
    var GiftImage: String? = "",
    var GiftName: String? = "",
    var GiftRevenue: String? = "",
    var SortNo: String? = "",
    var Status: String? = "",
    var Id: String? = "",
    var AnimationGifUrl: String? = "",

    //动画
    var AnimationApngUrl: String? = "",
    var LimitTabId: String? = "",
    var TagIconUrl: String? = "",
    var IsOrderGift: String? = "",

    //礼盒逆推礼物的Id, 其他情况跟 Id一样
    @JvmField
    var GiftId: String? = "",

    //礼盒Id, 有值说明 是礼盒礼物
    var BoxId: String? = "",

    //礼盒礼物,剩余数量
    var StockQty: String? = "",

    //限时活动等级
    var LimitLevel: String? = "",
    var IsFranchiseGift: String? = "",
    var TagIconWeeklyStar: String? = "",
    var TagIconLimit: String? = "",
    var TagIconVipLevel: String? = "",
    var TagIconExp: String? = "",
    var TagIconFullServer: String? = ""
) : RoomGift(), Parcelable {

    /**
     * Label for a box gift's remaining stock, for example StockQty "3" gives "x3".
     */
    val BoxGiftCount: String
        get() = "x" + StockQty

    /**
     * Conversion of the string level is left to NumberConvertUtils.toInt.
     */
    val LimitLevelValue: Int
        get() = NumberConvertUtils.toInt(LimitLevel)

    fun getGiftId(): String? {
        return if (isBoxGift()) {
            GiftId
        } else {
            Id
        }
    }

    fun isBoxGift(): Boolean {
        return !TextUtils.isEmpty(BoxId)
    }

    /**
     * True only when IsFranchiseGift is exactly "1"; empty, null or any other value gives false.
     */
    fun isFranchiseGift(): Boolean {
        return !TextUtils.isEmpty(IsFranchiseGift) && "1" == IsFranchiseGift
    }

    /**
     * Gives the box-gift state as a "1" or "0" string flag instead of a Boolean.
     */
    fun isFromGiftBox(): String {
        return if (isBoxGift()) "1" else "0"
    }

    /**
     * Only the 22 strings are written, in constructor order; changing this order requires changing
     * Creator to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GiftDiamond)
        parcel.writeString(GiftImage)
        parcel.writeString(GiftName)
        parcel.writeString(GiftRevenue)
        parcel.writeString(SortNo)
        parcel.writeString(Status)
        parcel.writeString(Id)
        parcel.writeString(AnimationGifUrl)
        parcel.writeString(AnimationApngUrl)
        parcel.writeString(LimitTabId)
        parcel.writeString(TagIconUrl)
        parcel.writeString(IsOrderGift)
        parcel.writeString(GiftId)
        parcel.writeString(BoxId)
        parcel.writeString(StockQty)
        parcel.writeString(LimitLevel)
        parcel.writeString(IsFranchiseGift)
        parcel.writeString(TagIconWeeklyStar)
        parcel.writeString(TagIconLimit)
        parcel.writeString(TagIconVipLevel)
        parcel.writeString(TagIconExp)
        parcel.writeString(TagIconFullServer)
    }

    class Creator : Parcelable.Creator<ChatRoomGiftModel> {

        // reads the fields in the order written by writeToParcel
        override fun createFromParcel(parcel: Parcel): ChatRoomGiftModel {
            // Each readString() fills the next constructor parameter by position, so the 22 reads
            // line up with GiftDiamond through TagIconFullServer.
            return ChatRoomGiftModel(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatRoomGiftModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomGiftModel> = Creator()
    }
}
