/*
 * Binds recommended skill entries to rows that show the provider's avatar, name, age badge, skill
 * label, order stats, price and an optional audio clip. The model supplies the colors for the
 * skill label text and its gradient background as strings, and they are converted with
 * ColorUtils.parseColor.
 */
package cn.fenlador.core.skill.sku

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
import cn.fenlador.core.entity.home.HomeSkillSkuModel
import cn.fenlador.core.util.TextStyleHelper
import cn.fenlador.core.view.SkillAudioView
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SkillSkuAdapter(list: List<HomeSkillSkuModel>?): BaseQuickAdapter<HomeSkillSkuModel, BaseViewHolder>(R.layout.item_skill_recommend_god, list) {

    override fun convert(holder: BaseViewHolder, data: HomeSkillSkuModel) {
        with(holder.itemView){
            ImageLoader.displayRoundCornerImage(findViewById(R.id.iv_avatar), ImageLoader.formatterBigSize(data.Avatar))
            findViewById<MediumTextView>(R.id.txv_name).text = data.NickName
            findViewById<ViewUserAge>(R.id.user_age).initializeData(data.Gender, data.Birthday,data.SkuMedalList)
            findViewById<TextView>(R.id.txv_skill_name).text = data.SkillName
            findViewById<TextView>(R.id.txv_skill_level).text = data.SkillLevel
            findViewById<TextView>(R.id.txv_skill_name).setTextColor(ColorUtils.parseColor(data.NameTextColor))
            findViewById<TextView>(R.id.txv_skill_level).setTextColor(ColorUtils.parseColor(data.LevelTextColor))
            // The background is a gradient from ColorFrom to ColorTo with the big round-corner
            // radius.
            findViewById<LinearLayout>(R.id.ll_skill).setRoundRectBg(
                ColorUtils.parseColor(data.ColorFrom),
                ColorUtils.parseColor(data.ColorTo),
                ImageLoader.ROUND_RADIUS_BIG
            )
            ImageLoader.displayImageNoDefault(findViewById(R.id.iv_icon), data.SmallIcon)
            // Fills the home_skill_order_desc format with the total order count and then the good
            // rate.
            findViewById<TextView>(R.id.txv_rate).text = ResourceUtils.getString(R.string.home_skill_order_desc, data.TotalOrderCount, data.GoodRate)
            TextStyleHelper.setPriceText(holder.getView(R.id.txv_price),
                data.Price,
                data.UnitName)
            // AudioTime is a string, and any value that converts to 0 or less hides the audio
            // view; for example, "15" shows it and "0" hides it.
            if(NumberConvertUtils.toInt(data.AudioTime) > 0){
                findViewById<SkillAudioView>(R.id.sk_audio).visibility = View.VISIBLE
                // Rows are recycled, so the view is reset with stopCountdown before it takes this
                // item's duration.
                findViewById<SkillAudioView>(R.id.sk_audio).stopCountdown()
                findViewById<SkillAudioView>(R.id.sk_audio).setAudioDuration(data.AudioTime)
            }else{
                findViewById<SkillAudioView>(R.id.sk_audio).visibility = View.GONE
            }
        }
        // Registers the audio view for the adapter's child-click callback, so taps on it go to
        // whoever sets that listener rather than being handled here.
        holder.addOnClickListener(R.id.sk_audio)
    }

}
