/*
 * Shows the guard ranking of the current room. A request keyed by the room code fills a header
 * with the top three, a list with the rest, and a bottom bar with the viewer's own guard status.
 * When the ranking is null or empty, an adapter with an empty view is shown instead. The reward
 * button only calls the listener's open(), leaving the action to the host.
 */
package cn.fenlador.chatroom.ui.guard

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.api.ChatRoomApi
import cn.fenlador.chatroom.entity.GuardItem
import cn.fenlador.chatroom.entity.GuardRankList
import cn.fenlador.chatroom.entity.GuardStatus
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.ranklist.RankHeadView

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.fragment_guard_rank_list.*

class GuardRankListFragment(val listener: GuardSeatCallback? = null) : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.fragment_guard_rank_list

    // Replaced on every non-empty load; showEmpty creates one only when none exists yet.
    private var rankAdapter: GuardRankAdapter? = null

    private var emptyView: View? = null


    // uid only gates the request, since the call reads the room code again from ChatRoomHelper; an
    // empty code skips the load, so nothing is shown.
    private fun loadRankList(uid: String) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        register(ChatRoomApi.getHostGuardRankList(ChatRoomHelper.getRoomCode())
                .subscribeWith(object : ApiSubscriber<GuardRankList>() {
                    // Status is shown before the list, and each of them handles a null body on its
                    // own.
                    override fun onSuccess(guardUserList: GuardRankList?) {

                        // 当前状态
                        showStatus(guardUserList?.current)

                        // 榜单
                        showRankList(guardUserList)
                    }
                })
        )
    }

    // Keeps an existing adapter and only sets its empty view.
    private fun showEmpty() {
        if (rankAdapter == null) {
            rankAdapter = GuardRankAdapter(null)
            rv_rank.adapter = rankAdapter
        }
        rankAdapter?.emptyView = emptyView
    }

    private fun initEmptyView() {
        // Built in initView before the load starts, so showEmpty has a view to hand over.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_simple_img_empty, null)
        emptyView!!.findViewById<TextView>(R.id.tvEmptyDesc).setTextColor(ResourceUtils.getColor(R.color.white))
    }

    override fun initView() {
        initEmptyView()
        val uid: String = ChatRoomHelper.getRoomCode()
        loadRankList(uid)

        // 送礼物
        btn_reward.setOnClickListener {
            listener?.open()
        }
    }

    private fun showStatus(status: GuardStatus?) {
        // The bar stays hidden when ChatRoomUserHelper.isCurrentUser is true for the room code, or
        // when the response has no current status.
        if (ChatRoomUserHelper.isCurrentUser(ChatRoomHelper.getRoomCode())) {
            return
        }
        if (status == null) {
            return
        }
        cl_bottom.visibility = View.VISIBLE

        if (status.OnRank) {
            // Rank is zero-based, so Rank 0 shows as 1; when OnRank is false, txv_1 and the icon
            // keep their layout defaults.
            txv_1.text = (status.Rank + 1).toString()
            iv_icon.visibility = View.VISIBLE
            ImageLoader.displayImage(iv_icon, status.Icon)
        }

        // The avatar comes from the logged-in user, not from the status.
        ImageLoader.displaySmallCircleImage(iv_avatar, LoginUserManager.getInstance().getUserInfo().Avatar)
        txv_guard_value.text = ResourceUtils.getString(R.string.guard_value, status.Value.toString())
        txv_guard_diff.text = status.RankDiffText
        txv_guard_day.text = ResourceUtils.getString(R.string.guard_day, status.Days.toString())
    }

    private fun showRankList(guardUserList: GuardRankList?) {
        val ranks = guardUserList?.rank
        if (ranks == null || ranks.isEmpty()) {
            // 榜单为空
            showEmpty()
            return
        }

        // A fresh adapter for each load; tapping a row opens that guard's homepage through ARouter
        // with its GuardUserId.
        rankAdapter = GuardRankAdapter(null)
        rankAdapter?.run {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as GuardItem
                ARouter.getInstance().build("/user/homepage")
                        .withString("userId", item.GuardUserId)
                        .navigation(context)
            }
        }

        val headView = RankHeadView(requireContext())
        // With five entries, the header shows entries 0 to 2 and the adapter gets 3 and 4. With
        // two entries, the header shows both and the adapter has no rows.
        if (ranks.size >= 3) {
            headView.showGuardList(ranks.subList(0, 3))
            rankAdapter?.addHeaderView(headView)
            rankAdapter?.setNewData(ranks.subList(3, ranks.size))
        } else {
            headView.showGuardList(ranks)
            rankAdapter?.addHeaderView(headView)
        }

        // Attached last, after the header and data are in place.
        rv_rank.adapter = rankAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
