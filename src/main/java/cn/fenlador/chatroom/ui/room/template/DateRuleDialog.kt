/*
 * Loads the rule for the current chat room when the view is set up and fills the dialog from it.
 * The request is passed to register, and a null result leaves the dialog as inflated.
 */
package cn.fenlador.chatroom.ui.room.template

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.FriendShipRule
import cn.fenlador.chatroom.helper.ChatRoomHelper
import kotlinx.android.synthetic.main.dialog_date_rule.*

class DateRuleDialog : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_date_rule
    }

    override fun initView() {
        register(ChatRoomApi.getFriendShipRoomRule(ChatRoomHelper.getChatroomId())
                .subscribeWith(object : ApiSubscriber<FriendShipRule>() {
                    override fun onSuccess(data: FriendShipRule?) {
                        data?.apply { bindRule(this) }
                    }
                }))
    }

    // Each hat list is read at indexes 0 to 2 only. The second bindSeat argument is false for the
    // female row and true for the male row. A null list leaves its row or the scene list
    // untouched.
    private fun bindRule(rule: FriendShipRule) {
        rule.femaleHatList?.let {
            female_seat_1.bindSeat(it[0], false)
            female_seat_2.bindSeat(it[1], false)
            female_seat_3.bindSeat(it[2], false)
        }

        rule.maleHatList?.let {
            male_seat_1.bindSeat(it[0], true)
            male_seat_2.bindSeat(it[1], true)
            male_seat_3.bindSeat(it[2], true)
        }

        rule.sceneList?.let {
            val adapter = DateSceneAdapter(it)
            rv_scene.adapter = adapter
        }
    }
}
