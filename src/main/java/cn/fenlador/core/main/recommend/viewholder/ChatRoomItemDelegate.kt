/*
 * Shows a titled recommend group with a "more" button and a horizontal list of chat rooms, and
 * sends taps on either one to its scheme link through ARouter. On the first bind of an item view,
 * convert creates the inner adapter, a horizontal layout manager, the click listener and 8dp item
 * spacing. On later binds it only replaces the list data. One stateless listener object is shared
 * by every inner adapter this delegate creates.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.ChatRoomListModel
import cn.fenlador.core.main.recommend.item.ChatRoomItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.ItemDecoration
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_recommend_chatroom.view.*

class ChatRoomItemDelegate : ItemProvider<ChatRoomItem> {

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_chatroom
    }

    override fun convert(holder: BaseViewHolder, item: ChatRoomItem, position: Int) {
        val rvAdapter: BaseQuickAdapter<ChatRoomListModel, BaseViewHolder>

        //ui
        holder.itemView.txv_group_title.text = item.groupName
        holder.itemView.btn_menu.text = item.moreText
        // The button listener is set again on every bind so that the captured item always matches
        // the group now shown. Without this, a recycled view would open the previous group's link.
        holder.itemView.btn_menu.setOnClickListener {
            val link = item.moreScheme
            if (link.isNullOrEmpty()) return@setOnClickListener
            ARouter.getInstance().build(item.moreScheme).navigation()
        }

        if (holder.itemView.rv_chatroom.adapter == null) {
            rvAdapter = RecommendChatRoomAdapter(item.chatroomList)
            holder.itemView.rv_chatroom.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
            holder.itemView.rv_chatroom.adapter = rvAdapter
            rvAdapter.setOnItemClickListener(ChatRoomItemClickListener)
            // This runs only in the first-bind branch because addItemDecoration appends. Adding
            // the decoration on every rebind would stack the 8dp gaps again and again.
            holder.itemView.rv_chatroom.addItemDecoration(ItemDecoration(
                    ResourceUtils.getDimension(R.dimen.dp_8),
                    ResourceUtils.getDimension(R.dimen.dp_8)))
        } else {
            rvAdapter = holder.itemView.rv_chatroom.adapter as RecommendChatRoomAdapter
            rvAdapter.setNewData(item.chatroomList)
        }

    }

    private object ChatRoomItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(p0: BaseQuickAdapter<Any, BaseViewHolder>?, p1: View?, p2: Int) {
            // Positions outside the adapter's data and rooms with a null or empty link are ignored
            // instead of navigating.
            if (p2 < 0 || p0!!.data.size <= p2) return
            val chatRoom = p0.data[p2] as ChatRoomListModel
            val link = chatRoom.SchemeLink
            if (link.isNullOrEmpty()) return
            ARouter.getInstance().build(link).navigation()
        }

    }

}
