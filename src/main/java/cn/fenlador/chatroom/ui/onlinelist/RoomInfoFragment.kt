/*
 * Fills the room info page from ChatRoomHelper's room data and ChatRoomManager's notice, and wires
 * the report, edit and collect buttons. The collect button first reflects the room info's
 * isCollect flag. After that it follows collectState on the activity-scoped ChatRoomViewModel,
 * which toggleCollect drives.
 */
package cn.fenlador.chatroom.ui.onlinelist

import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.RoundRectOutlineProvider
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.router.ChatRoomRouter
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.ui.room.ChatRoomViewModel
import cn.fenlador.chatroom.ui.tool.EditRoomInfoActivity
import kotlinx.android.synthetic.main.fragment_room_info.*

/**
 * 房间信息页
 */
class RoomInfoFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_room_info

    private lateinit var viewModel: ChatRoomViewModel

    override fun initView() {
        // Scoped to the activity rather than this fragment, so every caller using this activity
        // gets the same ChatRoomViewModel instance and its collect state.
        viewModel = ViewModelProvider(requireActivity()).get(ChatRoomViewModel::class.java)
        val roomOwner = ChatRoomHelper.isCurrentUserRoomOwner()
        // Owners get the edit button and everyone else the report button; only one is made visible
        // here, and the other keeps its layout visibility.
        if (roomOwner) btn_edit.visibility = View.VISIBLE else btn_report.visibility = View.VISIBLE
        updateCollectButton(ChatRoomHelper.getRoomInfo().isCollect)
        val roomInfo = ChatRoomHelper.getRoomInfo()
        iv_room_cover.outlineProvider = RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_MIDDLE)
        iv_room_cover.clipToOutline = true
        ImageLoader.displayImage(iv_room_cover, ImageLoader.formatterBigSize(roomInfo.RoomAvatar))
        txv_room_name.text = roomInfo.RoomName
        txv_tag.text = roomInfo.RoomTag
        if (!roomInfo.WellNoIcon.isNullOrEmpty()) {
            iv_no.visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(iv_no, roomInfo.WellNoIcon)
        }
        txvIdNo.text = roomInfo.RoomNo
        val roomNoticeModel = ChatRoomManager.getInstance().notice
        val roomNotice = roomNoticeModel?.Announcement
        // A missing notice model or an empty announcement leaves the text empty and shows a hint;
        // a real notice becomes scrollable inside the view.
        if (roomNotice.isNullOrEmpty()) {
            txv_notice.hint = ResourceUtils.getString(R.string.tip_no_announcement)
        } else {
            txv_notice.text = roomNotice
            txv_notice.movementMethod = ScrollingMovementMethod.getInstance()
        }
        btn_report.setOnClickListener {
            // Room id and name are read when the button is clicked, not when the page was built.
            ChatRoomRouter.openChatRoomReport(context, ChatRoomHelper.getChatroomId(), ChatRoomHelper.getRoomInfo().RoomName)
        }
        btn_edit.setOnClickListener { EditRoomInfoActivity.start(context) }
        btn_collect.setOnClickListener { viewModel.toggleCollect() }

        viewModel.collectState.observe(this, Observer { updateCollectButton(it) })
    }

    // true means the room is already collected, so the button offers to uncollect.
    private fun updateCollectButton(state: Boolean) {
        if (state) {
            btn_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_uncollect_room, 0, 0)
            btn_collect.text = "取消收藏"
        } else {
            btn_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_collect_room, 0, 0)
            btn_collect.text = "收藏房间"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
