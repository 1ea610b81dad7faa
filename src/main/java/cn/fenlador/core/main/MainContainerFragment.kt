/*
 * Holds the four main pages in a non-swipeable ViewPager and binds a bottom navigation bar to it,
 * building both only when the fragment first becomes visible. Tabs come from four stored
 * navigation icons when all are valid, otherwise from built-in animation assets. In both cases the
 * second tab is the circle tab, whose click and dot go through the activity-scoped MainViewModel,
 * and the third tab carries the unread message badge. An unread-count listener registered at the
 * end of setup drives that badge and is removed in onDestroyView. The selected tab survives
 * recreation, and MainActivity can jump to a tab and sub page through selectTab.
 */
package cn.fenlador.core.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.android.im.UnreadCountManager
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.data.entity.user.NavigationIcon
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.sp.UserSharePreference
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.core.R
import cn.fenlador.core.main.chatroom.ChatRoomHomeFragment
import cn.fenlador.core.main.home.HomeFragment
import cn.fenlador.core.main.mine.MineFragment
import cn.fenlador.core.main.recent.RecentContainerFragment
import cn.fenlador.core.main.recommend.RecommendFragment
import com.fenlador.ui.widget.bottomnavigation.BadgeItem
import com.fenlador.ui.widget.bottomnavigation.BottomNavigationItem
import kotlinx.android.synthetic.main.layout_home_container.*

class MainContainerFragment : BaseFragment() {
    // Scoped to the activity, so it is the same instance MainActivity observes.
    private lateinit var mainViewModel: MainViewModel
    // Created in setupBottomNavigation; until then unread updates find no badge and are dropped.
    private var messageBadge: BadgeItem? = null
    private val unreadListener =
        UnreadCountManager.UnreadCountListener { unreadCount ->
            // Ignore updates while the fragment is not attached
            if (!isAdded) {
                return@UnreadCountListener
            }

            updateMessageBadge(unreadCount)
        }

    override fun getLayoutResId(): Int = R.layout.layout_home_container

    override fun initView() {
        // requireActivity() gives the activity scope that the navigate and network-error events
        // are shared through.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes both registrations made at the end of setupBottomNavigation.
        UnreadCountManager.getInstance().observeRecentContacts(false)
        UnreadCountManager.getInstance().removeMessageUnreadCountChangedListener(unreadListener)
    }

    override fun onFragmentFirstVisible() {
        setupViewPager()
        setupBottomNavigation()
    }

