/*
 * Shows a bottom sheet with three tabs of guard seat details, one each for the God, Angel and
 * Dream entries in a list passed through arguments. newInstance puts the list and a seat type into
 * the Bundle and keeps the callback in a field. initView reads them back and builds tab titles and
 * GuardInfoFragment pages. It binds the tab strip to the pager and opens the tab that matches the
 * seat type. Each page reports through guardListener, which forwards to the outer callback and
 * closes the sheet.
 */
package cn.fenlador.chatroom.ui.guard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.baselib.view.ViewPagerFixed
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo
import cn.fenlador.chatroom.model.SeatRole
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我的守护
 */
class MyGuardInfoDialog: BaseBottomSheetFragment() {

    /**
     * Outer callback, kept only in this field and not in the Bundle; when it is null, page events
     * just dismiss the sheet.
     */
    private var listener: GuardSeatCallback?= null
    /**
     * Single callback shared by all three pages: onRoleSelected and open forward to listener and
     * then dismiss, while onGuardStateChanged dismisses without forwarding.
     */
    private val guardListener: GuardSeatCallback = object : GuardSeatCallback {
        override fun onRoleSelected(role: SeatRole) {
            listener?.onRoleSelected(role)
            dismiss()
        }

        override fun open() {
            listener?.open()
            dismiss()
        }

        override fun onGuardStateChanged(hasOpened: Boolean) {
            dismiss()
        }

    }

    companion object {

        /**
         * The keys "GuardInfo" and "SeatType" must match the ones initView reads, or the dialog
         * builds nothing.
         */
        @JvmStatic
        fun newInstance(guardInfo: ArrayList<ChatRoomSeatInfo>, listener: GuardSeatCallback?, seatType: String): MyGuardInfoDialog {
            val bundle = Bundle()
            bundle.putSerializable("GuardInfo", guardInfo)
            bundle.putString("SeatType", seatType)
            val simpleGiftDialog = MyGuardInfoDialog()
            simpleGiftDialog.arguments = bundle
            simpleGiftDialog.setGuardListener(listener)
            return simpleGiftDialog
        }
    }

    fun setGuardListener(listener: GuardSeatCallback?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_my_guard_info

    /**
     * If the arguments lack the list or the seat type, the let blocks skip everything and the
     * sheet stays empty.
     */
    override fun initView() {

        (arguments?.getSerializable("GuardInfo") as ArrayList<ChatRoomSeatInfo>?)?.let { list ->
            arguments?.getString("SeatType")?.let { seatType ->
                var godInfo: ChatRoomSeatInfo? = null
                var angelInfo: ChatRoomSeatInfo? = null
                var dreamInfo: ChatRoomSeatInfo? = null
                // Entries whose SeatType maps to no role are skipped by continue, and roles other
                // than the three are ignored. If a role appears twice, the later entry wins.
                for (item in list) {
                    when(SeatRole.getSeatRole(item.SeatType)?: continue) {
                        SeatRole.God -> godInfo = item
                        SeatRole.Angel -> angelInfo = item
                        SeatRole.Dream -> dreamInfo = item
                        else -> {
                        }
                    }
                }

                // All three roles must be present. If any is missing, the tabs, pager and help
                // button are never set up.
                if (godInfo != null && angelInfo != null && dreamInfo != null) {

                    // Tab order God, Angel, Dream must match the fragment order below and the
                    // indices 1 and 2 chosen from seatType.
                    val tabs = mutableListOf<String>()
                    tabs.add(godInfo.Tab)
                    tabs.add(angelInfo.Tab)
                    tabs.add(dreamInfo.Tab)
                    val commonNavigator = CommonNavigator(context).apply {
                        adapter = UnderlineNavigatorAdapter(tabs, this@MyGuardInfoDialog.rootView.findViewById<ViewPagerFixed>(R.id.vp_guard))
                    }
                    rootView.findViewById<MagicIndicator>(R.id.tab_layout).apply {
                        navigator = commonNavigator
                    }

                    val fragments = ArrayList<Fragment>()
                    fragments.add(GuardInfoFragment.newInstance(GuardPrivilege(godInfo), guardListener))
                    fragments.add(GuardInfoFragment.newInstance(GuardPrivilege(angelInfo), guardListener))
                    fragments.add(GuardInfoFragment.newInstance(GuardPrivilege(dreamInfo), guardListener))
                    // Uses childFragmentManager so the pages belong to this dialog and not to its
                    // host.
                    rootView.findViewById<ViewPagerFixed>(R.id.vp_guard).adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
                    // Keeps the indicator in step with pager scrolling and page changes.
                    ViewPagerHelper.bind(rootView.findViewById<MagicIndicator>(R.id.tab_layout), rootView.findViewById<ViewPagerFixed>(R.id.vp_guard))

                    // Picks the starting page, for example a Dream seat type gives currentItem 2.
                    // God, or a type with no role, stays on page 0.
                    when(SeatRole.getSeatRole(seatType)) {
                        SeatRole.Angel -> rootView.findViewById<ViewPagerFixed>(R.id.vp_guard).currentItem = 1
                        SeatRole.Dream -> rootView.findViewById<ViewPagerFixed>(R.id.vp_guard).currentItem = 2
                        else -> {}
                    }

                    // The help button is only wired when all three roles exist, and it shows the
                    // introduction dialog on this dialog's child manager.
                    rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_helper).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            GuardIntroductionDialog().show(childFragmentManager)
                        }

                    })
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
