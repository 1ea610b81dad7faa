/*
 * Pages through the red envelope history from ChatRoomApi.getSendRedEnvelopeHistory in a
 * pull-to-refresh list. The anchor id each response returns is the cursor for the next request.
 * initView sends the first request, and wires refresh to reset the cursor and page flag and
 * load-more to continue from the stored cursor. Success or failure, every response ends both
 * spinners, and successful pages go to showHistory, which creates, replaces or appends adapter
 * data.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.BaseListBean
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.SendRedEnvelopeHistoryItem
import cn.fenlador.chatroom.entity.toRedEnvelope
import kotlinx.android.synthetic.main.fragment_red_packet_history.*

class GetRedEnvelopeHistoryFragment : BaseFragment() {

    private var adapter: SendRedEnvelopeHistoryAdapter? = null
    // Cursor for the next page. It is empty before the first request and after any response that
    // carries no anchor.
    private var anchorId = ""
    // Stays true until a page is shown, so the next list replaces the rows instead of being
    // appended.
    private var firstPage = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_red_packet_history
    }

    override fun initView() {
        refreshLayout.setOnLoadMoreListener {
            // An empty anchor means there is no further page to load
            if (anchorId.isEmpty()) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            requestHistory()
        }

        refreshLayout.setOnRefreshListener {
            firstPage = true
            anchorId = ""
            requestHistory()
        }

        requestHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestHistory() {
        register(ChatRoomApi.getSendRedEnvelopeHistory(anchorId)
                .subscribeWith(object : ApiSubscriber<BaseListBean<SendRedEnvelopeHistoryItem>>() {
                    override fun onSuccess(bean: BaseListBean<SendRedEnvelopeHistoryItem>?) {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        // A missing bean or anchor clears the cursor, which makes every later
                        // load-more finish at once without a request.
                        anchorId = bean?.AnchorId ?: ""
                        // A null list leaves firstPage unchanged, so a page that arrives after a
                        // refresh still replaces the old rows.
                        bean?.DataList?.let {
                            showHistory(it)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                    }
                }))
    }

    private fun showHistory(list: List<SendRedEnvelopeHistoryItem>) {
        if (adapter == null) {
            adapter = SendRedEnvelopeHistoryAdapter(list)
            rv_history.adapter = adapter
            // The index is looked up in the adapter's current data, so after appends or replaces
            // the dialog opens for the item shown in that row.
            adapter?.setOnItemClickListener { _, _, index ->
                val item = adapter!!.data[index] as SendRedEnvelopeHistoryItem
                GetRedEnvelopeDialog(item.toRedEnvelope(), true)
                        .show(childFragmentManager)
            }
        } else if (firstPage) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }
        firstPage = false
    }
}
