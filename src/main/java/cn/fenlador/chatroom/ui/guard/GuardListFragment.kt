/*
 * Lists the guards of the current room's host and, for viewers other than the host, shows their
 * own guard standing. initView reads the room code and fetches the guard list through
 * ChatRoomManager. On success, the current status goes to showGuardStatus and the rank list goes
 * to showRankList. The callback comes through the constructor, and both the apply and reward
 * buttons call its open(). Tapping a rank row navigates to that guard's homepage route.
 */
package cn.fenlador.chatroom.ui.guard

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.GuardItem
import cn.fenlador.chatroom.entity.GuardStatus
import cn.fenlador.chatroom.entity.SpecificGuardList
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.ui.room.ChatRoomManager

import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

/**
 * 守护列表
 * **/
class GuardListFragment(val giftDelegate: GuardSeatCallback? = null) : BaseFragment() {
    override fun getLayoutResId() = R.layout.fragment_guard_list

    /**
     * An empty room code returns before any request, so the list and both bottom panels stay as
     * the layout defines them.
     */
    private fun loadRankList(targetUserHxName: String) {
        if (TextUtils.isEmpty(targetUserHxName)) {
            return
        }
        register(
                ChatRoomManager.getInstance()
                        .fetchSpecificGuards(targetUserHxName)
                        .subscribeWith(object : ApiSubscriber<SpecificGuardList>() {
                            // With a null result, showGuardStatus is skipped and showRankList
                            // returns early, so nothing is bound.
                            override fun onSuccess(list: SpecificGuardList?) {
                                list?.let {
                                    showGuardStatus(it.current)
                                }
                                showRankList(list)
                            }
                        }))
    }

    override fun initView() {
        val targetUserHxName = ChatRoomHelper.getRoomCode()
        loadRankList(targetUserHxName)

        requireView().findViewById<QMUIAlphaImageButton>(R.id.btnApply)
                .setOnClickListener {
                    giftDelegate?.open()
                }

        // Does the same as the apply button: both only call open() on the callback.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_reward)
                .setOnClickListener {
                    giftDelegate?.open()
                }
    }

    private fun showGuardStatus(status: GuardStatus?) {
        // No panel is shown when ChatRoomUserHelper.isCurrentUser accepts the room code, which
        // keeps the host from seeing a guard standing in their own room.
        if (ChatRoomUserHelper.isCurrentUser(ChatRoomHelper.getRoomCode())) {
            return
        }
        status?.let {
            if (it.OnRank) { // 排名中
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom_on_rank).visibility = View.VISIBLE

                // Rank is shown plus one, so Rank 0 displays as "1".
                requireView().findViewById<TextView>(R.id.txv_1).text = (it.Rank + 1).toString()
                requireView().findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
                ImageLoader.displayImage(requireView().findViewById(R.id.iv_icon), it.Icon)

                // The avatar comes from the logged-in user's info, not from the status, since the
                // panel describes the viewer.
                ImageLoader.displaySmallCircleImage(requireView().findViewById(R.id.iv_avatar),
                        LoginUserManager.getInstance().userInfo.Avatar)

                requireView().findViewById<TextView>(R.id.txv_guard_value).text = ResourceUtils.getString(R.string.guard_value, it.Value.toString())

                requireView().findViewById<TextView>(R.id.txv_guard_diff).text = it.RankDiffText
                requireView().findViewById<TextView>(R.id.txv_guard_day).text = ResourceUtils.getString(R.string.guard_day, it.Days.toString())
            } else {
                // Only one of the two bottom panels is made visible per call, and neither is ever
                // hidden here.
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txv_radio_anchor_guard).text = ResourceUtils.getString(R.string.radio_anchor_guard, it.GuardCount.toString())
            }
        }
    }

    private fun showRankList(specificGuardList: SpecificGuardList?) {
        if (specificGuardList == null) {
            return
        }
        // A null rank list sets no adapter and leaves the RecyclerView empty. Each call builds a
        // new adapter.
        val guardItemList = specificGuardList.rank
        guardItemList?.let {
            val mAdapter = GuardUserAdapter(it)
            mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
                    // Reads the tapped item from the adapter's own data by position, cast to
                    // GuardItem.
                    val itemData = adapter.data[position] as GuardItem
                    // Opens the "/user/homepage" route with the guard's GuardUserId as the
                    // "userId" extra, using the fragment's context.
                    ARouter.getInstance().build("/user/homepage").withString("userId", itemData.GuardUserId).navigation(context)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rvGuard).adapter = mAdapter
        }
    }
}
