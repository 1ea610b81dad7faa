/*
 * Binds each NotificationItem to one row of the sent-notification list. The base adapter inflates
 * the row layout and calls convert for each position it shows. convert loads the avatar, picks a
 * gender icon, formats the creation time, fills the title, content and status text, and then
 * colors the status by state.
 */
package cn.fenlador.core.affinity.notification

import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.NotificationItem

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SendNotificationAdapter(list: MutableList<NotificationItem>?) :
    BaseQuickAdapter<NotificationItem, BaseViewHolder>(R.layout.item_send_notification, list) {

    override fun convert(helper: BaseViewHolder, item: NotificationItem) {

        ImageLoader.displaySmallCircleImage(helper.itemView.findViewById<ImageView>(R.id.iv_avatar), item.Avatar)

        // Any item for which isMale() is false gets the female icon.
        if (item.isMale()) {
            helper.itemView.findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_male)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_female)
        }

        helper.itemView.findViewById<TextView>(R.id.txv_time).text = DateUtil.formatCreateOrderTime(item.CreateAt)
        helper.itemView.findViewById<TextView>(R.id.txv_title).text = item.Title
        helper.itemView.findViewById<TextView>(R.id.txv_desc).text = item.Content
        helper.itemView.findViewById<TextView>(R.id.txv_status).text = item.StateText
        // status text color depends on the notification state
        when (item.State) {
            "0" -> {
                // Only the states "0", "1" and "2" set a color; any other State leaves the color
                // the view already has.
                helper.itemView.findViewById<TextView>(R.id.txv_status)
                    .setTextColor(ColorUtils.parseColor("#FFFFB71F"))
            }
            "1" -> {
                helper.itemView.findViewById<TextView>(R.id.txv_status)
                    .setTextColor(ColorUtils.parseColor("#FFFF8498"))
            }
            "2" -> {
                helper.itemView.findViewById<TextView>(R.id.txv_status)
                    .setTextColor(ColorUtils.parseColor("#FF1C99FF"))
            }
        }
    }
}
