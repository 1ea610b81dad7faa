/*
 * Adapter for the rows of recommended skill providers. Each bind fills in the cover, nickname,
 * skill name and level, order count with rating, price, age and gender badge, online dot and a
 * voice clip view. Every view that depends on the data is reset on each bind, since rows are
 * recycled. Taps on the audio view are passed as child clicks to whatever listener is set on the
 * adapter.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.RoundRectOutlineProvider
import cn.fenlador.baselib.view.SquareImageView
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.data.SkillUserModel
import cn.fenlador.core.util.TextStyleHelper
import cn.fenlador.core.view.SkillAudioView
import com.fenlador.timeline.R as TimelineR
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

class RecommendGodAdapter(list: List<SkillUserModel>) :
        BaseQuickAdapter<SkillUserModel, BaseViewHolder>(R.layout.item_recommend_god_sub, list) {

    /**
     * Shared by all covers to give them small rounded corners; it takes effect only together with
     * clipToOutline.
     */
    private val outlineProvider = RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_SMALL)

    override fun convert(helper: BaseViewHolder, god: SkillUserModel) {
        with(helper.itemView) {
            // 加载封面图片
            val ivCover = findViewById<SquareImageView>(R.id.iv_cover)
            ivCover.outlineProvider = this@RecommendGodAdapter.outlineProvider
            ivCover.clipToOutline = true
            ImageLoader.displayImage(ivCover, ImageLoader.formatterMiddleSize(god.avatar))
            // 设置昵称
            val txvName = findViewById<TextView>(R.id.txv_name)
            txvName.text = god.nickName
            // 设置技能名称
            val txvSkillName = findViewById<TextView>(R.id.txv_skill_name)
            txvSkillName.text = god.skillName
            // 设置技能等级
            val txvSkillLevel = findViewById<TextView>(R.id.txv_skill_level)
            txvSkillLevel.text = god.skillLevel
            // An empty level hides the view instead of leaving a blank badge.
            helper.setVisible(R.id.txv_skill_level, !TextUtils.isEmpty(god.skillLevel))
            // 设置接单数
            val txvOrder = findViewById<TextView>(R.id.txv_order)
            txvOrder.text = ResourceUtils.getString(R.string.home_skill_order_desc, god.totalOrderCount, god.goodRate)
            // 设置价格
            val txvPrice = findViewById<QMUISpanTouchFixTextView>(R.id.txv_price)
            TextStyleHelper.setPriceText(txvPrice, god.price, god.unitName)
            // 基础信息
            val viewUserAge = findViewById<ViewUserAge>(R.id.view_age)
            viewUserAge.initializeData(god.gender, god.birthday)
            // Both branches set a background, so a recycled row never keeps another user's online
            // state.
            if (god.isOnline) {
                findViewById<View>(R.id.tag_online).setBackgroundResource(TimelineR.drawable.shape_online)
            } else {
                findViewById<View>(R.id.tag_online).setBackgroundResource(TimelineR.drawable.shape_offline)
            }
            // 设置录音
            if (NumberConvertUtils.toInt(god.audioTime) > 0) {
                val skAudio = findViewById<SkillAudioView>(R.id.sk_audio)
                skAudio.visibility = View.VISIBLE
                // Stops any countdown left from the row's earlier bind before the new duration is
                // shown.
                skAudio.stopCountdown()
                skAudio.setAudioDuration(god.audioTime)
            } else {
                val skAudio = findViewById<SkillAudioView>(R.id.sk_audio)
                skAudio.visibility = View.GONE
            }
            // Registered on every bind, even when the view is hidden, so tap handling does not
            // depend on which branch ran.
            helper.addOnClickListener(R.id.sk_audio)
        }
    }
}
