/*
 * One page of home timeline items plus the anchor id for fetching the next page. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package cn.fenlador.core.entity.home

import androidx.annotation.Keep
import com.fenlador.timeline.data.TimelineItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 首页动态分页：anchorId 为下一页的游标
 */
@Keep
class HomeTimelineList : Serializable {
    @SerializedName("AnchorId")
    var anchorId: String? = null

    @SerializedName("DataList")
    var dataList: List<TimelineItem>? = null
}
