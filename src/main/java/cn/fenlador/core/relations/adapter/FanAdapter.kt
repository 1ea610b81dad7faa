/*
 * Binds a `FanUserModel` to a list row: avatar, age view with VIP settings, name colour, online
 * marker or last-active text, and the follow button. The button's label and background depend only
 * on `IAmFollowTa()`. Clicks on `btn_follow` and `iv_decoration` are registered as child clicks so
 * the screen hosting the adapter can handle them.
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
import cn.fenlador.core.entity.relation.FanUserModel
import cn.fenlador.core.util.TextStyleHelper

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class FanAdapter(layoutResId: Int, list: List<FanUserModel>) : BaseQuickAdapter<FanUserModel, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: FanUserModel) {
        val imgAvatar = helper.getView<ImageView>(R.id.ivUser)
        val itemUserAge = helper.getView<ViewUserAge>(R.id.itemUserAge)
        ImageLoader.displaySmallCircleImage(imgAvatar, item.Avatar)
        // Unlike the other two adapters, this one passes the whole `VipConfig` rather than only
        // its icon list.
        itemUserAge.initializeDataWithVipConfig(item.Gender, item.Birthday, item.VipConfig)
        helper.setText2(R.id.tvUserName, item.NickName)
        helper.addOnClickListener(R.id.btn_follow)
        helper.addOnClickListener(R.id.iv_decoration)
        helper.setVisible(R.id.iv_decoration, item.isInRoom())

        /**
         * 用户状态
         */
        val isOnline = TextStyleHelper.isOnline(item.ActiveTimeHint)
        // Example: for a user who is online and in a room, the online marker is set visible here
        // and then hidden again by the `isInRoom` check. `txv_online` also stays hidden, because
        // the user counts as online.
        helper.setVisible(R.id.online, isOnline)
        //  显示最近活跃
        if (!isOnline) {
            helper.setVisible(R.id.txv_online, true)
            // When the user is offline, the raw `ActiveTimeHint` text is shown as the last-active
            // label.
            helper.setText2(R.id.txv_online, item.ActiveTimeHint)
        } else {
            helper.setVisible(R.id.txv_online, false)
        }
        if (item.isInRoom()) {
            helper.setVisible(R.id.online, false)
        }

        val txv_follow = helper.getView<TextView>(R.id.btn_follow)
        // If true, the button reads "相互关注" with a single flat background. Otherwise it reads "关注",
        // with white text on a two-colour rounded background.
        if (item.IAmFollowTa()) {
            txv_follow.text = "相互关注"
            txv_follow.setTextColor(ColorUtils.parseColor("#FFB2B2B2"))

            txv_follow.setRoundRectBg(ColorUtils.parseColor("#FFF2F3F4"), ResourceUtils.getDimension(R.dimen.dp_20))
        } else {
            txv_follow.text = "关注"
            txv_follow.setTextColor(ColorUtils.parseColor("#FFFFFFFF"))
            txv_follow.setRoundRectBg(ColorUtils.parseColor("#FF6E48E3"), ColorUtils.parseColor("#FFAC71FF"), ResourceUtils.getDimension(R.dimen.dp_20))
        }

        // `nameColor` is parsed with `color_222222` as the second argument to `parseColor`.
        item.VipConfig?.let {
            helper.setTextColor2(R.id.tvUserName, ColorUtils.parseColor(it.nameColor, ResourceUtils.getColor(R.color.color_222222)))
        }
        // The colour is reset explicitly when there is no VIP config because recycled row views
        // would otherwise keep the previous user's name colour.
        if (item.VipConfig == null) {
            helper.setTextColor2(R.id.tvUserName, ResourceUtils.getColor(R.color.color_222222))
        }

    }

}
