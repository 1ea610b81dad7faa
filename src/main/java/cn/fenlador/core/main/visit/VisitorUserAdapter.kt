/*
 * Binds each VisitorUser to an item_visitor row: avatar, nickname, brief, a formatted visit count
 * and the ViewUserAge widget. It also tints the row background when the visitor's IsNew flag is
 * on.
 */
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
        ImageLoader.displaySmallCircleImage(view.iv_avatar, item.Avatar)
        view.tv_nickname.text = item.NickName
        view.tv_brief.text = item.Brief
        // VisitCount is inserted into the visit_count string resource as its format argument.
        view.txv_visit_count.text = ResourceUtils.getString(R.string.visit_count, item.VisitCount)

        val userAge = helper.getView<ViewUserAge>(R.id.viewUserAge)
        // Gender, birthday and the VIP icon list go to the widget; the list is null when VipConfig
        // is null.
        userAge.initializeData(item.Gender,
                item.BirthDay,
                item.VipConfig?.vipIconList)

        // Both branches set a colour because rows are recycled; setting only the highlight would
        // leave it on rows later bound to visitors that are not new.
        if (CommonUtil.isNonEmptyFlagOn(item.IsNew)) {
            view.v_bg.setBackgroundColor(ResourceUtils.getColor(R.color.bg_new_visitor))
        } else {
            view.v_bg.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }
    }

}
