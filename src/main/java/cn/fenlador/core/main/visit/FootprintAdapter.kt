/*
 * Binds each VisitorUser to an item_footprint row: the avatar through ImageLoader, the nickname
 * and brief text, and the ViewUserAge widget fed with gender, birthday and VIP icons.
 */
package cn.fenlador.core.main.visit

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.core.R
import cn.fenlador.core.entity.user.VisitorUser
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_footprint.view.*

class FootprintAdapter(list: MutableList<VisitorUser>?)
    : BaseQuickAdapter<VisitorUser, BaseViewHolder>(R.layout.item_footprint, list) {

    override fun convert(helper: BaseViewHolder, item: VisitorUser) {
        val view = helper.itemView
        ImageLoader.displaySmallCircleImage(view.iv_avatar, item.Avatar)
        view.tv_nickname.text = item.NickName
        view.tv_brief.text = item.Brief

        val userAge = helper.getView<ViewUserAge>(R.id.viewUserAge)
        // When VipConfig is null, the icon list passed on is null as well.
        userAge.initializeData(item.Gender,
                item.BirthDay,
                item.VipConfig?.vipIconList)
    }

}
