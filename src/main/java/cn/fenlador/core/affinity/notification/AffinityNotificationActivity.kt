/*
 * Hosts the received and sent notification pages in a ViewPager that is switched by a
 * MagicIndicator tab bar. initView first creates the activity-scoped
 * AffinityNotificationViewModel. It then builds the tab navigator from a string array, attaches
 * the two fragments, and binds the pager and tab bar so that each follows the other.
 */
package cn.fenlador.core.affinity.notification

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.activity_affinity_notificayion.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/affinity/notification")
class AffinityNotificationActivity : BaseActivity() {
    /**
     * Nullable and assigned only in initView; the !! uses below depend on the assignment made just
     * before them.
     */
    private var commonNavigator: CommonNavigator? = null

    override fun getLayoutResId(): Int = R.layout.activity_affinity_notificayion

    override fun lightModelStatusBar(): Boolean = false

    override fun initView() {
        // Created here so the notification fragments share it through this activity
        ViewModelProvider(this).get(AffinityNotificationViewModel::class.java)

        toolbar?.setNavigationOnClickListener { finish() }

        val tabTitles = ResourceUtils.getStringArray(R.array.affinity_notification)

        commonNavigator = CommonNavigator(this)
        // Adjust mode makes the titles share the bar's width instead of scrolling, with 20dp kept
        // free at each side.
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.leftPadding = ResourceUtils.getDimension(R.dimen.dp_20)
        commonNavigator!!.rightPadding = ResourceUtils.getDimension(R.dimen.dp_20)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the string array, separately from the fragment list built
            // below, and a tapped title's index is used directly as the pager position.
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = tabTitles[index]
                titleView.normalColor = ResourceUtils.getColor(R.color.color_FF958FCE)
                titleView.selectedColor = ResourceUtils.getColor(R.color.white)
                titleView.setOnClickListener {
                    vp_affinity_notification.currentItem = index
                }
                return titleView
            }

            // Returning null leaves the bar without a moving indicator, so only the title colours
            // mark the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        tab_layout.navigator = commonNavigator

        val fragments = mutableListOf<Fragment>()
        fragments.add(ReceiveNotificationFragment())
        fragments.add(SendNotificationFragment())
        vp_affinity_notification.adapter = BaseFragmentStatePagerAdapter(supportFragmentManager, fragments)
        // A limit equal to the title count keeps both fragments' pages attached while the user
        // switches between the two tabs.
        vp_affinity_notification.offscreenPageLimit = tabTitles.size
        ViewPagerHelper.bind(tab_layout, vp_affinity_notification)
    }
}
