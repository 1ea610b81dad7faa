/*
 * Shows interaction notifications taken from one fixed P2P session, combining paged message
 * history with messages that arrive live. initView builds the adapter over the shared attachments
 * list, loads the first page and then registers the receive observer. Each history query starts
 * from the anchor message, and the callback moves the anchor to the last returned message so the
 * next load-more continues from there. Live messages are inserted at the top of the list. While
 * the screen is resumed, the session is set as the chatting account, and onStop clears it.
 */
package cn.fenlador.core.im.interaction

import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.core.R
import cn.fenlador.core.im.msg.attachment.InteractionAttachment
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.actvity_interaction_message.*

@Route(path = "/message/interaction")
class InteractionMessageActivity : BaseActivity() {
    // Starting point for history queries. It stays null until getAnchor builds an empty message,
    // and after each non-empty page it is replaced by that page's last message.
    private var anchor: IMMessage? = null

    private var adapter: InteractionMessageAdapter? = null

    // Backing list handed to the adapter. The history callback appends to it directly, which is
    // why it then calls notifyDataSetChanged.
    private var attachments: MutableList<InteractionAttachment> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.actvity_interaction_message
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).clearBackground().centerTitle(getString(R.string.title_interaction)).showNavIcon()
    }

    override fun initView() {
        // Load-more stays off until a page comes back full.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadHistory()
            }
        })

        adapter = InteractionMessageAdapter(attachments)
        adapter?.setOnItemClickListener { adapter, _, position ->
            adapter.run {
                // Reads the row from the adapter's data, so rows that the observer inserted at the
                // top map to the correct item.
                val item = this.data[position] as InteractionAttachment
                ARouter.getInstance().build("/timeline/detail").withString("timelineId", item.timelineId).navigation(this@InteractionMessageActivity)
            }
        }
        rv_interaction_message.adapter = adapter

        loadHistory()
        // Registered after the first query is sent and unregistered in onDestroy.
        registerObservers(true)
    }

    // Empty message used as the query anchor before any history has been loaded
    private fun createAnchorMessage(): IMMessage {
        return MessageBuilder.createEmptyMessage("xa3cc7185d0b60908d38f616b8aad8c8", SessionTypeEnum.P2P, 0)
    }

    // Creates the empty anchor only on the first call; later calls return the last message of the
    // previous page.
    private fun getAnchor(): IMMessage {
        if (anchor == null) {
            anchor = createAnchorMessage()
        }

        return anchor!!
    }

    private val historyCallback: RequestCallback<List<IMMessage>> = object : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
            // Runs before the empty check, so the footer stops spinning even when the query
            // returns nothing or fails.
            refresh_layout.finishLoadMore()

            // An empty or null result leaves the anchor and the load-more setting unchanged.
            if (result.isNullOrEmpty()) {
                return
            }

            anchor = result[result.size - 1]

            // Non-interaction messages are skipped but still count toward the page-size check
            // below.
            result.forEach {
                val attachment = it.attachment
                if (attachment is InteractionAttachment) {
                    attachments.add(attachment)
                }
            }
            adapter?.notifyDataSetChanged()
            // For example, 20 results keep load-more on, while 12 results switch it off as the end
            // of history.
            refresh_layout.setEnableLoadMore(result.size >= 20)
        }
    }

    private fun loadHistory() {
        // Asks for up to 20 messages older than the current anchor; results arrive in
        // historyCallback.
        NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(getAnchor(), QueryDirectionEnum.QUERY_OLD, 20, false)
                .setCallback(historyCallback)

    }

    private val incomingObserver: Observer<List<IMMessage>> = object : Observer<List<IMMessage>> {
        override fun onEvent(messages: List<IMMessage>?) {
            if (messages.isNullOrEmpty()) {
                return
            }

            val list = mutableListOf<InteractionAttachment>()
            messages.forEach {
                val attachment = it.attachment
                if (attachment is InteractionAttachment) {
                    list.add(attachment)
                }
            }
            // New rows go to position 0 and the list scrolls up to show them. The anchor is
            // untouched, so paging still continues from the oldest loaded message.
            adapter?.addData(0, list)
            rv_interaction_message.scrollToPosition(0)

        }
    }

    private fun registerObservers(enable: Boolean) {
        // Passing true subscribes and false unsubscribes the same observer instance.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, enable)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObservers(false)
    }

    override fun onResume() {
        super.onResume()
        // Marks the fixed session as the one currently being viewed while the screen is in the
        // foreground.
        NIMClient.getService(MsgService::class.java).setChattingAccount("xa3cc7185d0b60908d38f616b8aad8c8", SessionTypeEnum.P2P)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume so the session is no longer marked as viewed once the screen is
        // hidden.
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }
}
