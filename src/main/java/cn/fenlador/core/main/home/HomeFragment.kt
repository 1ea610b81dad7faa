/*
 * Builds the home screen, with a tab bar of two titles above a pager of two child fragments, plus
 * a search button. initView wires the tab navigator, the pager adapter and the search click in one
 * pass over the inflated layout. ViewPagerHelper.bind then keeps the tab bar and the pager in
 * step. Titles and fragments are matched by position, so the first title drives
 * HomeChatRoomFragment and the second drives SkillRecommendFragment. selectPage lets callers
 * switch pages from outside once the view exists.
 */
package cn.fenlador.core.main.home

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SimpleScalePagerTitleView
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.core.R
import cn.fenlador.core.main.home.chatroom.HomeChatRoomFragment
import cn.fenlador.core.main.home.skill.SkillRecommendFragment
import com.alibaba.android.arouter.launcher.ARouter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Every lookup here goes through requireView, which throws if the fragment has no view yet.
     * This method must therefore run only after the layout is inflated.
     */
    override fun initView() {
        //设置statusbar 高度
        val indicator = requireView().findViewById<MagicIndicator>(R.id.home_tab)
        val layoutParams = indicator.layoutParams as ViewGroup.MarginLayoutParams
        // The inherited status bar height becomes the top margin, so the tab bar starts just below
        // the status bar instead of under it.
        layoutParams.topMargin = statusBarHeight
        // The order of the titles must match the fragments list further down, because tab index i
        // opens page i.
        val mList = listOf("聊天室","游戏陪玩")
        //初始化viewpager和tabs
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // dip2px turns dp into pixels for the current screen density. At density 3.0, the
                // 20 dp line width becomes 60 px.
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                //设置颜色
                indicator.setColors(ResourceUtils.getColor(cn.fenlador.chatroom.R.color.colorAccent))
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 8.0).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimpleScalePagerTitleView(context)
                // Only the first title gets the left baseline setting, and the others keep the
                // default.
                if (0 == index) {
                    simplePagerTitleView.setLeftBaseline()
                }
                simplePagerTitleView.normalColor = ResourceUtils.getColor(R.color.color_9B9B9B)
                simplePagerTitleView.selectedColor = ResourceUtils.getColor(R.color.color_222222)
                simplePagerTitleView.text = mList[index]
                simplePagerTitleView.textSize = 20f
                simplePagerTitleView.setScaleRate(0.8f)
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                // The pager is looked up again when the click happens. The captured index makes a
                // click on title i show page i.
                simplePagerTitleView.setOnClickListener {
                    val pager = requireView().findViewById<ViewPagerFixed>(R.id.vp_home)
                    pager.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.home_tab)
        magicIndicator.navigator = commonNavigator
        val homePager = this.requireView().findViewById<ViewPagerFixed>(R.id.vp_home)
        val fragments = listOf<Fragment>(HomeChatRoomFragment(), SkillRecommendFragment())
        // The child fragment manager makes the pages children of this fragment rather than of the
        // host activity.
        val pagerAdapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
        homePager.adapter = pagerAdapter


        // Binding after both the navigator and the adapter are set lets pager scrolls move the
        // indicator and page changes update the selected title.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.home_tab),
            requireView().findViewById<ViewPagerFixed>(R.id.vp_home)
        )

        val searchBtn = requireView().findViewById<ImageButton>(R.id.btn_search)
        searchBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Opens the search route through ARouter, using the host activity as the context
                // for navigation.
                ARouter.getInstance().build("/home/search").navigation(activity)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectPage(path:String?){
        // The path string is turned into a page index, so a path that converts to 1 shows the
        // second page, SkillRecommendFragment. Like initView, this needs the view to exist.
        val index = NumberConvertUtils.toInt(path)
        val pager = requireView().findViewById<ViewPagerFixed>(R.id.vp_home)
        pager.currentItem = index
    }
}
