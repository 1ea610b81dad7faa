/*
 * Screen for the /affinity/entry route that shows relation tabs backed by four fragments and a
 * paged friend grid. AffinityViewModel loads relations and friends, and its LiveData observers
 * build or refresh the tabs, show the notification dot and fill FriendListAdapter. The
 * AffinityManager singleton pushes intimacy, invite and relation changes through listener, which
 * edits adapter rows in place. The listener is registered in initView and cleared in onDestroy.
 */
package cn.fenlador.core.affinity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.pageadapter.BaseFragmentStatePagerAdapter
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.dialog.GiveGiftDialog
import cn.fenlador.core.affinity.dialog.InviteDialog
import cn.fenlador.core.affinity.model.RelationFriend
import cn.fenlador.core.affinity.relation.BosomFriendFragment
import cn.fenlador.core.affinity.relation.GayFragment
import cn.fenlador.core.affinity.relation.LoverFragment
import cn.fenlador.core.affinity.relation.SwornFollowerFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_affinity.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/affinity/entry")
class AffinityActivity : BaseActivity() {
    /**
     * Assigned first in initView, before listener is registered, so the listener's callbacks can
     * use it.
     */
    private lateinit var viewModel: AffinityViewModel
    /**
     * Built on the first listReady emission; later emissions only refresh its titles.
     */
    private var navigator: CommonNavigator? = null
    private var friendAdapter: FriendListAdapter? = null

    private val listener = object : AffinityEventListener {
        override fun onRelationChanged() {
            viewModel.loadRelations()
        }

        // Intimacy is held as a string, so it is parsed, added to and written back, and every row
        // with a matching id is redrawn. Example: "4800" with delta 300 becomes "5100", and if
        // maxIntimacy is 5000 and cantInvite() holds, State becomes CAN_INVITE. A negative delta
        // never moves the state back.
        override fun onIntimacyChanged(userId: String, delta: Int) {
            friendAdapter?.data?.forEachIndexed { index, data ->
                if (data.UserId == userId) {
                    var intimacy = NumberConvertUtils.toInt(data.Intimacy)
                    intimacy += delta
                    data.Intimacy = "$intimacy"
                    if (intimacy >= AffinityManager.instance.maxIntimacy) {
                        if (data.cantInvite()) {
                            data.State = "CAN_INVITE"
                        }
                    }
                    friendAdapter?.notifyItemChanged(index)
                }
            }
        }

        // State becomes INVITED only when canInvite() holds, but the matching row is redrawn
        // either way.
        override fun onInvited(userId: String) {
            friendAdapter?.data?.forEachIndexed { index, data ->
                if (data.UserId == userId) {
                    if (data.canInvite()) {
                        data.State = "INVITED"
                    }
                    friendAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_affinity
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(AffinityViewModel::class.java)

        toolbar?.setNavigationOnClickListener { finish() }

        // Leaves the mode entered from the manager popup by writing false to hasNextPage and
        // restoring the manager and notification buttons.
        btn_complete.setOnClickListener {
            viewModel.hasNextPage.value = false
            btn_manager.visibility = View.VISIBLE
            btn_notification.visibility = View.VISIBLE
            btn_complete.visibility = View.GONE
        }
        // The dot is hidden on tap and shows again only when unreadNotification emits true.
        btn_notification.setOnClickListener {
            view_red_dot.visibility = View.GONE
            ARouter.getInstance().build("/affinity/notification").navigation(this)
        }
        btn_manager.setOnClickListener {
            showManagerPopup()
        }

        friendAdapter = FriendListAdapter(null)
        // The gift button opens GiveGiftDialog and the love button opens InviteDialog for the
        // tapped row; other child ids are ignored.
        friendAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as RelationFriend
            when (view.id) {
                R.id.btn_send_gift -> GiveGiftDialog.newInstance(data).show(supportFragmentManager)
                R.id.btn_send_love -> InviteDialog.newInstance(data).show(supportFragmentManager)
            }

        }
        gv_friend.adapter = friendAdapter

        // Refresh calls loadFriends with its default argument, while load more passes refresh =
        // false so results are appended.
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadFriends(refresh = false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFriends()
            }
        })

        AffinityManager.instance.listener = listener

        viewModel.listReady.observe(this, Observer {
            setupTabs()
        })

        // Only true changes the dot, so a false value never hides it.
        viewModel.unreadNotification.observe(this, Observer {
            if (it) {
                view_red_dot.visibility = View.VISIBLE
            }
        })

        // Both finish calls run whichever action is pending. isRefresh decides between replacing
        // the list and appending to it, and load more stays enabled only while isHasMore is true.
        viewModel.friendList.observe(this, Observer {
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            if (viewModel.isRefresh()) {
                friendAdapter?.setNewData(it)
            } else {
                friendAdapter?.addData(it)
            }
            refresh_layout.setEnableLoadMore(viewModel.isHasMore())
        })

        // Loading starts last, after the observers and the listener are in place.
        viewModel.loadRelations()
        viewModel.loadFriends()
    }

    private fun showManagerPopup() {
        val popWindow = AffinityMenuPopWindow(this)
        popWindow.setListener(object : AffinityMenuPopWindow.AffinityMenuListener {
            override fun onRulerClick() {
                showIntimacyRules()
            }

            override fun onManagerClick() {
                // Enters manage mode, the reverse of the btn_complete handler.
                viewModel.hasNextPage.value = true
                btn_manager.visibility = View.GONE
                btn_notification.visibility = View.GONE
                btn_complete.visibility = View.VISIBLE
            }
        })
        popWindow.show(btn_manager)
    }

    private fun showIntimacyRules() {
        val builder = MaterialDialog.Builder(this)
        builder.title("亲密规则")
        builder.content("1.收到或送出鲜花礼物都可以积攒亲密值；\n2.亲密关系按亲密值排名；\n3.当亲密值达到5000时，即可发起亲密关系，发起亲密关系需双方确认；\n3.解除亲密关系后亲密值不变。")
        builder.show()
    }

    /**
     * Title views read names and memberCounts at the same index, and tapping a title selects the
     * pager page at that index. So both lists must match the fragment order: lover, gay, bosom
     * friend, sworn follower.
     */
    private fun setupTabs() {
        if (navigator == null) {
            navigator = CommonNavigator(this)
            navigator!!.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return viewModel.names.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = CustomPageTitleView(context)
                    titleView.setTitles(viewModel.names[index], viewModel.memberCounts[index])
                    titleView.setOnClickListener {
                        vp_affinity.currentItem = index
                    }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // No indicator is drawn, so the selection is shown only by the title views.
                    return null
                }
            }
            tab_layout.navigator = navigator

            val adapter = BaseFragmentStatePagerAdapter(supportFragmentManager,
                    mutableListOf<Fragment>(LoverFragment(), GayFragment(), BosomFriendFragment(), SwornFollowerFragment()))
            vp_affinity.adapter = adapter
            // A limit of 3 keeps all four fragments attached while any page is showing.
            vp_affinity.offscreenPageLimit = 3
            ViewPagerHelper.bind(tab_layout, vp_affinity)
        } else {
            navigator!!.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the singleton from calling back into this finished activity.
        AffinityManager.instance.listener = null
    }

    override fun lightModelStatusBar(): Boolean {
        return false
    }

}
