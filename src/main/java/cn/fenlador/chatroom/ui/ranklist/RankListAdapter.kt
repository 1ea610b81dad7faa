/*
 * Binds each ranking entry into an item_rank_list row, showing its avatar, index text, nickname,
 * an amount column and an age badge.
 */
package cn.fenlador.chatroom.ui.ranklist

import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class RankListAdapter(list: List<ChatRoomRankModel>?) : BaseQuickAdapter<ChatRoomRankModel, BaseViewHolder>(R.layout.item_rank_list, list) {

    /**
     * Picks which amount the txvMoney column shows. It stays false, which shows Consume, until
     * setShowCharm is called. The setter does not refresh rows that are already bound, so call it
     * before binding.
     */
    private var showCharm = false

    fun setShowCharm(showCharm: Boolean) {
        this.showCharm = showCharm
    }

    override fun convert(helper: BaseViewHolder, item: ChatRoomRankModel) {
        ChatRoomImageLoader.displaySmallCircleImage(item.Avatar, helper.getView(R.id.ivAvatar))
        // positions 0-2 are shown in the header, so the list starts at rank 4
        helper.setText2(R.id.txvIndex, ResourceUtils.getString(R.string.format_index, helper.adapterPosition + 3))
        helper.setText2(R.id.txvName, item.NickName)

        if (showCharm)
            helper.setText2(R.id.txvMoney, item.Charm)
        else
            helper.setText2(R.id.txvMoney, item.Consume)

        // Mysterious entries hide the age badge. Rows are recycled, so the else branch must make
        // the badge visible again for ordinary entries.
        if (item.isMysterious()) {
            helper.setVisible(R.id.viewUserAge, false)
        } else {
            helper.setVisible(R.id.viewUserAge, true)
            helper.getView<ViewUserAge>(R.id.viewUserAge).initializeData(item.Gender, item.Birthday, item.VipConfig?.vipIconList)
        }
    }
}
