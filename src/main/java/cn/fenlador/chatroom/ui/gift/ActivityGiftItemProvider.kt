/*
 * Binds one activity entry of the gift grid to the item_room_gift_activity layout. It highlights
 * the cell whose ActivityId matches the activity stored in the shared ChatRoomState, loads the
 * icon, and shows the name, price and tag only when each has content. Selection is not kept here:
 * GiftsFragment writes activityModel and then refreshes the pages, which rebinds these cells.
 */
package cn.fenlador.chatroom.ui.gift

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomActivityModel
import cn.fenlador.chatroom.helper.ChatRoomState as ChatRoomProperties
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class ActivityGiftItemProvider : ItemProvider<ChatRoomActivityModel> {
    override fun getLayoutId(): Int = R.layout.item_room_gift_activity

    override fun convert(
        helper: BaseViewHolder,
        item: ChatRoomActivityModel,
        position: Int
    ) {
        val container = helper.itemView.findViewById<ConstraintLayout>(R.id.cl_container)
        // TextUtils.equals treats two nulls as equal, so an item with no ActivityId is highlighted
        // while no activity is stored.
        container.isSelected =
            TextUtils.equals(item.ActivityId, ChatRoomProperties.getInstance().activityModel?.ActivityId)

        ImageLoader.displayImageNoDefault(
            helper.itemView.findViewById<ImageView>(R.id.iv_icon),
            item.ActivityImageUrl
        )

        // Each optional field sets visibility in both branches because the view holder is reused;
        // a cell that once hid its name must be shown again for an item that has one.
        if (item.ActivityName.isNullOrEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.txv_name).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.txv_name).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.txv_name).text = item.ActivityName
        }

        if (item.ActPrice.isNullOrEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.txv_price).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.txv_price).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.txv_price).text = item.ActPrice
        }

        if (item.ActTagIcon.isNullOrEmpty()) {
            helper.itemView.findViewById<ImageView>(R.id.ivTag).visibility = View.GONE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.ivTag).visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(
                helper.itemView.findViewById<ImageView>(R.id.ivTag),
                item.ActTagIcon
            )
        }
    }
}
