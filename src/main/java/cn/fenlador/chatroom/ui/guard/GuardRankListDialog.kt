/*
 * Bottom-aligned dialog with two tabs, guards and guard rank, each a fragment in a ViewPager bound
 * to a MagicIndicator tab strip. Both fragments share one callback whose open() forwards to this
 * dialog's listener and then dismisses the dialog; role and state changes are ignored here. A help
 * button opens GuardIntroductionDialog on top.
 */
package cn.fenlador.chatroom.ui.guard

import android.view.Gravity
import android.view.WindowManager

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.model.SeatRole

import kotlinx.android.synthetic.main.dialog_guard_rank_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class GuardRankListDialog(val listener: GuardSeatCallback? = null) : BaseDialogFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_guard_rank_list

    override fun initView() {

        // indicator
        val navTitleList = listOf(getString(R.string.tab_guard), getString(R.string.tab_guard_rank))
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = UnderlineNavigatorAdapter(navTitleList, vp_rank)
        tab_layout.navigator = commonNavigator

        val guardSeatCallback = object : GuardSeatCallback {
            override fun onRoleSelected(seatRole: SeatRole) {
            }

            override fun onGuardStateChanged(state: Boolean) {
            }

            // Forwarding happens before dismiss, so the outer listener acts while this dialog
            // still exists; with a null listener the dialog just closes.
            override fun open() {
                listener?.open()
                dismiss()
            }
        }
        // viewpager
        vp_rank.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, listOf(GuardListFragment(guardSeatCallback), GuardRankListFragment(guardSeatCallback)))
        // Binding keeps the indicator in step with page swipes.
        ViewPagerHelper.bind(tab_layout, vp_rank)



        // 说明
        btn_helper.setOnClickListener {
            GuardIntroductionDialog().show(childFragmentManager)
        }
    }

    /**
     * Full screen width and three quarters of the height. For a 1920 px tall screen, 1920 * 3 / 4
     * = 1440 px, with integer division dropping any remainder.
     */
    override fun initWindowSize(windowParams: WindowManager.LayoutParams) {
        windowParams.width = DeviceInfo.getScreenWidth()
        windowParams.height = DeviceInfo.getScreenHeight() * 3 / 4
    }

    /**
     * Zero dim, so the room behind the dialog stays fully visible.
     */
    override fun dimAmount(): Float {
        return 0.0f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun windowFlag(): Int {
        return 2
    }
}
