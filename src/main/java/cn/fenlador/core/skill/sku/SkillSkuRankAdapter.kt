/*
 * Binds each HomeSkillSkuModel row of a ranking list. The first three rows show a medal image and
 * the later rows show a rank number. Each row then gets its avatar, nickname, order count, age and
 * gender view, price with unit, skill level icon and online status.
 */
package cn.fenlador.core.skill.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.HomeSkillSkuModel
import cn.fenlador.core.util.TextStyleHelper

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SkillSkuRankAdapter protected constructor() : BaseQuickAdapter<HomeSkillSkuModel, BaseViewHolder>(0) {
	override fun convert(helper: BaseViewHolder, item: HomeSkillSkuModel) {
		val ivRank = helper.getView<ImageView>(R.id.ivRank)
		val tvRank = helper.getView<TextView>(R.id.tvRank)
		// The rank comes from the row's adapter position, which counts from 0.
		val position = helper.adapterPosition
		when (position) {
			0 -> {
				ivRank.visibility = View.VISIBLE
				ivRank.setImageResource(R.drawable.icon_rank_first)
				// The text is cleared because a recycled holder may still show a number from a
				// lower rank.
				tvRank.text = ""
			}
			1 -> {
				ivRank.visibility = View.VISIBLE
				ivRank.setImageResource(R.drawable.icon_rank_second)
				tvRank.text = ""
			}
			2 -> {
				ivRank.visibility = View.VISIBLE
				ivRank.setImageResource(R.drawable.icon_rank_third)
				tvRank.text = ""
			}
			else -> {
				// INVISIBLE rather than GONE keeps the icon's space in the layout.
				ivRank.visibility = View.INVISIBLE
				// For example, position 3 shows "4".
				tvRank.text = (position + 1).toString()
			}
		}

		ImageLoader.displaySmallCircleImage(helper.getView<ImageView>(R.id.ivAvatar), item.Avatar)
		helper.setText2(R.id.tvNickName, item.NickName)
		helper.setText2(R.id.tvSkillOrderCount, ResourceUtils.getString(R.string.skill_ordercount, item.TotalOrderCount))
		helper.getView<ViewUserAge>(R.id.viewUserAge).initializeData(item.Gender, item.Birthday)
		helper.setText2(R.id.tvSkillPrice, ResourceUtils.getString(R.string.skill_price_zuan_unit, item.Price, item.UnitName))

		ImageLoader.displayImageNoDefault(helper.getView<ImageView>(R.id.tvSkillLevel), item.SkillLevelIcon)

		TextStyleHelper.setOnlineStatus(helper.getView<TextView>(R.id.tvOnlineTime), item.OnlineTime)
	}
}