    private fun setupViewPager() {
        val fragmentList = listOf(
            HomeFragment(),
            RecommendFragment(),
            RecentContainerFragment(),
            MineFragment()
        )
        val adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragmentList)
        // The limit equals the page count (4), so every page stays alive when tabs switch.
        vp_main.offscreenPageLimit = adapter.count
        vp_main.setSwipeable(false)
        vp_main.adapter = adapter
    }

    private fun setupBottomNavigation() {
        bottom_navigation.setMode(3)

        val messageBadge = BadgeItem()
        messageBadge.setHideOnSelect(false)
        messageBadge.setBackgroundColor(ResourceUtils.getColor(R.color.red))
        // Starts hidden and first appears when the unread count is above zero.
        messageBadge.hide()
        this.messageBadge = messageBadge

        val iconList = UserSharePreference.getInstance().getNavigationIcons()
        val customCircleItem = assignCustomIfValid(iconList)
        val circleItem: BottomNavigationItem

        // Default order is home, circle, message with the badge, and mine, so the circle is again
        // index 1 and the badge index 2.
        if (customCircleItem == null) {
            val defaultCircle =
                BottomNavigationItem("svga/icon_chatroom.svga", getString(R.string.home_tab_circle))
            circleItem = defaultCircle
            bottom_navigation.addItem(BottomNavigationItem("svga/icon_home.svga", getString(R.string.home_tab_home)))
            bottom_navigation.addItem(defaultCircle)
            val messageItem =
                BottomNavigationItem("svga/icon_message.svga", getString(R.string.home_tab_message))
            messageItem.setBadgeItem(messageBadge)
            bottom_navigation.addItem(messageItem)
            bottom_navigation.addItem(BottomNavigationItem("svga/icon_mine.svga", getString(R.string.home_tab_mine)))
            bottom_navigation.initialize()
        } else {
            circleItem = customCircleItem
        }

        // Bound only after the items are added and initialized by either branch.
        bottom_navigation.setupWithViewPager(vp_main)
        circleItem.setOnItemClickListener {
            mainViewModel.getNavigateEvent().postCall()
            circleItem.setDotVisible(false)
        }

        // A network error shows the dot on the circle tab; clicking the tab posts the navigate
        // event and clears the dot.
        mainViewModel.getNetworkErrorEvent().observe(
            this,
            Observer<Void?> {
                circleItem.setDotVisible(true)
            }
        )

        // A fresh start selects tab 0; a restored state uses the saved index, raised to 0 if
        // negative.
        val selectedIndex: Int =
            if (mSavedInstanceState == null) {
                0
            } else {
                (mSavedInstanceState?.getInt(KEY_CURRENT_SELECT) ?: 0).coerceAtLeast(0)
            }
        bottom_navigation.selectTab(selectedIndex)

        UnreadCountManager.getInstance().addMessageUnreadCountChangedListener(unreadListener)
        UnreadCountManager.getInstance().observeRecentContacts(true)
    }

    // Adds the tabs described by the stored icons and returns the second tab, or null when the icons are unusable
    private fun assignCustomIfValid(iconList: List<NavigationIcon>?): BottomNavigationItem? {
        if (isNavigationIconsValid(iconList)) {
            // Cannot be null here because the validity check already rejected null.
            val navigationIcons = iconList ?: return null
            var circleItem: BottomNavigationItem? = null
            var yIndex: Int = 0
            navigationIcons.forEach {
                val file = it
                // A missing TabBarName gives an empty label.
                val redDotExtyay = BottomNavigationItem(file.getCacheFile(), file.TabBarName ?: "")
                redDotExtyay.setSelectedTextColor(ColorUtils.parseColor(file.SelectedTextColor))
                redDotExtyay.setNormalTextColor(ColorUtils.parseColor(file.NormalTextColor))
                redDotExtyay.setRepeatAnimation(file.needRepeatAnimation())
                // Matches index 2: with four icons at indices 0 to 3, index 1 becomes the circle
                // item and index 2 carries the message badge.
                if (yIndex + 1 == 3) {
                    redDotExtyay.setBadgeItem(messageBadge)
                }
                if (yIndex == 1) {
                    circleItem = redDotExtyay
                }
                bottom_navigation.addItem(redDotExtyay)
                yIndex++
            }
            bottom_navigation.initialize()
            return circleItem
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back under the same key in setupBottomNavigation after recreation.
        outState.putInt(KEY_CURRENT_SELECT, bottom_navigation.getCurrentSelectedPosition())
        super.onSaveInstanceState(outState)
    }

    // For example, a count of 5 shows the badge (show() if hidden, show(false) if already visible)
    // and sets its formatted text; a count of 0 hides it.
    private fun updateMessageBadge(unreadCount: Int) {
        messageBadge?.let { badge ->
            when {
                unreadCount > 0 -> {
                    when {
                        badge.isHidden() -> badge.show()
                        else -> badge.show(false)
                    }
                    badge.setText(ChatRoomUtils.formatBadgeCount(unreadCount))
                }
                !badge.isHidden() -> badge.hide()
                else -> badge.hide(false)
            }
        }
    }

    private fun isNavigationIconsValid(iconList: List<NavigationIcon>?): Boolean {
        // Exactly four icons are required, all with valid files; a list of three or five falls
        // back to the default tabs.
        return iconList != null && iconList.isNotEmpty() && iconList.size == 4 && iconList.all { it.fileIsValid() }
    }

    // Index 0 forwards subTab to any HomeFragment child and index 1 to any ChatRoomHomeFragment
    // child; other indexes only switch the tab.
    fun selectTab(tabIndex: Int, subTab: String?) {
        bottom_navigation.selectTab(tabIndex)
        childFragmentManager.fragments.forEach {
            if (tabIndex == 0 && it is HomeFragment) {
                it.selectPage(subTab)
            } else if (tabIndex == 1 && it is ChatRoomHomeFragment) {
                it.selectTab(subTab)
            }
        }
    }

    companion object {
        private const val KEY_CURRENT_SELECT = "current_select"
    }
}
