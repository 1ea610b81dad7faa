/*
 * Adapter for the chat room row on the recommend page. Each bind sizes the row to a third of the
 * usable screen width, loads the room cover with rounded corners, and fills in the tag icon,
 * popularity and room name. The width and the outline provider are computed once per adapter and
 * shared by every row.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.RoundRectOutlineProvider
import cn.fenlador.baselib.view.SquareImageView
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.ChatRoomListModel
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class RecommendChatRoomAdapter(list: List<ChatRoomListModel>?) :
        BaseQuickAdapter<ChatRoomListModel, BaseViewHolder>(R.layout.item_chatroom_recommend, list) {

    /**
     * A single outline provider serves every cover; it is built from the corner radius alone.
     */
    private val outlineProvider = RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_BIG)
    /**
     * Screen width minus 40dp, split in three, less 1dp, in integer arithmetic; for example, a
     * 1080px screen at density 3 gives (1080 - 120) / 3 - 3 = 317px.
     */
    private val itemWidth = (DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(40f)) / 3 - DeviceInfo.dp2px(1f)

    override fun convert(helper: BaseViewHolder, item: ChatRoomListModel) {
        with(helper.itemView) {
            // 设置根布局尺寸
            val clRoot = findViewById<ConstraintLayout>(R.id.cl_root)
            clRoot.layoutParams.width = itemWidth
            // 加载封面图片
            val ivCover = findViewById<SquareImageView>(R.id.iv_cover)
            ivCover.outlineProvider = this@RecommendChatRoomAdapter.outlineProvider
            // The outline trims the drawing only when clipToOutline is set.
            ivCover.clipToOutline = true
            ImageLoader.displayImage(ivCover, ImageLoader.formatterMiddleSize(item.RoomAvatar))
            // 设置标签图标
            if (!TextUtils.isEmpty(item.HomeTabTagIcon)) {
                val ivTabTag = findViewById<ImageView>(R.id.ivTabTag)
                ivTabTag.visibility = View.VISIBLE
                ImageLoader.displayImageNoDefault(findViewById<ImageView>(R.id.ivTabTag), item.HomeTabTagIcon)
            } else {
                findViewById<ImageView>(R.id.ivTabTag).visibility = View.GONE
            }
            // 设置人气值
            val txvMemberCount = findViewById<TextView>(R.id.txvMemberCount)
            txvMemberCount.text = ResourceUtils.getString(R.string.home_online_count, item.Hot)
            // 设置房间名
            val txvName = findViewById<MediumTextView>(R.id.txv_room_name)
            txvName.text = item.RoomName
        }
    }
}
