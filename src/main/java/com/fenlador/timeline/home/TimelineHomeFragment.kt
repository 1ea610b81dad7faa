/*
 * Builds a tab strip and a pager from the category list fetched by TimelineHomeViewModel. initView
 * subscribes to the view model's categories before asking it to load, so the first result reaches
 * bindCategories. The first non-null list creates one tab title and one TimelineListFragment per
 * category, in the same order, and links the strip to the pager; later lists only refresh the
 * existing adapters.
 */
package com.fenlador.timeline.home

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.view.MainNavigatorAdapter
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineCategory
import com.fenlador.timeline.list.TimelineListFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.timeline_fragment_container.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TimelineHomeFragment : BaseFragment() {

    private lateinit var mViewModel: TimelineHomeViewModel
    /**
     * Null until the first category list is bound; once set, it marks that the tabs and pages
     * already exist.
     */
    private var navigator: CommonNavigator? = null

    override fun getLayoutResId(): Int = R.layout.timeline_fragment_container

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(TimelineHomeViewModel::class.java)
        mViewModel.categories.observe(this, Observer { if (it != null) bindCategories(it) })
        mViewModel.loadCategories()
    }

    override fun onFragmentVisible() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }

    /**
     * Builds the tabs and pages on the first call; afterwards only refreshes both adapters.
     */
    private fun bindCategories(categories: List<TimelineCategory>) {
        val nav = navigator
        if (nav == null) {
            navigator = CommonNavigator(context)
            // Throws if any category has a null CategoryName.
            val tabTitles = categories.map { it.CategoryName!! }
            navigator?.adapter = MainNavigatorAdapter(tabTitles, vp_timeline)
            tab_layout.setNavigator(navigator)
            tab_layout.animate().alpha(1f).start()
            val fragments = categories.map { TimelineListFragment.newInstance(it.CategoryId) }
            vp_timeline.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
            // Caps the pages kept alive on each side at three; e.g. five categories give a limit
            // of 3, two categories give 2.
            if (categories.size >= 3) {
                vp_timeline.offscreenPageLimit = 3
            } else {
                vp_timeline.offscreenPageLimit = categories.size
            }
            ViewPagerHelper.bind(tab_layout, vp_timeline)
        } else {
            nav.adapter?.notifyDataSetChanged()
            vp_timeline.adapter?.notifyDataSetChanged()
        }
    }

}
