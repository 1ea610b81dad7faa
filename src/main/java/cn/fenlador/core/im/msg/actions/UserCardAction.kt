/*
 * Chat "more" action that, when usable, opens friend selection so a chat card built by
 * ShareContentModel can be sent.
 */
package cn.fenlador.core.im.msg.actions

import android.view.View
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.entity.share.ShareContentModel
import cn.fenlador.core.share.SelectFriendActivity

class UserCardAction : BaseAction(R.drawable.msg_more_action_user_card, R.string.more_action_user_card) {
    override fun onClick(view: View?) {
        // When isCanUse is false, the action shows a tip and skips friend selection.
        if (!isCanUse()) {
            ToastUtil.show(BaseModule.getContext().resources.getString(R.string.msg_mosheng_tip))
            return
        }
        SelectFriendActivity.start(activity, ShareContentModel.createChatCard(), 11, BaseModule.getContext().getString(R.string.title_select_friend))
    }
}
