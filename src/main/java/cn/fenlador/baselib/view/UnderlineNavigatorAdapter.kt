/*
 * Supplies a MagicIndicator common navigator whose tabs are text titles with a short rounded
 * underline under the selected one, and tapping a tab switches the ViewPager. Colors are passed as
 * color resource ids and resolved when each view is built. An optional text size overrides the
 * default size of the titles.
 */
package cn.fenlador.baselib.view

import android.content.Context
import androidx.viewpager.widget.ViewPager
import cn.fenlador.baselib.R
import cn.fenlador.baselib.utils.ResourceUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class UnderlineNavigatorAdapter(
    private val tabTitles: List<String>,
    private val vp: ViewPager,
    private val normalColor: Int = R.color.color_222222,
    private val selectedColor: Int = R.color.colorAccent,
    private val underlineColor: Int = R.color.colorAccent,
    private val textSize: Int = 0): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY gives the line a fixed lineWidth of 16dp, converted to pixels for the given
        // context, instead of the width of the tab.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
        indicator.setColors(ResourceUtils.getColor(underlineColor))
        indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
        indicator.yOffset = UIUtil.dip2px(context, 8.0).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor = ResourceUtils.getColor(normalColor)
        simplePagerTitleView.selectedColor = ResourceUtils.getColor(selectedColor)
        simplePagerTitleView.text = tabTitles[index]
        // A textSize of 0 or less keeps the title view's own size; a positive value such as 14 is
        // applied as 14sp, TextView's default unit.
        if (textSize > 0) {
            simplePagerTitleView.textSize = textSize.toFloat()
        }
        simplePagerTitleView.setOnClickListener {
            // The page index equals the tab index, so tabTitles must be in page order.
            vp.currentItem = index
        }
        return simplePagerTitleView
    }
}
