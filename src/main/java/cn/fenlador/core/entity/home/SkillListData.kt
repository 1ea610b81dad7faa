/*
 * Gson model for one page of the home skill list; SerializedName maps the server's capitalized
 * keys onto nullable Kotlin properties.
 */
package cn.fenlador.core.entity.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 技能大神列表分页：anchorId 为下一页的游标
 */
@Keep
class SkillListData : Serializable {
    @SerializedName("AnchorId")
    var anchorId: String? = null

    @SerializedName("DataList")
    var dataList: List<HomeSkillSkuModel>? = null
}
