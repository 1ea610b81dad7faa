/*
 * Lets the user pick a chat room background from a three-column grid fetched for the current chat
 * room. initView starts the request, and a non-null, non-empty result builds the grid, preselects
 * the image in use and wires the tap handler. Each tap marks the new image as using, redraws the
 * old and new cells, and applies its URL locally at once. The chosen image is sent to the server
 * only when the view is destroyed, through its BackgroundId, so selectedImage and selectedPosition
 * must stay in step for the whole life of the view.
 */
package cn.fenlador.chatroom.ui.tool

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.GridItemDecoration
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.RoomBackgroundImage
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.room.ChatRoomManager

import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

import kotlinx.android.synthetic.main.dialog_set_room_background.*

class SetRoomBackgroundDialog : BaseBottomSheetFragment() {
    // The image that is saved on close; it stays null until a non-empty list arrives.
    var selectedImage: RoomBackgroundImage? = null
    var selectedPosition = 0
    override fun getLayoutId(): Int = R.layout.dialog_set_room_background

    override fun initView() {
        loadBackgrounds()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every close, even when nothing changed; if the load failed or returned nothing,
        // selectedImage is null and null is passed.
        ChatRoomManager.getInstance().setRemoteBackgroundImg(selectedImage?.BackgroundId)
    }

    fun loadBackgrounds() {
        register(ChatRoomApi.getRoomBackgroundImg(ChatRoomHelper.getChatroomId())
            .subscribeWith(object : ApiSubscriber<List<RoomBackgroundImage>?>() {
                override fun onSuccess(backgrounds: List<RoomBackgroundImage>?) {
                    if (backgrounds != null) {
                        showBackgrounds(backgrounds)
                    }
                }
            }))
    }

    fun showBackgrounds(data: List<RoomBackgroundImage>) {
        // An empty list leaves the grid without an adapter, and data[selectedPosition] below would
        // fail on it.
        if (data.isEmpty()) {
            return
        }
        rv_bg_img.layoutManager = GridLayoutManager(context, 3)
        val px2 = resources.getDimensionPixelSize(R.dimen.dp_2)
        val px3x = resources.getDimensionPixelSize(R.dimen.dp_2)
        rv_bg_img.addItemDecoration(GridItemDecoration(px2, px3x, 3))
        val backgroundAdapter = RoomBackgroundAdapter(data)
        // Each load selects the item in use (the first when none is), so closing without a tap
        // saves it again.
        selectedPosition = maxOf(0, data.indexOfFirst { it.inUse() })
        selectedImage = data[selectedPosition]
        backgroundAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                // Tapping the current cell is ignored, so nothing is redrawn or applied again.
                if (selectedPosition == position) {
                    return
                }
                selectedImage?.setUsing(false)
                selectedImage = data[position]
                selectedImage?.setUsing(true)
                // Notified before selectedPosition is updated, because it still holds the old
                // index; a tap moving from 0 to 4 redraws both cell 0 and cell 4.
                backgroundAdapter.notifyItemChanged(selectedPosition)
                backgroundAdapter.notifyItemChanged(position)
                selectedPosition = position
                ChatRoomManager.getInstance().setBackgroundImgLocal(selectedImage?.BackgroundImgUrl)
            }
        })
        rv_bg_img.adapter = backgroundAdapter
        (rv_bg_img.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
