/*
 * Binds each RelationFriend to a row: avatar, name, intimacy text and a progress bar scaled
 * against the shared cap, a gender icon, and the send-love button's look and enabled state. Clicks
 * on the gift and love buttons go through the adapter's child-click mechanism, so the host screen
 * handles them.
 */
package cn.fenlador.core.affinity

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.widget.ForegroundImageButton
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationFriend
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class FriendListAdapter(data: MutableList<RelationFriend>?) : BaseQuickAdapter<RelationFriend, BaseViewHolder>(R.layout.item_affinity_friend, data) {

    override fun convert(helper: BaseViewHolder, item: RelationFriend) {
        ImageLoader.displaySmallCircleImage(helper.itemView.findViewById(R.id.iv_avatar), item.Avatar)
        helper.itemView.findViewById<TextView>(R.id.txv_name).text = item.Nickname
        // The cap is the value loadRelations took from the first relation's Min, or 6000 before
        // any relations load.
        helper.itemView.findViewById<TextView>(R.id.txv_pb).text = ResourceUtils.getString(R.string.format_affinity_percent, item.Intimacy, AffinityManager.instance.maxIntimacy)
        // Max is set before progress, so the progress is applied against the current cap.
        helper.itemView.findViewById<ProgressBar>(R.id.pb).max = AffinityManager.instance.maxIntimacy
        helper.itemView.findViewById<ProgressBar>(R.id.pb).progress = NumberConvertUtils.toInt(item.Intimacy)
        if (item.isMale()) {
            helper.itemView.findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_male)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_female)
        }
        // Foreground and image are reset first because rows are reused; otherwise a row could keep
        // a previous friend's loved overlay or disabled image.
        helper.itemView.findViewById<ForegroundImageButton>(R.id.btn_send_love).foreground = ResourceUtils.getDrawable(R.color.transparent)
        helper.itemView.findViewById<ForegroundImageButton>(R.id.btn_send_love).setImageResource(R.drawable.affinity_send_love)
        // Invited wins: cantInvite is checked only for friends not yet invited.
        if (item.isInvited()) {
            helper.itemView.findViewById<ForegroundImageButton>(R.id.btn_send_love).foreground = ResourceUtils.getDrawable(R.drawable.affinity_loved_forground)
        } else if (item.cantInvite()) {
            helper.itemView.findViewById<ForegroundImageButton>(R.id.btn_send_love).setImageResource(R.drawable.affinity_send_love_disable)
        }
        // Enabled follows canInvite alone, whichever look was chosen above.
        helper.itemView.findViewById<QMUIAlphaImageButton>(R.id.btn_send_love).isEnabled = item.canInvite()
        helper.addOnClickListener(R.id.btn_send_gift)
        helper.addOnClickListener(R.id.btn_send_love)
    }
}
