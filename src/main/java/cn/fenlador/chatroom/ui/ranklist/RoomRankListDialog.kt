/*
 * Shows a dialog anchored to the bottom of the screen, holding two swipeable rank pages under a
 * row of tabs. initView builds the tab titles, the pager pages and the link between tabs and
 * pager. Titles and pages are added in the same order, so the first tab goes with the first page.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.chatroom.R
import kotlinx.android.synthetic.main.dialog_room_rank_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomRankListDialog : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_room_rank_list
    }

    override fun initView() {
        val titles = ArrayList<String>().apply {
            add(getString(R.string.richer_list_week))
            add(getString(R.string.charm_list_week))
        }

        // Adjust mode spreads the tabs evenly across the strip. The adapter is given the pager so
        // that tapping a tab can switch pages.
        CommonNavigator(context).apply {
            isAdjustMode = true
            adapter = UnderlineNavigatorAdapter(titles, vp_rank)
            tab_layout.navigator = this
        }

        // Each string is passed unchanged to a container page: index 0 goes with the first title
        // and index 1 with the second.
        val ranks = ArrayList<String>().apply {
            add("1")
            add("2")
        }

        vp_rank.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, ArrayList<Fragment>().apply {
            add(RoomRankContainerFragment.newInstance(ranks[0]))
            add(RoomRankContainerFragment.newInstance(ranks[1]))
        })
        // Binding keeps the selected tab in step with pager swipes. It comes after the pager has
        // received its adapter above.
        ViewPagerHelper.bind(tab_layout, vp_rank)
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun initWindowSize(windowParams: WindowManager.LayoutParams) {
        windowParams.width = DeviceInfo.getScreenWidth()
        // The window takes the full width and three quarters of the height, using integer math: a
        // 1920 px tall screen gives 1920 * 3 / 4 = 1440 px.
        windowParams.height = DeviceInfo.getScreenHeight() * 3 / 4
    }

    override fun windowFlag(): Int {
        return WindowManager.LayoutParams.FLAG_DIM_BEHIND
    }

    override fun dimAmount(): Float = 0f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
