/*
 * Shows the notifications the user has sent, paged through an activity-scoped
 * AffinityNotificationViewModel. Pull-to-refresh and load-more both call loadSendList, and one
 * sendList observer replaces or appends rows depending on the view model's isSendRefresh flag. A
 * long press offers a delete entry that asks the view model to cancel the invite. When
 * removeDoneEvent fires, the stored item is found again and removed from the adapter.
 */
package cn.fenlador.core.affinity.notification

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.view.BottomDividerItemDecoration
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.NotificationItem

import com.afollestad.materialdialogs.MaterialDialog
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_send_notification.*

class SendNotificationFragment : BaseFragment() {

    private lateinit var viewModel: AffinityNotificationViewModel
    private var adapter: SendNotificationAdapter? = null
    // Serves only as a pending flag: -1 means no cancel is waiting, and any other value means
    // removeDoneEvent should remove selectedItem.
    private var selectedPosition = -1
    // Item waiting for a cancel result, looked up again when the result arrives.
    private var selectedItem: NotificationItem? = null

    override fun getLayoutResId() = R.layout.fragment_send_notification

    override fun onFragmentFirstVisible() {
        // Scoped to the activity, so this view model instance is shared with other fragments of
        // that activity; activity!! throws if the fragment is detached.
        viewModel = ViewModelProvider(activity!!).get(AffinityNotificationViewModel::class.java)

        adapter = SendNotificationAdapter(null)
        adapter?.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
                val item = adapter.data[position] as NotificationItem
                val builder = MaterialDialog.Builder(activity!!)
                    .items(R.array.delete)
                    .itemsCallback(object : MaterialDialog.ListCallback {
                        override fun onSelection(dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence?) {
                            // Only the first entry of R.array.delete sends the cancel request; the
                            // other entries do nothing here.
                            if (which == 0) {
                                // Stored before the request; the removal observer looks the item
                                // up again, as rows may have moved meanwhile.
                                selectedPosition = position
                                selectedItem = item
                                viewModel.cancelInvite(item.Id)
                            }
                        }
                    })
                builder.show()
                // Returning true marks the long press as handled.
                return true
            }
        })
        rv_send_notification.adapter = adapter
        rv_send_notification.addItemDecoration(BottomDividerItemDecoration(DeviceInfo.dp2px(10f), ResourceUtils.getColor(R.color.transparent)))

        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Called with false for the next page, unlike the argument-free call used for
                // refresh and the first load.
                viewModel.loadSendList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadSendList()
            }
        })

        viewModel.removeDoneEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                if (selectedPosition != -1) {
                    // Looked up again: a refresh meanwhile brings new objects for the same rows.
                    val index = adapter?.data?.indexOfFirst { it.isSameAs(selectedItem) } ?: -1
                    // If the item is no longer in the list, for example because a refresh dropped
                    // it, nothing is removed, but the pending state is still cleared.
                    if (index != -1) {
                        adapter?.remove(index)
                    }
                    selectedPosition = -1
                    selectedItem = null
                }
            }
        })

        viewModel.sendList.observe(this, object : Observer<List<NotificationItem>?> {
            override fun onChanged(t: List<NotificationItem>?) {
                // Both finish calls run because this one observer answers refreshes and load-mores
                // alike.
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                if (viewModel.isSendRefresh) {
                    adapter?.setNewData(t)
                } else {
                    // A null page is appended as an empty list.
                    adapter?.addData(t.orEmpty())
                }
                // Load-more is switched off once the view model reports no further pages.
                refresh_layout.setEnableLoadMore(viewModel.isSendHasMore)
            }
        })

        // Loads the first page when the fragment first becomes visible.
        viewModel.loadSendList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
