/*
 * Supplies a MagicIndicator common navigator with one tab per string in tabTitles and a filled
 * WrapPagerIndicator under the selected tab. Tapping a title switches the ViewPager to the
 * matching page.
 */
package cn.fenlador.baselib.view

import android.content.Context
import androidx.viewpager.widget.ViewPager
import cn.fenlador.baselib.R
import cn.fenlador.baselib.utils.ResourceUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class MainNavigatorAdapter(private val tabTitles: List<String>,private val vp: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = WrapPagerIndicator(context)
        indicator.fillColor = ResourceUtils.getColor(R.color.colorAccent10)
        indicator.verticalPadding = ResourceUtils.getDimension(R.dimen.dp_4)
        return indicator
    }

    /**
     * A new title view is built for each index, which must lie in 0 until tabTitles.size. Its
     * normal and selected colors come from color resources.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimpleScalePagerTitleView(context)
        simplePagerTitleView.setScaleRate(1.0f)
        simplePagerTitleView.normalColor = ResourceUtils.getColor(R.color.color_908D8D)
        simplePagerTitleView.selectedColor = ResourceUtils.getColor(R.color.colorAccent)
        simplePagerTitleView.text = tabTitles[index]
        simplePagerTitleView.setOnClickListener {
            // Tapping a title selects the page with the same index, so tabTitles must be in page
            // order.
            vp.currentItem = index
        }
        return simplePagerTitleView
    }
}
