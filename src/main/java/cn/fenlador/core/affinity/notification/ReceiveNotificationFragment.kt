/*
 * Shows the received notifications and handles accept and reject on invite rows. On first
 * visibility it takes the activity's AffinityNotificationViewModel, wires the list, refresh
 * controls and observers, and then starts the first load. A button click remembers the row's item
 * and calls the view model. When actionDoneEvent arrives, the row is found again and removed.
 */
package cn.fenlador.core.affinity.notification

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.core.R
import cn.fenlador.core.affinity.dialog.TopIconTipDialog
import cn.fenlador.core.affinity.model.NotificationItem

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_receive_notification.*

class ReceiveNotificationFragment : BaseFragment() {
    private lateinit var viewModel: AffinityNotificationViewModel
    private var adapter: ReceiveNotificationAdapter? = null
    // -1 means no action is waiting; it works only as a flag, since removal looks the item up
    // rather than using this position.
    private var pendingRemovePosition: Int = -1
    private var pendingRemoveItem: NotificationItem? = null

    override fun getLayoutResId(): Int = R.layout.fragment_receive_notification

    override fun onFragmentFirstVisible() {
        // Scoped to the activity, so this is the same instance the activity created in initView.
        viewModel = ViewModelProvider(activity!!).get(AffinityNotificationViewModel::class.java)
        adapter = ReceiveNotificationAdapter(null)
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as NotificationItem
            val id = item.Id
            when (view.id) {
                R.id.btn_accept -> {
                    // A second click before the result arrives overwrites these, so only the
                    // latest item is removed when an event comes back.
                    pendingRemovePosition = position
                    pendingRemoveItem = item
                    viewModel.acceptInvite(id)
                }
                R.id.btn_reject -> {
                    pendingRemovePosition = position
                    pendingRemoveItem = item
                    viewModel.rejectInvite(id)
                }
            }
        }

        rv_receive_notification.adapter = adapter
        rv_receive_notification.addItemDecoration(
            BottomDividerItemDecoration(
                DeviceInfo.dp2px(10F),
                ResourceUtils.getColor(R.color.transparent)
            )
        )

        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadReceiveList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadReceiveList()
            }
        })

        viewModel.receiveList.observe(this, Observer {
            // Both spinners are stopped on every delivery, success or failure, because the posted
            // value doesn't say which kind of request produced it.
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            val adapter = adapter
            if (viewModel.isReceiveRefresh) {
                // After a failed refresh this passes null to setNewData; after a failed load-more,
                // orEmpty makes the append add nothing.
                adapter?.setNewData(it)
            } else {
                adapter?.addData(it.orEmpty())
            }
            // Load-more stays enabled until a short page arrives, as decided in the view model.
            refresh_layout.setEnableLoadMore(viewModel.isReceiveHasMore)
        })

        viewModel.tipData.observe(this, Observer {
            TopIconTipDialog.newInstance(it.iconRes, it.tip).show(childFragmentManager)
        })

        viewModel.actionDoneEvent.observe(this, Observer {
            if (pendingRemovePosition >= 0) {
                // Looked up again: a refresh meanwhile may have moved the row.
                val index = adapter?.data?.indexOfFirst { it.isSameAs(pendingRemoveItem) } ?: -1
                if (index != -1) {
                    adapter?.remove(index)
                }
                pendingRemovePosition = -1
                pendingRemoveItem = null
            }
        })
        // The initial load is a refresh, so its result replaces the adapter's starting null data.
        viewModel.loadReceiveList()
    }
}
