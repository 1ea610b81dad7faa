/*
 * Hosts three child ranking lists for one rank type, one each for the day, week and month periods.
 * They sit in a pager with a tab indicator. The rank type comes from arguments written by
 * newInstance, and the pager and tabs are built the first time the fragment becomes visible.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.view.MainNavigatorAdapter
import cn.fenlador.chatroom.R
import kotlinx.android.synthetic.main.fragment_rank_container.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomRankContainerFragment : BaseFragment() {

    companion object {

        /**
         * Stores rankType in the arguments bundle, so it reaches onFragmentFirstVisible and is
         * kept when the fragment is recreated.
         */
        fun newInstance(rankType: String): RoomRankContainerFragment {
            val fragment = RoomRankContainerFragment()
            val bundle = Bundle()
            bundle.putString("rankType", rankType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_rank_container

    override fun onFragmentFirstVisible() {
        val rankType = arguments?.getString("rankType")
        val periods = listOf("day", "week", "month")
        // The child order must match the order of the titles: index 0 is day, 1 is week and 2 is
        // month. A null rankType is passed to each child unchanged.
        val fragments = arrayListOf<Fragment>(RoomRankListFragment.newInstance(rankType, periods[0]), RoomRankListFragment.newInstance(rankType, periods[1]), RoomRankListFragment.newInstance(rankType, periods[2]))
        // childFragmentManager is used because the pages are fragments nested inside this one.
        vp_rank_container.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
        val titles = arrayListOf("日榜", "周榜", "月榜")
        val adapter = MainNavigatorAdapter(titles, vp_rank_container)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = adapter
        tab_layout.navigator = commonNavigator
        // Binds the indicator to the pager so the selected tab follows page scrolls and selection.
        ViewPagerHelper.bind(tab_layout, vp_rank_container)
        vp_rank_container.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
