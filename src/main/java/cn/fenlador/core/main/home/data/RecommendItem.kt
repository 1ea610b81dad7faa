/*
 * Describes one home-feed group whose raw DataList maps are turned into typed models on demand.
 * Each accessor converts to one model type, and the caller picks the one that fits the group.
 * Every list accessor returns null for a null or empty DataList. Otherwise it returns a fresh list
 * with one converted model per map, in order. Nothing is cached, so each call converts again.
 */
package cn.fenlador.core.main.home.data

import androidx.annotation.Keep
import cn.fenlador.core.entity.home.ChatRoomListModel
import cn.fenlador.core.entity.home.HomeBannerModel
import cn.fenlador.core.main.recommend.data.SkillCategory
import java.io.Serializable

@Keep
class RecommendItem(
    var GroupName: String? = "",
    var GroupIcon: String? = "",
    var DataType: String? = "",
    var LayoutType: String? = "",
    var MoreText: String? = "",
    var MoreScheme: String? = "",
    var Ext: Map<String, Any>? = null,
    var DataList: List<Map<String, Any>>? = null
) : Serializable {

    fun recommendAnchors(): List<RecommendUser>? {
        // Example: a DataList of two maps gives two RecommendUser objects, while an empty DataList
        // gives null rather than an empty list.
        return if (DataList.isNullOrEmpty()) null else mutableListOf<RecommendUser>().apply {
            DataList?.forEach {
                add(RecommendUser().convert(it))
            }
        }
    }

    fun bannerList(): List<HomeBannerModel>? {
        return if (DataList.isNullOrEmpty()) null else mutableListOf<HomeBannerModel>().apply {
            DataList?.forEach {
                add(HomeBannerModel().convert(it))
            }
        }
    }

    fun roomCategoryList(): List<RoomCategory>? {
        return if (DataList.isNullOrEmpty()) null else mutableListOf<RoomCategory>().apply {
            DataList?.forEach {
                add(RoomCategory().convert(it))
            }
        }
    }

    // A null DataList still yields a model carrying the online count
    fun quickEnterModel(): QuickEnterModel? {
        // An empty DataList returns null. Otherwise Ext supplies the online count and DataList
        // supplies the users.
        return if (DataList?.isNullOrEmpty() == true) null else QuickEnterModel().update(Ext, DataList)
    }

    /**
     * Converts exactly as recommendAnchors does.
     */
    fun friendList(): List<RecommendUser>? {
        return if (DataList.isNullOrEmpty()) null else mutableListOf<RecommendUser>().apply {
            DataList?.forEach {
                add(RecommendUser().convert(it))
            }
        }
    }

    fun categoryList(): List<SkillCategory>? {
        return if (DataList.isNullOrEmpty()) null else mutableListOf<SkillCategory>().apply {
            DataList?.forEach {
                add(SkillCategory().convert(it))
            }
        }
    }

    fun roomList(): List<ChatRoomListModel>? {
        return if (DataList.isNullOrEmpty()) null else mutableListOf<ChatRoomListModel>().apply {
            DataList?.forEach {
                add(ChatRoomListModel().convert(it))
            }
        }
    }

}
