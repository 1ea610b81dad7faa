/*
 * Builds a two-tab screen that pairs a MagicIndicator title strip with a ViewPagerFixed of
 * fragments. The title list and the fragment list are matched by index: index 0 holds
 * FollowFragment and index 1 holds FanFragment. Tapping a title moves the pager to that page.
 * ViewPagerHelper.bind then keeps the title strip in step with swipes.
 */
package cn.fenlador.core.relations

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.VBBaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SimpleScalePagerTitleView
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.core.R
import cn.fenlador.core.databinding.ActivityContractBinding
import cn.fenlador.core.relations.fragment.FanFragment
import cn.fenlador.core.relations.fragment.FollowFragment
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/user/contract")
class ContractActivity : VBBaseActivity<ActivityContractBinding>() {

    override fun initView() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        val titles = listOf("关注", "粉丝")
        val commonNavigator = CommonNavigator(this)
        // Adjust mode makes the titles share the strip's width evenly instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimpleScalePagerTitleView(context).apply {
                    if (index == 0) {
                        this.setLeftBaseline()
                    }
                    normalColor = ResourceUtils.getColor(R.color.color_222222)
                    selectedColor = ResourceUtils.getColor(R.color.colorAccent)
                    text = titles[index]
                    textSize = 16f
                    setScaleRate(1.0f)
                    typeface = Typeface.DEFAULT_BOLD
                    setOnClickListener {
                        this@ContractActivity.findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).currentItem = index
                    }
                }
            }

            // Returning null draws no underline or other indicator, so the title colors alone show
            // which tab is selected.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        findViewById<MagicIndicator>(R.id.tab_layout).navigator = commonNavigator
        findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).adapter =
            BaseFragmentStatePagerAdapter(supportFragmentManager, listOf<Fragment>(FollowFragment.newInstance(), FanFragment.newInstance()))
        // This runs after both the navigator and the pager adapter are in place, so the helper
        // links two views that are already set up.
        ViewPagerHelper.bind(findViewById(R.id.tab_layout), findViewById(R.id.vp_chat_room_list))

    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityContractBinding {
        return ActivityContractBinding.inflate(inflater)
    }
}
