/*
 * Describes one section of a recommend feed and maps its DataType and LayoutType to a view type
 * for a multi-type adapter. Each field starts as a copy of the optional source item passed to the
 * constructor. The item is Parcelable: writeToParcel writes the source item, then five strings,
 * then the list, and createFromParcel must read them back in that same order.
 */
package cn.fenlador.core.main.recommend.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fenlador.ui.baseadapter.entity.MultiItemEntity

@Keep
open class RecommendItem(val data: RecommendItem?) : MultiItemEntity, Parcelable {

	/**
	 * Each field is null when data is null.
	 */
	var GroupName: String? = data?.GroupName

	var DataType: String? = data?.DataType

	var LayoutType: String? = data?.LayoutType

	var MoreText: String? = data?.MoreText

	var MoreScheme: String? = data?.MoreScheme

	var DataList: List<Map<String, Any>>? = data?.DataList

	companion object CREATOR : Parcelable.Creator<RecommendItem> {
		override fun createFromParcel(source: Parcel): RecommendItem {
			// The fields read after the source replace the values copied from it.
			val item = RecommendItem(source.readParcelable(RecommendItem::class.java.classLoader))
			item.GroupName = source.readString()
			item.DataType = source.readString()
			item.LayoutType = source.readString()
			item.MoreText = source.readString()
			item.MoreScheme = source.readString()
			@Suppress("UNCHECKED_CAST")
			item.DataList = source.readArrayList(RecommendItem::class.java.classLoader) as List<Map<String, Any>>?
			return item
		}

		override fun newArray(size: Int): Array<RecommendItem?> {
			return arrayOfNulls(size)
		}

	}

	/**
	 * For example, SKILL_SKU_LIST with LayoutType "list" gives 7, while SKILL_SKU_LIST with any
	 * other LayoutType, or an unknown DataType, falls through to -1.
	 */
	override fun getItemType(): Int {
		when (DataType) {
			"BANNER_LIST" -> {
				return 2
			}
			"BROADCAST_LIST" -> {
				return 1
			}
			"SKILL_LIST" -> {
				return 3
			}
			"SKILL_SKU_LIST" -> {
				when (LayoutType) {
					"slide" -> {
						return 4
					}
					"list" -> {
						return 7
					}
				}
			}
			"ROOM_LIST" -> {
				return 6
			}
		}
		return -1
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Changing this order breaks createFromParcel, which reads the fields positionally.
		parcel.writeParcelable(data, flags)
		parcel.writeString(GroupName)
		parcel.writeString(DataType)
		parcel.writeString(LayoutType)
		parcel.writeString(MoreText)
		parcel.writeString(MoreScheme)
		parcel.writeList(DataList)
	}
}
