/*
 * Shows chat-room tabs from ChatRoomHomeViewModel as a MagicIndicator title strip bound to a
 * ViewPagerFixed, with one ChatRoomListFragment per tab. initView wires pull-to-refresh, observes
 * the tab list and the error and empty events, and starts the first load. Each of the three
 * outcomes ends the refresh animation. setupTabs builds the navigator and pager on the first list
 * and refreshes them on later lists. A wanted tab id, from the arguments or from selectTab, waits
 * in tabId until a matching tab exists, then is applied and cleared.
 */
package cn.fenlador.core.main.chatroom

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.SimpleScalePagerTitleView
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.core.R
import cn.fenlador.core.entity.chatroom.HomeTabModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ChatRoomHomeFragment : BaseFragment() {

    companion object {
        /**
         * tabId may be null; parseIntent turns a missing id into an empty string, which selects
         * nothing.
         */
        fun newInstance(tabId: String?): ChatRoomHomeFragment {
            val fragment = ChatRoomHomeFragment()
            val bundle = Bundle()
            bundle.putString("tabId", tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: ChatRoomHomeViewModel
    private var navigator: CommonNavigator? = null
    /**
     * Pages in tab order, matching tabNames index for index; the error observer finds the current
     * page here.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Read live by the navigator adapter's getCount and getTitleView, so it is refilled before the
     * navigator is notified.
     */
    private val tabNames: MutableList<String> = mutableListOf()
    /**
     * Pending tab to select; empty means none.
     */
    private var tabId: String = ""

    override fun getLayoutResId() = R.layout.fragment_chatroom_home

    override fun initToolbar() {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initView() {
        (getToolbar()!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        viewModel = ViewModelProvider(this).get(ChatRoomHomeViewModel::class.java)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadTabs()
        }
        // Called only when the view model found a changed tab list.
        viewModel.getTabsData().observe(this, Observer {
            setupTabs(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
        // Fires when the reply had null or unchanged tabs; the current page is refreshed instead
        // of rebuilding the tabs.
        viewModel.getErrorEvent().observe(this, Observer {
            val fragment = fragments.getOrNull(requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).currentItem) as ChatRoomListFragment?
            fragment?.refresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
        // Fires when the request failed; only the refresh animation is stopped.
        viewModel.getEmptyEvent().observe(this, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
        loadTabs()
    }

    override fun onReloadData() {
        loadTabs()
    }

    override fun parseIntent(bundle: Bundle?) {
        tabId = bundle?.getString("tabId") ?: ""
    }

    private fun setupTabs(tabs: List<HomeTabModel>?) {
        // A null or empty list leaves the current tabs and pages untouched.
        if (tabs.isNullOrEmpty()) {
            return
        }
        tabNames.clear()
        for (tab in tabs) {
            tabNames.add(tab.TabName)
        }
        // The navigator, page fragments, adapter and indicator binding are built only on the first
        // non-empty tab list. Later updates notify the navigator adapter and rebuild the pages.
        if (navigator == null) {
            navigator = CommonNavigator(context)
            navigator?.adapter = object : CommonNavigatorAdapter() {

                override fun getCount() = tabNames.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = SimpleScalePagerTitleView(context)
                    // Only the first title gets setLeftBaseline.
                    if (index == 0) {
                        titleView.setLeftBaseline()
                    }
                    titleView.setNormalColor(ResourceUtils.getColor(R.color.color_9B9B9B))
                    titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_222222))
                    titleView.text = tabNames[index]
                    titleView.textSize = 16f
                    titleView.setScaleRate(0.875f)
                    titleView.typeface = Typeface.DEFAULT_BOLD
                    // Tapping a title moves the pager; ViewPagerHelper.bind keeps the strip in
                    // step with swipes.
                    titleView.setOnClickListener {
                        requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).currentItem = index
                    }
                    return titleView
                }

                // No indicator is drawn under the titles.
                override fun getIndicator(context: Context): IPagerIndicator? = null

            }
            requireView().findViewById<MagicIndicator>(R.id.tab_layout).navigator = navigator
            for (tab in tabs) {
                fragments.add(ChatRoomListFragment.newInstance(tab.TabId, tab.ChatRoomTemplateId))
            }
            requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
            // The limit is the tab count capped at 3, e.g. 2 tabs give 2 and 5 tabs give 3.
            if (tabNames.size >= 3) {
                requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).offscreenPageLimit = 3
            } else {
                requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).offscreenPageLimit = tabNames.size
            }
            ViewPagerHelper.bind(requireView().findViewById(R.id.tab_layout), requireView().findViewById(R.id.vp_chat_room_list))
        } else {
            // Titles redraw from the refilled tabNames; the pages are rebuilt in the same list
            // object.
            navigator?.adapter?.notifyDataSetChanged()
            fragments.clear()
            for (tab in tabs) {
                fragments.add(ChatRoomListFragment.newInstance(tab.TabId, tab.ChatRoomTemplateId))
            }
            val pager = requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list)
            // A new adapter puts the pager back on page 0 without telling the navigator: keep the page.
            val current = pager.currentItem
            pager.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
            // Clamped to the new last page, e.g. on page 4 when the list shrinks to 3 tabs, the
            // pager goes to page 2.
            pager.currentItem = current.coerceAtMost(fragments.size - 1)
        }
        // Applies a pending tabId now that tab data exists.
        selectTab(tabId)
    }

    private fun loadTabs() {
        viewModel.loadTabs()
    }

    /**
     * 选中指定 tab；tab 数据还没有时先记下，加载后再选中
     */
    fun selectTab(tabId: String?) {
        if (tabId.isNullOrEmpty()) {
            return
        }
        // Matches against the view model's stored list, so a call before any load keeps the id for
        // later.
        viewModel.getTabsData().value?.forEachIndexed { index, item ->
            if (item.TabId == tabId) {
                requireView().findViewById<ViewPagerFixed>(R.id.vp_chat_room_list).currentItem = index
                // Cleared so later tab updates do not jump back to this tab.
                this.tabId = ""
                return
            }
        }
        // No match yet: the id is kept, and the next setupTabs tries it again.
        this.tabId = tabId
    }

}
