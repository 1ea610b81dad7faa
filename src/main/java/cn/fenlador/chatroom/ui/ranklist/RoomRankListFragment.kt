/*
 * Loads one room leaderboard, either consumption or charm, when the fragment first becomes
 * visible. It shows the top three entries in a header and the rest in a scrolling list. The rank
 * kind and date type arrive in the arguments bundle written by newInstance, and
 * onFragmentFirstVisible reads them to choose the request. initView must run first, because the
 * request callbacks use the adapter and the empty view it creates. Both requests do nothing when
 * the user is not in a room, and their subscriptions are passed to register. Tapping an entry
 * opens that user's homepage.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_rank_list.*
import kotlinx.android.synthetic.main.layout_simple_img_empty.view.*

class RoomRankListFragment : BaseFragment() {
    // Created in initView with no data. Each success callback sets its charm flag before handing
    // over the rows.
    private var rankAdapter: RankListAdapter? = null
    // Inflated once in initView and given to the adapter only when a request returns no rows.
    private var emptyView: View? = null

    // Requests the current room's charm leaderboard for the given date type, and switches the
    // adapter to charm display before showing the rows.
    private fun loadCharmRank(type: String?) {
        if (!ChatRoomHelper.isInRoom()) { return }

        register(
                ChatRoomApi.getChatroomCharmTopList(ChatRoomHelper.getChatroomId(), type)
                        .subscribeWith(object : ApiSubscriber<List<ChatRoomRankModel>?>() {
                            override fun onSuccess(data: List<ChatRoomRankModel>?) {
                                rankAdapter?.setShowCharm(true)
                                showRanks(data)
                            }
                        })
        )
    }

    // Follows the same flow as loadCharmRank but for the consumption list, with charm display
    // turned off.
    private fun loadConsumeRank(type: String?) {
        if (!ChatRoomHelper.isInRoom()) { return }

        register(
                ChatRoomApi.getChatroomConsumeTopList(ChatRoomHelper.getChatroomId(), type)
                        .subscribeWith(object : ApiSubscriber<List<ChatRoomRankModel>?>() {
                            override fun onSuccess(data: List<ChatRoomRankModel>?) {
                                rankAdapter?.setShowCharm(false)
                                showRanks(data)
                            }
                        })
        )
    }

    private fun initEmptyView() {
        // Inflated without a parent so the adapter can hold it later. Its description text is set
        // to white.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_simple_img_empty, null)
        emptyView!!.tvEmptyDesc.setTextColor(ResourceUtils.getColor(R.color.white))
    }

    private fun showEmpty() {
        rankAdapter?.emptyView = emptyView
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rank_list
    }

    override fun initView() {
        initEmptyView()
        rankAdapter = RankListAdapter(null)
        // Entries with an empty user id are ignored. Any other entry routes to the user homepage
        // with that id.
        rankAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as ChatRoomRankModel
            if (TextUtils.isEmpty(item.UserId)) { return@setOnItemClickListener }
            ARouter.getInstance().build("/user/homepage").withString("userId", item.UserId).navigation(context)
        }
        rv_rank.adapter = rankAdapter
    }

    override fun onFragmentFirstVisible() {
        val type = arguments?.getString("rankType")
        val date = arguments?.getString("dateType")

        // Only the exact string "1" selects the consumption list. Any other value, including a
        // missing argument, falls through to the charm list.
        if (type == "1") {
            loadConsumeRank(date)
        } else {
            loadCharmRank(date)
        }
    }

    // The first three entries go into the header, the rest into the list
    private fun showRanks(data: List<ChatRoomRankModel>?) {
        // A null list and an empty list both end in the empty view.
        if (data.isNullOrEmpty()) {
            showEmpty()
        } else {
            val head = RankHeadView(requireContext())
            // With 5 entries, indices 0 to 2 go to the header and 3 to 4 go to the list. With
            // exactly 3, the list gets an empty sublist.
            if (data.size >= 3) {
                head.showRankList(data.subList(0, 3))
                rankAdapter?.addHeaderView(head)
                rankAdapter?.setNewData(data.subList(3, data.size))
            } else {
                // With one or two entries, all of them sit in the header and the list data is not
                // set.
                head.showRankList(data)
                rankAdapter?.addHeaderView(head)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The date is stored as given. A null type is stored too, and onFragmentFirstVisible later
         * treats it as a charm request.
         */
        fun newInstance(type: String?, date: String) =
                RoomRankListFragment().apply {
                    arguments = Bundle().apply {
                        putString("rankType", type)
                        putString("dateType", date)
                    }
                }
    }
}
