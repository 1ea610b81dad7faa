/*
 * Binds the rows of the user search results that `FollowersActivity` shows. It fills the same
 * avatar, age, name-colour and online views as the other relation adapters. The follow button has
 * three cases built from `IAmFollowTa()` and `isFollowMe()`. Child clicks on `btn_follow` and
 * `iv_decoration` are registered for the hosting screen to handle.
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
import cn.fenlador.core.entity.search.SimpleUserModel
import cn.fenlador.core.util.TextStyleHelper

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

/**
 * `data` is nullable here, unlike in the other two adapters; `FollowersActivity` passes its
 * `userList`.
 */
class SearchFollowUserAdapter(layoutResId: Int, data: List<SimpleUserModel>?) : BaseQuickAdapter<SimpleUserModel, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SimpleUserModel) {
        val imgAvatar: ImageView = helper.getView(R.id.ivUser)
        val itemUserAge = helper.getView<ViewUserAge>(R.id.itemUserAge)
        ImageLoader.displaySmallCircleImage(imgAvatar, item.Avatar)

        itemUserAge.initializeData(item.Gender, item.Birthday, item.VipConfig?.vipIconList)

        helper.setText2(R.id.tvUserName, item.NickName)
        item.VipConfig?.let {
            helper.setTextColor2(R.id.tvUserName, ColorUtils.parseColor(it.nameColor, ResourceUtils.getColor(R.color.color_222222)))
        }
        // The explicit default colour for rows without VIP settings stops a recycled row from
        // keeping the previous user's VIP name colour.
        if (item.VipConfig == null) {
            helper.setTextColor2(R.id.tvUserName, ResourceUtils.getColor(R.color.color_222222))
        }
        helper.addOnClickListener(R.id.btn_follow)
        helper.addOnClickListener(R.id.iv_decoration)
        helper.setVisible(R.id.iv_decoration, item.isInRoom())

        /**
         * 用户状态
         */
        val isOnline = TextStyleHelper.isOnline(item.ActiveTimeHint)
        // The online marker follows `isOnline`, and the last-active text is shown only when the
        // user is offline.
        helper.setVisible(R.id.online, isOnline)
        //  显示最近活跃
        if (!isOnline) {
            helper.setVisible(R.id.txv_online, true)
            helper.setText2(R.id.txv_online, item.ActiveTimeHint)
        } else {
            helper.setVisible(R.id.txv_online, false)
        }
        // A user in a room gets the room decoration instead of the online marker.
        if(item.isInRoom()){
            helper.setVisible(R.id.online, false)
        }
        val txv_follow = helper.getView<TextView>(R.id.btn_follow)
        // If both `IAmFollowTa()` and `isFollowMe()` are true, the label is "相互关注". If only
        // `IAmFollowTa()` is true, it is "已关注". Both of these use grey text on a flat background.
        // Otherwise the label is "关注", with white text on a two-colour rounded background, and
        // `isFollowMe()` is not checked.
        if (item.IAmFollowTa()) {
            if (item.isFollowMe()) {
                txv_follow.text = "相互关注"
            } else {
                txv_follow.text = "已关注"
            }

            txv_follow.setTextColor(ColorUtils.parseColor("#FFB2B2B2"))
            txv_follow.setRoundRectBg(ColorUtils.parseColor("#FFF2F3F4"), ResourceUtils.getDimension(R.dimen.dp_20))
        } else {
            txv_follow.text = "关注"
            txv_follow.setTextColor(ColorUtils.parseColor("#FFFFFFFF"))
            txv_follow.setRoundRectBg(ColorUtils.parseColor("#FF6E48E3"), ColorUtils.parseColor("#FFAC71FF"), ResourceUtils.getDimension(R.dimen.dp_20))
        }

    }

}
