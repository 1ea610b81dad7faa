/*
 * Binds one recommended companion card in the home recommend list from the section of a
 * RecommendGroupItem. As an ItemProvider it supplies the layout, then fills the views on each
 * convert. Each view is looked up by id on the holder's item view, and all text, colours, images
 * and the audio badge come from that section. When section is null nothing is bound, so a recycled
 * row keeps what it showed before. Taps on the audio view are registered with the holder.
 */
package cn.fenlador.core.main.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.fenlador.baselib.ext.setRoundRectBg
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.RecommendGroupItem
import cn.fenlador.core.util.TextStyleHelper
import cn.fenlador.core.view.SkillAudioView

import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * 首页推荐热门陪玩
 *
 */
class RecommendGodItemDelegate : ItemProvider<RecommendGroupItem> {
    override fun getLayoutId(): Int = R.layout.item_skill_recommend_god

    override fun convert(holder: BaseViewHolder, item: RecommendGroupItem, position: Int) {
        item.section?.let {

            // The avatar URL goes through formatterBigSize before it is loaded with rounded
            // corners.
            ImageLoader.displayRoundCornerImage(holder.itemView.findViewById(R.id.iv_avatar), ImageLoader.formatterBigSize(it.avatar))
            holder.itemView.findViewById<MediumTextView>(R.id.txv_name).text = it.nickName
            holder.itemView.findViewById<ViewUserAge>(R.id.user_age).initializeData(it.gender, it.birthday, it.medalList)
            holder.itemView.findViewById<TextView>(R.id.txv_skill_name).text = it.skillName
            holder.itemView.findViewById<TextView>(R.id.txv_skill_level).text = it.skillLevel
            // Name and level colours are parsed from strings carried by the section, so each card
            // can use its own palette.
            holder.itemView.findViewById<TextView>(R.id.txv_skill_name).setTextColor(ColorUtils.parseColor(it.nameTextColor))
            holder.itemView.findViewById<TextView>(R.id.txv_skill_level).setTextColor(ColorUtils.parseColor(it.levelTextColor))
            // The skill strip background is a rounded gradient from colorFrom to colorTo, using
            // the big round radius.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_skill).setRoundRectBg(ColorUtils.parseColor(it.colorFrom), ColorUtils.parseColor(it.colorTo), ImageLoader.ROUND_RADIUS_BIG)

            ImageLoader.displayImageNoDefault(holder.itemView.findViewById(R.id.iv_icon), it.smallIcon)
            // The order count and the good rate are both formatted into one string resource.
            holder.itemView.findViewById<TextView>(R.id.txv_rate).text = ResourceUtils.getString(R.string.home_skill_order_desc, it.totalOrderCount, it.goodRate)

            TextStyleHelper.setPriceText(holder.getView<QMUISpanTouchFixTextView>(R.id.txv_price), it.price, it.unitName)
            // The audio view is shown only when the converted duration is above zero; otherwise it
            // is hidden.
            if (NumberConvertUtils.toInt(it.audioTime) > 0) {
                holder.itemView.findViewById<SkillAudioView>(R.id.sk_audio).visibility = View.VISIBLE
                // The countdown is stopped before the new duration is set, so a recycled view does
                // not keep counting for the card it showed before.
                holder.itemView.findViewById<SkillAudioView>(R.id.sk_audio).stopCountdown()
                holder.itemView.findViewById<SkillAudioView>(R.id.sk_audio).setAudioDuration(it.audioTime)
            } else {
                holder.itemView.findViewById<SkillAudioView>(R.id.sk_audio).visibility = View.GONE
            }
            holder.addOnClickListener(R.id.sk_audio)

        }

    }
}
