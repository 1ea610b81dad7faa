/*
 * Gson model for one page of visitors; SerializedName maps the capitalized server keys onto
 * nullable Kotlin properties.
 */
package cn.fenlador.core.entity.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 访客 / 足迹分页：anchorId 为下一页的游标
 */
@Keep
class VisitorUserList : Serializable {
    @SerializedName("AnchorId")
    var anchorId: String? = null

    @SerializedName("DataList")
    var dataList: List<VisitorUser>? = null
}
