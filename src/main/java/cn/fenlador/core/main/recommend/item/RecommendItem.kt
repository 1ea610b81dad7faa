package cn.fenlador.core.main.recommend.item

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fenlador.ui.baseadapter.entity.MultiItemEntity

@Keep
open class RecommendItem(val data: RecommendItem?) : MultiItemEntity, Parcelable {

	var GroupName: String? = data?.GroupName

	var DataType: String? = data?.DataType

	var LayoutType: String? = data?.LayoutType

	var MoreText: String? = data?.MoreText

	var MoreScheme: String? = data?.MoreScheme

	var DataList: List<Map<String, Any>>? = data?.DataList

	companion object CREATOR : Parcelable.Creator<RecommendItem> {
		override fun createFromParcel(source: Parcel): RecommendItem {
			// A null read yields an item whose fields are all null.
			return RecommendItem(source.readParcelable(RecommendItem::class.java.classLoader))
		}

		override fun newArray(size: Int): Array<RecommendItem?> {
			return arrayOfNulls(size)
		}

	}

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
		// Unknown DataType, or SKILL_SKU_LIST with a LayoutType other than slide or list, ends
		// here.
		return -1
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(data, flags)
	}
}
