/*
 * Binds a `FollowUserBean` to the same row views as the fan list. The follow button always gets
 * the same grey text and flat rounded background. Only its label changes with `isFollowMe()`:
 * "相互关注" when true, "已关注" otherwise.
 */
package cn.fenlador.core.relations.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.ext.setRoundRectBg
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.core.R
import cn.fenlador.core.entity.share.FollowUserBean
import cn.fenlador.core.util.TextStyleHelper

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class FollowAdapter(layoutResId: Int, list: List<FollowUserBean>) : BaseQuickAdapter<FollowUserBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: FollowUserBean) {
        val ivUser: ImageView = helper.getView(R.id.ivUser)
        val itemUserAge = helper.getView<ViewUserAge>(R.id.itemUserAge)
        ImageLoader.displaySmallCircleImage(ivUser, item.Avatar)
        // Only `vipIconList` is passed, and it is null whenever `VipConfig` is null.
        itemUserAge.initializeData(item.Gender, item.Birthday, item.VipConfig?.vipIconList)
        helper.setText2(R.id.tvUserName, item.NickName)
        item.VipConfig?.let {
            // The name colour comes from `nameColor`, with `color_222222` passed as the second
            // argument. The null branch below resets it so a recycled row drops an earlier VIP
            // colour.
            helper.setTextColor2(R.id.tvUserName, ColorUtils.parseColor(it.nameColor, ResourceUtils.getColor(R.color.color_222222)))
        }
        if (item.VipConfig == null) {
            helper.setTextColor2(R.id.tvUserName, ResourceUtils.getColor(R.color.color_222222))
        }
        helper.addOnClickListener(R.id.btn_follow)
        helper.addOnClickListener(R.id.iv_decoration)
        helper.setVisible(R.id.iv_decoration, item.isInRoom())

        //  用户状态
        val isOnline = TextStyleHelper.isOnline(item.ActiveTimeHint)
        helper.setVisible(R.id.online, isOnline)
        //  显示最近活跃
        helper.setVisible(R.id.txv_online, !isOnline)
        if (!isOnline) {
            helper.setText2(R.id.txv_online, item.ActiveTimeHint)
        }
        // Being in a room overrides the online marker: it is hidden even when `isOnline` is true.
        if(item.isInRoom()){
            helper.setVisible(R.id.online, false)
        }
        val btn_follow = helper.getView<TextView>(R.id.btn_follow)
        if (item.isFollowMe()) {
            btn_follow.text = "相互关注"
        } else {
            btn_follow.text = "已关注"
        }
        // The style is applied after both label branches, so both labels look the same.
        btn_follow.setTextColor(ColorUtils.parseColor("#FFB2B2B2"))
        btn_follow.setRoundRectBg(ColorUtils.parseColor("#FFF2F3F4"), ResourceUtils.getDimension(R.dimen.dp_20))
    }

}
