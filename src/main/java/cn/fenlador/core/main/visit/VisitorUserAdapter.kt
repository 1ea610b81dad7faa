package cn.fenlador.core.main.visit

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.core.R
import cn.fenlador.core.entity.user.VisitorUser
import cn.fenlador.core.util.CommonUtil
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_visitor.view.*

class VisitorUserAdapter(list: MutableList<VisitorUser>?)
    : BaseQuickAdapter<VisitorUser, BaseViewHolder>(R.layout.item_visitor, list) {

    override fun convert(helper: BaseViewHolder, item: VisitorUser) {
        val view = helper.itemView
        ImageLoader.displaySmallCircleImage(view.iv_avatar, item.avatar)
        view.tv_nickname.text = item.nickName
        view.tv_brief.text = item.brief
        // visitCount is formatted into the visit_count string resource.
        view.txv_visit_count.text = ResourceUtils.getString(R.string.visit_count, item.visitCount)

        val userAge = helper.getView<ViewUserAge>(R.id.viewUserAge)
        userAge.initializeData(item.gender,
                item.birthDay,
                item.vipConfig?.vipIconList)

        // Both branches set the background, so a recycled row never keeps the new-visitor
        // highlight from an item it showed before.
        if (CommonUtil.isNonEmptyFlagOn(item.isNew)) {
            view.v_bg.setBackgroundColor(ResourceUtils.getColor(R.color.bg_new_visitor))
        } else {
            view.v_bg.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }
    }

}
