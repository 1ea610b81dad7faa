/*
 * Shows the recent-session list in a RecyclerView fed by RecentContactViewModel. initView observes
 * the view model's items and itemChanged LiveData, then asks it to load. The first list to arrive
 * builds the adapter with a search header, and later lists only replace its data. A tap first goes
 * to handleSpecialItem, which routes five fixed account names to their own screens; any other
 * session opens a chat. A long press may offer a delete dialog that removes the session from the
 * SDK and the adapter, and visibility changes set the SDK's chatting account.
 */
package cn.fenlador.core.main.recent

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.android.im.ChatExtra
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.core.R
import cn.fenlador.core.message.describe.ChatLauncher
import cn.fenlador.core.im.msg.dispatchordermessage.DispatchOrderMessageActivity
import cn.fenlador.core.im.msg.official.OfficialActivity
import cn.fenlador.core.im.msg.ordermessage.OrderMessageActivity
import cn.fenlador.core.im.msg.systemmsg.SystemMessageActivity
import cn.fenlador.core.relations.SearchUserActivity
import cn.fenlador.core.userinfo.UserInfoCache
import cn.fenlador.core.util.CommonUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class RecentContactFragment : BaseFragment() {

    /**
     * Null until the first items emission; initView uses that to choose between building the
     * adapter and calling setNewData.
     */
    private var adapter: RecentContactAdapter? = null

    private lateinit var viewModel: RecentContactViewModel

    private fun setupAdapter(list: List<RecentSessionInfo>) {
        val headView = LayoutInflater.from(context).inflate(R.layout.layout_recent_search, null)
        headView.findViewById<TextView>(R.id.txv_search).setOnClickListener {
            SearchUserActivity.start(requireActivity(), it, "ALL")
        }

        adapter = RecentContactAdapter(list)
        // The header shifts adapter positions, which is why itemChanged indexes are offset by
        // headerLayoutCount in initView.
        adapter?.addHeaderView(headView)
        val rvContact: RecyclerView = requireView().findViewById(R.id.rv_contact)
        rvContact.adapter = adapter

        adapter?.setOnItemClickListener { adapter, _, position ->
            val recent = adapter.data[position] as RecentSessionInfo
            // Special accounts count as handled even when no display name is cached, so only other
            // sessions reach openChat.
            if (!handleSpecialItem(recent)) {
                openChat(recent)
            }
        }

        adapter?.setOnItemLongClickListener { adapter, _, position ->
            val recent = adapter.data[position] as RecentSessionInfo
            // Deletion is offered unless the name passes isWhitelistedToken and status is above
            // zero, the same test the view model uses to pin items at the top, so pinned items
            // cannot be deleted here.
            if (!CommonUtil.isWhitelistedToken(recent.name) || recent.status <= 0) {
                showDeleteDialog(recent, position)
            }
            // Returning true consumes the long press.
            true
        }

        // The empty layout is shown by the adapter while its data list is empty.
        showEmptyView()
    }

    private fun showEmptyView() {
        // Inflating from activity needs an attached fragment; when detached, no empty view is set.
        if (!isAdded) {
            return
        }
        val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_simple_img_empty, null)
        adapter?.setEmptyView(emptyView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.nim_recent_contacts
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(RecentContactViewModel::class.java)
        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.let { it ->
                if (it == null) {
                    // setupAdapter also wires the header and listeners, so it runs only for the
                    // first list.
                    setupAdapter(list)
                } else {
                    it.setNewData(list)
                }
            }
        }
        // The view model sends indexes into its own list; adding headerLayoutCount maps one to an
        // adapter position, e.g. index 2 with one header becomes position 3.
        viewModel.itemChanged.observe(viewLifecycleOwner) {
            adapter?.let { current ->
                current.notifyItemChanged(it + current.headerLayoutCount)
            }
        }
        // The query's result arrives through items; the view model registers its message observers
        // only after that first refresh.
        viewModel.loadRecentContacts()
    }

    override fun onFragmentInvisible() {
        // While hidden, the chatting account is reset to MSG_CHATTING_ACCOUNT_NONE.
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    override fun onFragmentVisible() {
        // While visible, the account "all" is set as the chatting account with
        // SessionTypeEnum.None.
        NIMClient.getService(MsgService::class.java).setChattingAccount("all", SessionTypeEnum.None)
    }

    /**
     * 特殊系统消息处理
     */
    private fun handleSpecialItem(recent: RecentSessionInfo): Boolean {
        // Returns true for each of the five listed names; the inner when repeats the same names to
        // pick the destination.
        when (recent.name) {
            "xe0abc0405216b57d788453278e9a212",
            "x94b992dbb4e4dfca9c971200d797a02",
            "xcee02d852184c37b1656ada378b0789",
            "x83b992dbb4e4dfca9c971200d797a86",
            "xa3cc7185d0b60908d38f616b8aad8c8" -> {
                val name = UserInfoCache.getInstance().getDisplayName(recent.name)
                // With no cached display name nothing is opened and the unread count stays, yet
                // the tap is still reported as handled.
                if (name != null) {
                    when (recent.name) {
                        "xe0abc0405216b57d788453278e9a212" -> OfficialActivity.startOfficialActivity(activity, name)
                        "x94b992dbb4e4dfca9c971200d797a02" -> SystemMessageActivity.startSystemMessageActivity(activity, name)
                        "xcee02d852184c37b1656ada378b0789" -> OrderMessageActivity.start(activity, name)
                        "x83b992dbb4e4dfca9c971200d797a86" -> DispatchOrderMessageActivity.start(activity, name)
                        "xa3cc7185d0b60908d38f616b8aad8c8" -> ARouter.getInstance().build("/message/interaction").navigation(context)
                    }
                    // Unread count is cleared only after a destination was started.
                    NIMClient.getService(MsgService::class.java).clearUnreadCount(recent.name, SessionTypeEnum.P2P)
                }
                return true
            }
            else -> Unit
        }
        return false
    }

    private fun openChat(recent: RecentSessionInfo) {
        // Taps on invalid sessions are ignored.
        if (!recent.isValid) return
        val extra = ChatExtra<Nothing>()
        extra.userId = recent.name
        // toRecentItem stores the user's name in avatar and the user's avatar in extra, so
        // extra.name receives the name and extra.avatar the avatar.
        extra.name = recent.avatar
        extra.avatar = recent.extra

        // Hosted in NotFullRecentContactActivity, the chat starts through startNotFullChat instead
        // of startChat.
        if (activity is NotFullRecentContactActivity) {
            ChatLauncher.startNotFullChat(activity, extra)
        } else {
            ChatLauncher.startChat(activity, extra)
        }
    }

    private fun showDeleteDialog(session: RecentSessionInfo, position: Int) {
        // No dialog once the host is gone or finishing, since the builder needs a live activity.
        if (activity == null || requireActivity().isFinishing) return

        MaterialDialog.Builder(requireActivity()).apply {
            items(R.array.delete_chat)
            itemsCallback(MaterialDialog.ListCallback { _, _, which, _ ->
                if (which == 0) {
                    // Only choice 0 of R.array.delete_chat deletes; the adapter removes the
                    // position captured at long-press time.
                    deleteRecentContact(session)
                    this@RecentContactFragment.adapter?.remove(position)
                }
            })
            show()
        }
    }

    private fun deleteRecentContact(session: RecentSessionInfo) {
        // Both the recent-contact entry and the local P2P history for that account are removed.
        NIMClient.getService(MsgService::class.java).deleteRecentContact2(session.name, SessionTypeEnum.P2P)
        NIMClient.getService(MsgService::class.java).clearChattingHistory(session.name, SessionTypeEnum.P2P)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
