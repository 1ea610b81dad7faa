/*
 * Binds each RecentSessionInfo to a recent-contact row: an avatar image, a coloured name, optional
 * VIP icons, a status image, a summary, a tag and an unread badge. Each view that is shown only in
 * some cases is set to both its shown and hidden states. Recycled rows therefore never keep the
 * values of a previous item.
 */
package cn.fenlador.core.main.recent

import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.UserIconAdapter
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_recent_contact.view.*

class RecentContactAdapter(sessionList: List<RecentSessionInfo>?) :
    BaseQuickAdapter<RecentSessionInfo, BaseViewHolder>(R.layout.item_recent_contact, sessionList) {

    override fun convert(helper: BaseViewHolder, item: RecentSessionInfo) = helper.run {
        itemView.run {
            ImageLoader.displaySmallCircleImage(iv_avatar, item.extra)
            tv_nickname.text = item.avatar
            tv_nickname.setTextColor(item.nameColor)

            val iconList = rv_user_icons
            // The icon row is hidden first, so a recycled row with no icons does not show the last
            // item's icons.
            iconList.visibility = View.GONE
            if (!item.vipIcons.isNullOrEmpty()) {
                iconList.visibility = View.VISIBLE
                val adapter = iconList.adapter
                // The first bind creates the icon adapter, and later binds only swap its data.
                if (adapter == null) {
                    iconList.adapter = UserIconAdapter(item.vipIcons)
                } else {
                    (adapter as UserIconAdapter).setNewData(item.vipIcons)
                }
            }

            // A non-zero unreadCount is used as a drawable resource id for the status image, and 0
            // hides the image.
            if (item.unreadCount != 0) {
                img_msg_status.visibility = View.VISIBLE
                img_msg_status.setImageResource(item.unreadCount)
            } else {
                img_msg_status.visibility = View.GONE
            }

            tv_message.text = item.summary
            tv_date_time.text = item.tag
            // Only a positive status shows the badge, and 0 or a negative value hides it.
            if (item.status > 0) {
                unread_number_tip.visibility = View.VISIBLE
                unread_number_tip.text = formatUnreadCount(item.status)
            } else {
                unread_number_tip.visibility = View.GONE
            }
        }
    }

    private fun formatUnreadCount(unreadCount: Int): String {
        // Caps the badge text: 150 becomes "99+", while 99 stays "99".
        return if (unreadCount > 99) "99+" else unreadCount.toString()
    }
}
