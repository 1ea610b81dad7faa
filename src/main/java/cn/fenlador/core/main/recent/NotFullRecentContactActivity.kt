/*
 * A half-screen activity with three swipeable tabs: recent contacts, the follow list and the fan
 * list. A CommonNavigator tab strip and the ViewPager share the same page order, and
 * ViewPagerHelper keeps the selected tab in step with swiping. Tapping the placeholder view closes
 * the screen.
 */
package cn.fenlador.core.main.recent

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.view.MainNavigatorAdapter
import cn.fenlador.core.R
import cn.fenlador.core.relations.fragment.FanFragment
import cn.fenlador.core.relations.fragment.FollowFragment
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_recent_not_full.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/message/recent/half")
class NotFullRecentContactActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_recent_not_full

    override fun canDragBack() = false

    override fun lightModelStatusBar() = false

    override fun initView() {
        // The placeholder fills the screen area outside the panel, so a tap there closes the
        // activity.
        view_placeholder.setOnClickListener {
            finish()
        }

        // These labels must stay in the same order as the fragment list below, because tab i is
        // tied to page i.
        val sectionList = listOf("消息", "关注", "粉丝")
        tab_layout.setNavigator(CommonNavigator(this).apply {
            adapter = MainNavigatorAdapter(sectionList, vp_message)
        })
        vp_message.adapter = BaseFragmentStatePagerAdapter(
            supportFragmentManager,
            listOf(
                RecentContactFragment(),
                FollowFragment.newInstance(),
                FanFragment.newInstance(),
            )
        )

        // Links the indicator to the pager, so swiping moves the tab highlight as well.
        ViewPagerHelper.bind(tab_layout, vp_message)
        // The limit is at least the page count, so every tab's fragment stays alive and is not
        // rebuilt when the user switches tabs.
        vp_message.offscreenPageLimit = 3
    }
}
