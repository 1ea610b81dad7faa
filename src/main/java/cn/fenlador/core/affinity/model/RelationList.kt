/*
 * Bundles a goods list, a relation list and an unread-message count into one Parcelable object.
 * The parcel layout is the goods list, then the relation list, each as a marker, a size and the
 * items, then the count string. createFromParcel reads in that same order and hands each item to
 * GoodsItem.CREATOR or RelationItem.CREATOR, so nested RelationUser data is read through
 * RelationItem. hasUnReadNotification turns the count string into a yes/no flag for callers.
 */
package cn.fenlador.core.affinity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.NumberConvertUtils

@Keep
data class RelationList(
    val GoodsList: List<GoodsItem>? = null,

    val RelationList: List<RelationItem>? = null,
    val UnreadMessageCount:String? = "0"
): Parcelable{

    /**
     * True only when NumberConvertUtils.toInt returns a value above zero; for example, a count of
     * "3" that converts to 3 makes it true.
     */
    fun hasUnReadNotification(): Boolean = NumberConvertUtils.toInt(UnreadMessageCount)>0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each list: presence flag, then size, then each item
        val goodsList = GoodsList
        if (goodsList != null) {
            parcel.writeInt(1)
            parcel.writeInt(goodsList.size)
            for (item in goodsList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // This list is written only after every goods item, so the reader must consume the whole
        // goods block before it reaches this marker.
        val relationList = RelationList
        if (relationList != null) {
            parcel.writeInt(1)
            parcel.writeInt(relationList.size)
            for (item in relationList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The count goes last, so it is read only after both nested lists have been fully
        // consumed.
        parcel.writeString(UnreadMessageCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationList> {
        override fun createFromParcel(parcel: Parcel): RelationList {
            // A zero marker yields null rather than an empty list, which keeps the null/empty
            // distinction that writeToParcel recorded.
            val goodsList: ArrayList<GoodsItem>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<GoodsItem>(size)
                repeat(size) {
                    list.add(GoodsItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            val relationList: ArrayList<RelationItem>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<RelationItem>(size)
                repeat(size) {
                    list.add(RelationItem.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            val unreadMessageCount = parcel.readString()
            return RelationList(goodsList, relationList, unreadMessageCount)
        }

        override fun newArray(size: Int): Array<RelationList?> {
            return arrayOfNulls(size)
        }
    }
}
