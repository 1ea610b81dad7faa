/*
 * Message cell for relation-invite attachments that shows the attachment's content text as a
 * title. Tapping an incoming message opens the /affinity/notification route.
 */
package cn.fenlador.core.im.msg.adapter.item

import android.widget.TextView
import cn.fenlador.core.R
import cn.fenlador.core.im.msg.attachment.RelationInviteAttachment
import com.alibaba.android.arouter.launcher.ARouter

class RelationInviteViewHolder : AbstractMessageItem() {

    private lateinit var titleView: TextView

    override fun onBindContent() {
        titleView.text = (message.attachment as RelationInviteAttachment).content
    }

    override fun getContentLayoutId(): Int {
        return R.layout.nim_message_relation_invite
    }

    override fun initContentViews() {
        // titleView is lateinit, so onBindContent can only work after this has run.
        titleView = findViewById(R.id.txv_title) as TextView
    }

    override fun onContentClick() {
        if (isIncoming) {
            ARouter.getInstance().build("/affinity/notification").navigation()
        }
    }
}
