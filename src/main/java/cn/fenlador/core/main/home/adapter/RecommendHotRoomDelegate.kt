/*
 * Binds the hot room row, a three column grid of chat rooms inside a list item, filled from a
 * ChatRoomListItem. The inner adapter, grid layout, click listener and spacing are set up only on
 * the first bind of a RecyclerView. Later binds only replace the data, so recycled rows do not
 * stack spacing decorations. Clicks go through one shared listener that opens each room's scheme
 * link.
 */
package cn.fenlador.core.main.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.ChatRoomListModel
import cn.fenlador.core.main.home.data.ChatRoomListItem
import cn.fenlador.core.main.recommend.viewholder.RecommendChatRoomAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.ItemDecoration
import com.fenlador.ui.baseadapter.provider.ItemProvider

class RecommendHotRoomDelegate : ItemProvider<ChatRoomListItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_hot_room
    }

    override fun convert(holder: BaseViewHolder, item: ChatRoomListItem, position: Int) {
        val view = holder.itemView
        val rvHotRoom = view.findViewById<RecyclerView>(R.id.rv_hot_room)
        // A null adapter marks a RecyclerView that has not been set up yet.
        if (rvHotRoom.adapter == null) {
            val adapter = RecommendChatRoomAdapter(item.rooms)
            ViewUtil.initGridRecyclerView(holder.itemView.findViewById<RecyclerView>(R.id.rv_hot_room), 3)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_hot_room).adapter = adapter
            adapter.setOnItemClickListener(HotRoomClickListener)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_hot_room).addItemDecoration(
                ItemDecoration(
                    ResourceUtils.getDimension(R.dimen.dp_8),
                    ResourceUtils.getDimension(R.dimen.dp_8)
                )
            )
        } else {
            (rvHotRoom.adapter as RecommendChatRoomAdapter).setNewData(item.rooms)
        }
    }

    /**
     * A single object serves every adapter it is set on. It reads the clicked room from the
     * adapter passed in rather than holding any list itself.
     */
    object HotRoomClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
            // Out of range positions and rooms with an empty link do nothing.
            if (position !in 0 until adapter.data.size) {
                return
            }
            val item = adapter.data[position] as ChatRoomListModel
            val scheme = item.SchemeLink
            if (scheme.isNullOrEmpty()) {
                return
            }
            ARouter.getInstance().build(scheme).navigation()
        }
    }
}
