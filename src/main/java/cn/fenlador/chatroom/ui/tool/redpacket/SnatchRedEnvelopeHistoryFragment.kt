/*
 * Shows a paged history of snatched red envelopes with pull-to-refresh and load-more, fetched by
 * cursor. anchorId holds the cursor from the last response, and firstPage decides whether the next
 * result replaces or extends the list; a refresh resets both before fetching. Every response,
 * success or failure, stops both the refresh and load-more indicators, and tapping a row opens a
 * dialog built from that item.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.BaseListBean
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeHistoryItem
import cn.fenlador.chatroom.entity.toRedEnvelope
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SnatchRedEnvelopeHistoryFragment : BaseFragment() {

    /**
     * Cursor for the next page; empty before the first request, after a refresh, and whenever a
     * response carries no anchor.
     */
    private var anchorId = ""
    private var adapter: SnatchRedEnvelopeHistoryAdapter? = null
    /**
     * True until a list has been applied after start or refresh, so the next result replaces
     * rather than appends.
     */
    private var firstPage = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_red_packet_history;
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnLoadMoreListener {
                // an empty anchor means there is no further page
                if (anchorId.isEmpty()) {
                    finishLoadMore()
                    return@setOnLoadMoreListener
                }
                requestHistory()
            }

            setOnRefreshListener {
                firstPage = true
                anchorId = ""
                requestHistory()
            }
        }

        requestHistory()
    }

    private fun updateList(list: List<SnatchRedEnvelopeHistoryItem>) {
        // On first data the incoming list becomes the adapter's initial content, so the firstPage
        // branch below only matters for later loads.
        if (adapter == null) {
            adapter = SnatchRedEnvelopeHistoryAdapter(list)
            requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                val item = adapter!!.data[position]
                GetRedEnvelopeDialog(item.toRedEnvelope(), true)
                    .show(childFragmentManager)
            }
        } else {
            if (firstPage) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list)
            }
        }
        // Cleared after any applied list, so later load-more pages append; when DataList is null
        // this line is not reached and the next result still replaces.
        firstPage = false
    }

    private fun requestHistory() {
        register(ChatRoomApi.getSnatchRedEnvelopeHistory(anchorId)
            .subscribeWith(object : ApiSubscriber<BaseListBean<SnatchRedEnvelopeHistoryItem>>() {
                override fun onSuccess(bean: BaseListBean<SnatchRedEnvelopeHistoryItem>?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                    // A missing anchor becomes empty, which makes the load-more handler stop
                    // instead of requesting again; for example, a last page without AnchorId ends
                    // paging.
                    anchorId = bean?.AnchorId ?: ""
                    bean?.DataList?.let { updateList(it) }
                }

                // anchorId and the list stay as they were, so the next load-more or refresh asks
                // for the same page again.
                override fun onFailure(e: Throwable?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                }
            }))

    }
}
