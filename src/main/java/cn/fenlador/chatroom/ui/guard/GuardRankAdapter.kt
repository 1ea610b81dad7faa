/*
 * Binds each GuardItem to an item_guard_rank row. It loads the avatar and level icon as small
 * circles and fills in the nickname, remark and value text.
 */
package cn.fenlador.chatroom.ui.guard

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.GuardItem

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.item_guard_rank.view.*

class GuardRankAdapter(data: MutableList<GuardItem>?) : BaseQuickAdapter<GuardItem, BaseViewHolder>(R.layout.item_guard_rank, data) {

    override fun convert(helper: BaseViewHolder, item: GuardItem) {
        helper.itemView.run {
            // GuardRankListFragment puts a header holding the top three at adapter position 0. The
            // first data row therefore has position 1 and shows index 1 + 3 = 4, which matches
            // ranks[3].
            txvIndex.text = ResourceUtils.getString(R.string.format_index, helper.adapterPosition+3  )
            ImageLoader.displaySmallCircleImage(iv_avatar, item.GuardUserAvatar)
            ImageLoader.displaySmallCircleImage(iv_icon,item.LevelIcon)
            txv_name.text = item.GuardUserNickname
            txv_days.text = item.GuardUserRemark
            txv_value.text = item.GuardUserValue
        }
    }
}
