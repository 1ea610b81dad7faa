/*
 * Bottom dialog with two tabs, room info and online members, each backed by a fragment in a
 * ViewPager. The presenter must be supplied through newInstance or setPresenter before initView
 * runs, because it is handed to the online list fragment only when the pages are built. It is
 * cleared in onDestroyView.
 */
package cn.fenlador.chatroom.ui.onlinelist

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.view.UnderlineNavigatorAdapter
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.ui.room.ChatRoomView
import kotlinx.android.synthetic.main.dialog_room_info.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomInfoDialog : BaseDialogFragment() {

    private var presenter: ChatRoomView? = null

    override fun getLayoutId(): Int = R.layout.dialog_room_info

    override fun initView() {
        val titleDataList = listOf("房间信息", "在线列表")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = UnderlineNavigatorAdapter(titleDataList, vp_room_info)
        tab_layout.navigator = commonNavigator

        // 根据magic indicator上的tab切换viewpager上fragment
        val fragments: List<Fragment> = listOf(
                // 房间信息
                RoomInfoFragment(),
                // 在线列表
                OnlineMemberListFragment.newInstance(presenter, true))
        vp_room_info.adapter = BaseFragmentStatePagerAdapter(childFragmentManager, fragments)
        ViewPagerHelper.bind(tab_layout, vp_room_info)
    }

    override fun initWindowSize(windowParams: WindowManager.LayoutParams) {
        windowParams.apply {
            width = DeviceInfo.getScreenWidth()
            // Full screen width and three quarters of the height; for example, a 1920 px tall
            // screen gives a 1440 px dialog.
            height = DeviceInfo.getScreenHeight() * 3 / 4
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun dimAmount(): Float = 0f

    override fun windowFlag(): Int = 2

    override fun onDestroyView() {
        // Dropping the presenter reference here keeps the dialog from holding it after its views
        // are gone.
        presenter = null
        super.onDestroyView()
    }

    fun setPresenter(presenter: ChatRoomView?) {
        this.presenter = presenter
    }

    companion object {
        @JvmStatic
        fun newInstance(presenter: ChatRoomView?): RoomInfoDialog {
            val dialog = RoomInfoDialog()
            dialog.setPresenter(presenter)
            return dialog
        }
    }
}
