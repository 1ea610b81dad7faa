/*
 * Binds each NotificationItem to a received-notification row: avatar, gender icon, formatted time,
 * intimacy, title and text. Accept and reject buttons show only for invite items. Their clicks go
 * to the adapter's item-child click listener, which the fragment sets.
 */
package cn.fenlador.core.affinity.notification

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.NotificationItem

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_receive_notification.view.*

class ReceiveNotificationAdapter(data: List<NotificationItem>?) : BaseQuickAdapter<NotificationItem, BaseViewHolder>(R.layout.item_receive_notification, data) {

    override fun convert(helper: BaseViewHolder, item: NotificationItem) {
        ImageLoader.displaySmallCircleImage(helper.itemView.iv_avatar, item.Avatar)
        // Any item for which isMale() is false gets the female icon.
        if (item.isMale()) {
            helper.itemView.iv_gender.setImageResource(R.drawable.icon_male)
        } else {
            helper.itemView.iv_gender.setImageResource(R.drawable.icon_female)
        }

        helper.itemView.txv_time.text = DateUtil.formatCreateOrderTime(item.CreateAt)
        helper.itemView.txv_intimacy_value.text = item.Intimacy
        helper.itemView.txv_title.text = item.Title
        helper.itemView.txv_desc.text = item.getContextText()

        // Both buttons are registered for clicks on every row, visible or not, because a reused
        // holder may later show an invite.
        helper.setVisible(R.id.btn_accept, item.isInvite())
        helper.setVisible(R.id.btn_reject, item.isInvite())
        helper.addOnClickListener(R.id.btn_accept)
        helper.addOnClickListener(R.id.btn_reject)
    }


}
