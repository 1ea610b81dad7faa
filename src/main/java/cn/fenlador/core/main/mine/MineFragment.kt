/*
 * Shows the signed-in user's profile page: a collapsing header with avatar, name, number and
 * counts, a set of shortcut buttons, and a four-column grid of menu entries supplied by the
 * server. Data comes from MineFragmentViewModel through two LiveData. User info fills the header,
 * and the menu list is turned into MineFunc entries for MineFuncAdapter. Each time the page
 * becomes visible, and on each UpdateUserInfoEvent, the fragment asks the view model to reload,
 * and results come back through the same LiveData. Taps on grid cells go through the shared
 * FuncItemClickListener to each entry's FuncClickListener, which navigates to the item's
 * MenuScheme route.
 */
package cn.fenlador.core.main.mine

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.eventbus.entity.UpdateUserInfoEvent
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import cn.fenlador.core.chatroom.ChatRoomLauncher
import cn.fenlador.core.entity.user.MoreFuncItem
import cn.fenlador.core.profile.home.UserHomePageActivity
import cn.fenlador.core.setting.SettingActivity
import cn.fenlador.core.setting.account.AccountSecurityActivity
import cn.fenlador.core.webpage.WebViewActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MineFragment : BaseFragment() {

    private lateinit var viewModel: MineFragmentViewModel

    private var scrollOffset: Int = 0
    private var headerHeight: Int = 0

    private lateinit var funcAdapter: MineFuncAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_mine

    override fun initView() {
        viewModel = ViewModelProvider(this).get(MineFragmentViewModel::class.java)

        cl_header.setOnClickListener {
            UserHomePageActivity.start(requireContext(), LoginUserManager.getInstance().currentUserId)
        }

        // The toolbar height and the collapsed height both equal the status bar height plus 48dp,
        // so the pinned toolbar sits below the status bar. The same value is the scroll distance
        // over which the fade below runs.
        headerHeight = statusBarHeight + ResourceUtils.getDimension(R.dimen.dp_48)

        toolbar_mine.layoutParams.height = headerHeight
        ctl_layout.minimumHeight = headerHeight

        // AppBarLayout reports 0 when fully expanded and increasingly negative offsets as it
        // collapses, so abs gives the distance scrolled.
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, v ->
            if (isAdded) {
                var offset = abs(v)
                // A repeated callback with an unchanged offset is skipped, which avoids redundant
                // view updates.
                if (scrollOffset == offset) {
                    return@OnOffsetChangedListener
                }
                scrollOffset = offset

                // The title and toolbar background fade in with scrolling. With headerHeight 200
                // and offset 100, alpha is 0.5 and the white background gets alpha 127. Past 200
                // the value is clamped to 1, which gives 255.
                var alpha = offset / headerHeight.toFloat()
                if (alpha > 1) {
                    alpha = 1f
                }
                txv_title.alpha = alpha
                toolbar_mine.setBackgroundColor(ColorUtils.modifyAlpha(ResourceUtils.getColor(R.color.white),
                                                                       (alpha * 255).toInt()))
            }
        })

        btn_setting.setOnClickListener {
            SettingActivity.start(requireContext())
        }

        cl_time_line.setOnClickListener {
            // Opens the user's own home page by route, passing jumpId "1" together with the user
            // id.
            ARouter.getInstance().build("/user/homepage")
                    .withString("userId", LoginUserManager.getInstance().currentUserId)
                    .withString("jumpId", "1")
                    .navigation(context)
        }
        cl_follow.setOnClickListener {
            ARouter.getInstance().build("/relation/follower").navigation(context)
        }
        cl_fans.setOnClickListener {
            ARouter.getInstance().build("/relation/fans").navigation(context)
        }

        btn_my_room.setOnClickListener {
            // Entering one's own room requires the isAuth flag. Otherwise a dialog appears, and
            // its confirm button opens AccountSecurityActivity.
            if (LoginUserManager.getInstance().isAuth) {
                ChatRoomLauncher.enterChatRoom(context)
            } else {
                MaterialDialog.Builder(requireContext())
                        .content("根据国家政策规定, 开启房间必须完成实名认证。")
                        .positiveText("立即认证")
                        .onPositive { _, _ ->
                            AccountSecurityActivity.start(context)
                        }.negativeText(R.string.cancel)
                        .contentColorRes(R.color.mainThemeContentColor)
                        .positiveColorRes(R.color.mainThemeTextColor)
                        .titleColorRes(R.color.mainThemeDescriptionColor)
                        .show()
            }
        }
        btn_recharge.setOnClickListener {
            ARouter.getInstance().build("/user/wallet").navigation(context)
        }

        btn_wealth_level.setOnClickListener {
            WebViewActivity.startWebViewActivity(requireContext(),
                                                 ApiConstants.StaticWeb.VipDetailHelp.url,
                                                 true)
        }
        ViewUtil.initGridRecyclerView(rv_func, 4)

        // The adapter is created before the observers below, so funcAdapter is already initialized
        // when they or updateUserInfo call setNewData. It starts from whatever menu the view model
        // already holds, or from an empty list.
        val funcItems = buildFuncItems(viewModel.menuItemsLiveData.value)
        funcAdapter = MineFuncAdapter(funcItems)
        rv_func.adapter = funcAdapter
        funcAdapter.onItemClickListener = FuncItemClickListener.instance

        // Observed with the view lifecycle, so updates stop when the view is destroyed; a null
        // value is ignored.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateUserInfo(it)
            }
        })
        viewModel.menuItemsLiveData.observe(viewLifecycleOwner, Observer {
            funcAdapter.setNewData(buildFuncItems(it))
        })

        viewModel.observeUserInfoChanges()
    }


    /**
     * Runs on every visibility. Once a menu request has succeeded, the view model skips further
     * menu requests.
     */
    override fun onFragmentVisible() {
        viewModel.loadUserInfo()
        viewModel.loadUserAccount()
        viewModel.loadMoreMenu()
    }

    /**
     * Delivered on the main thread; it refreshes the profile and account but not the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        viewModel.loadUserInfo()
        viewModel.loadUserAccount()
    }

    private fun updateUserInfo(info: MTUserInfo) {
        tvNickName.text = info.NickName
        txvIdNo.text = info.UserNo

        // The icon view is made visible only when WellNoIcon is non-empty.
        if (info.WellNoIcon.isNullOrEmpty().not()) {
            iv_no.visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(iv_no, info.WellNoIcon)
        }

        ImageLoader.displaySmallCircleImage(ivAvatar, info.Avatar)

        txv_moments_count.text = info.TimeLineCount
        txv_follow_count.text = info.FollowCount
        txv_fans_count.text = info.FansCount

        // Rebuilds the grid from the current menu list, creating fresh MineFunc entries each time.
        funcAdapter.setNewData(buildFuncItems(viewModel.menuItemsLiveData.value))
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Maps menu items to grid entries in their original order. A null list gives an empty list,
     * and an item with a null MenuIcon or MenuName throws NullPointerException.
     */
    private fun buildFuncItems(moreItems: List<MoreFuncItem>?): List<MineFunc> {
        val funcItems = mutableListOf<MineFunc>()

        moreItems?.forEach {
            funcItems.add(MineFunc(it.MenuIcon!!,
                                   it.MenuName!!,
                                   FuncClickListener(it, this@MineFragment, funcItems)))
        }

        return funcItems
    }


    /**
     * Navigates to the item's MenuScheme route, using the fragment's context.
     */
    private class FuncClickListener(val item: MoreFuncItem,
                                    val fragment: MineFragment,
                                    funcItems: MutableList<MineFunc>) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance()
                    .build(item.MenuScheme)
                    .navigation(fragment.context)
        }
    }

    /**
     * One shared instance serves the whole grid. It takes the entry at the tapped position, casts
     * it to MineFunc and runs that entry's own click listener with the tapped view.
     */
    class FuncItemClickListener : BaseQuickAdapter.OnItemClickListener {
        companion object {
            val instance = FuncItemClickListener()
        }

        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            (adapter.data[position] as MineFunc).clickListener.onClick(view)
        }
    }
}
