/*
 * Bottom-sheet dialog where a chat-room user picks a gift, a count and recipients, then sends
 * through GiftDialogViewModel. It runs in one of two modes fixed before the view exists: a
 * multi-recipient picker fed by rewardGuests, or a single fixed user set up by createSingle. Tab
 * clicks switch a non-swipeable four-page pager and call onPageSelected, which writes the shared
 * ChatRoomProperties chat-active flag that sendGift, updateBalance and onChangeSelectedGiftEvent
 * read back. The recipients are the keys of selectedGuests, and allMicSelected tracks the all-mic
 * button. create or createSingle must run first, because initView reads the mode and presenter
 * they store.
 */
package cn.fenlador.chatroom.ui.gift

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.baselib.baseui.pageadapter.MutableFragmentPagerAdapter
import cn.fenlador.baselib.eventbus.entity.ChangeSelectedGiftEvent
import cn.fenlador.baselib.eventbus.entity.SyncUserAccountEvent
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.DensityUtil
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.chatroom.ChatRoomUserHelper
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.entity.gift.RoomGift
import cn.fenlador.chatroom.entity.local.RewardGuestModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.ChatRoomState as ChatRoomProperties
import cn.fenlador.chatroom.router.ChatRoomRouter
import cn.fenlador.chatroom.ui.room.ChatRoomView
import cn.fenlador.chatroom.ui.room.RoomRefreshListener
import cn.fenlador.chatroom.ui.tool.InputCountDialog
import cn.fenlador.chatroom.ui.tool.InputDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import kotlinx.android.synthetic.main.dialog_chat_room_gift.*
import kotlinx.android.synthetic.main.dialog_chat_room_gift.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftDialog : BaseBottomSheetFragment(), RoomRefreshListener {

    /**
     * Room view passed to the bind methods; it is registered for onRefresh callbacks in initView
     * and released in onDestroyView.
     */
    private var presenter: ChatRoomView? = null
    /**
     * Resolved against the hosting activity, so any other ViewModelProvider(activity) lookup of
     * this class gets the same instance.
     */
    private lateinit var viewModel: GiftDialogViewModel
    private var boxGiftViewModel: BoxGiftViewModel? = null

    /**
     * The adapter receives this same list instance, so setRewardGuests refills it in place instead
     * of replacing it.
     */
    private val rewardGuests: MutableList<RewardGuestModel> = mutableListOf()
    private var rewardAdapter: GiftDialogRewardUserAdapter? = null

    /**
     * Current gift multiplier; starts at 1 and drops back to 1 whenever a different gift gets
     * selected.
     */
    private var giftCount: Int = 1

    private val fragments = mutableListOf<Fragment>()
    private var pagerAdapter: MutableFragmentPagerAdapter? = null

    /**
     * Set only by bindSingleUser; when true the picker list is never built and setRewardGuests
     * does nothing.
     */
    private var isSingleReward: Boolean = false
    private var singleUserId: String? = null
    private var singleNickName: String? = null
    private var singleAvatar: String? = null

    /**
     * Chosen recipients keyed by userId, so a user appears at most once; sendGift sends to these
     * keys.
     */
    private val selectedGuests = mutableMapOf<String, RewardGuestModel>()

    // 是否全选
    private var allMicSelected = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_chat_room_gift
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * The view model is bound first because the balance observer and sendGift rely on it. Startup
     * never calls onPageSelected, so the chat-active flag keeps the false value the bind methods
     * wrote.
     */
    override fun initView() {
        viewModel = ViewModelProvider(requireActivity())[GiftDialogViewModel::class.java]
        viewModel.bindRoomView(presenter)
        boxGiftViewModel = ViewModelProvider(requireActivity())[BoxGiftViewModel::class.java]
        viewModel.balanceData.observe(this) {
            updateBalance(it)
        }

        bindClickListeners()
        refreshBalance()
        setupRewardList()
        setupViewPager()
        setGiftCount(giftCount)

        updateRewardView()

        presenter?.setRefreshListener(this)

        highlightTab(tvGiftNormal)
    }

    /**
     * Shows exactly one of the two recipient layouts; in single mode it fills in the fixed user's
     * name and circular avatar.
     */
    private fun updateRewardView() {
        rootView.layoutRewardSingle.visibility = if (isSingleReward) View.VISIBLE else View.GONE
        rootView.layoutRewardMulti.visibility = if (isSingleReward) View.GONE else View.VISIBLE

        if (isSingleReward) {
            rootView.tvSingleNickName.text = singleNickName
            ImageLoader.displayCircleImageWithBorder(rootView.ivSingleAvatar, ImageLoader.formatterSmallSize(singleAvatar)
                    , DensityUtil.dip2px(1f), ResourceUtils.getColor(R.color.white))
        }
    }

    /**
     * Three GiftsFragment pages with indexes 0 to 2, then the box page last. The offscreen limit
     * equals the page count, so every page stays alive and indexes into fragments stay valid.
     * Swiping is off, so the page changes only through the tab listeners.
     */
    private fun setupViewPager() {
        fragments.run {
            clear()
            add(GiftsFragment.newInstance(0))
            add(GiftsFragment.newInstance(1))
            add(GiftsFragment.newInstance(2))
            add(BoxGiftFragment.newInstance())
        }
        pagerAdapter = MutableFragmentPagerAdapter(childFragmentManager, fragments)
        rootView.vpGift.adapter = pagerAdapter
        rootView.vpGift.offscreenPageLimit = fragments.size
        rootView.vpGift.setSwipeable(false)
    }

    /**
     * Only the first page reloads on a room refresh.
     */
    override fun onRefresh() {
        (fragments[0] as GiftsFragment).refreshGifts()
    }

    /**
     * Not a pager listener; each tab click calls it before setCurrentItem. The empty check covers
     * calls after onDestroyView has cleared the list. With four pages, position 3 sets the flag
     * true and positions 0 to 2 set it false. The helper button shows only on position 2, and only
     * when luck activities exist.
     */
    private fun onPageSelected(position: Int) {
        if (fragments.isEmpty()) {
            return
        }
        val fragment = fragments[position]
        when (fragment) {
            is GiftsFragment -> {
                fragment.resetSelection()
            }
            is BoxGiftFragment -> {
                fragment.selectFirstGift()
            }
            else -> {
            }
        }
        ChatRoomProperties.getInstance().setChatActive(position == fragments.size - 1)
        if (position == 2 && !GiftCacheManager.instance.getLuckActivities().isEmpty()) {
            rootView.btn_helper.visibility = View.VISIBLE
        } else {
            rootView.btn_helper.visibility = View.GONE
        }
    }

    /**
     * Tapping a guest flips both item.isSelected and that guest's membership in selectedGuests, so
     * the two stay in step as long as they start in step. The all-mic button is then recomputed.
     */
    private fun setupRewardList() {
        if (isSingleReward) {
            return
        }
        rewardAdapter = GiftDialogRewardUserAdapter(rewardGuests)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rootView.rvRewardMic.layoutManager = manager
        rootView.rvRewardMic.adapter = rewardAdapter
        rewardAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                if (i >= adapter.data.size) {
                    return
                }
                val item = adapter.data[i] as RewardGuestModel
                if (item.isSelected) {
                    item.isSelected = false
                    rewardAdapter?.notifyDataSetChanged()
                } else {
                    item.isSelected = true
                    rewardAdapter?.notifyDataSetChanged()
                }

                if (selectedGuests.containsKey(item.userId)) {
                    selectedGuests.remove(item.userId)
                } else {
                    selectedGuests[item.userId] = item
                }

                setAllMicButton(isAllSelectedState())
            }
        })
        refreshRewardList()
    }

    /**
     * Each tab highlights itself, updates page state and switches the pager without animation, in
     * that order.
     */
    private fun bindClickListeners() {
        rootView.btnReward.setOnClickListener {
            sendGift()
        }
        rootView.layoutAllMic.setOnClickListener {
            updateAllMicButton()
        }
        rootView.llGiftGroup.setOnClickListener {
            showGiftGroupPopup()
        }
        rootView.btnRecharge.setOnClickListener {
            openRecharge()
        }

        rootView.tvGiftNormal.setOnClickListener {
            highlightTab(tvGiftNormal); onPageSelected(0); rootView.vpGift.setCurrentItem(0, false)
        }
        rootView.tvGiftLimit.setOnClickListener {
            highlightTab(tvGiftLimit); onPageSelected(1); rootView.vpGift.setCurrentItem(1, false)
        }
        rootView.tvLuck.setOnClickListener {
            highlightTab(tvLuck); onPageSelected(2); rootView.vpGift.setCurrentItem(2, false)
        }
        rootView.tvGiftBox.setOnClickListener {
            highlightTab(tvGiftBox); onPageSelected(3); rootView.vpGift.setCurrentItem(3, false)
        }
        // Hides the helper button at startup when there are no luck activities; onPageSelected
        // re-checks this on every tab change.
        if (GiftCacheManager.instance.getLuckActivities().isEmpty()) {
            rootView.btn_helper.visibility = View.GONE
        }
        rootView.btn_helper.setOnClickListener {
            ARouter.getInstance()
                    .build("enen://apppage/webpage/notfull?url=" + ApiConstants.StaticWeb.LuckGiftHelper.url)
                    .navigation(context)
        }
    }

    /**
     * Compares the passed view against the synthetic tab references; the matching tab turns white
     * and the others turn white_AA.
     */
    private fun highlightTab(tab: TextView) {
        when (tab) {
            tvGiftNormal -> {
                rootView.tvGiftNormal.setTextColor(ResourceUtils.getColor(R.color.white))
                rootView.tvGiftLimit.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftBox.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvLuck.setTextColor(ResourceUtils.getColor(R.color.white_AA))
            }
            tvGiftLimit -> {
                rootView.tvGiftNormal.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftLimit.setTextColor(ResourceUtils.getColor(R.color.white))
                rootView.tvGiftBox.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvLuck.setTextColor(ResourceUtils.getColor(R.color.white_AA))
            }
            tvLuck -> {
                rootView.tvGiftNormal.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftLimit.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftBox.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvLuck.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            tvGiftBox -> {
                rootView.tvGiftNormal.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftLimit.setTextColor(ResourceUtils.getColor(R.color.white_AA))
                rootView.tvGiftBox.setTextColor(ResourceUtils.getColor(R.color.white))
                rootView.tvLuck.setTextColor(ResourceUtils.getColor(R.color.white_AA))
            }
        }
    }

    /**
     * The arrow turns to 180° while the popup is open and back to 0° on dismiss. A chosen group or
     * a typed count both go through setGiftCount; typed text is parsed with 1 passed as the
     * default.
     */
    private fun showGiftGroupPopup() {
        rootView.ivGiftGroupArrow.animate()
                .rotation(180f)
                .start()
        GiftGroupPopup.create(context, giftCount)
                .show(llGiftGroup, PopupWindow.OnDismissListener {
                    rootView.ivGiftGroupArrow.animate()
                            .rotation(0f)
                            .start()
                }, object : GiftGroupPopup.GiftGroupCallback {
                    override fun onGroupSelected(giftCount: Int) {
                        setGiftCount(giftCount)
                    }

                    override fun onOtherCountClick() {
                        InputCountDialog.createWithListener(object : InputDialog.InputListener {
                            override fun onConfirm(content: String) {
                                val count = NumberConvertUtils.toInt(content, 1)
                                setGiftCount(count)
                            }

                            override fun onDismiss() {

                            }

                            override fun onStart() {

                            }

                        }).show(childFragmentManager)
                    }

                })
    }

    /**
     * Opens recharge and the float window, then closes this dialog.
     */
    private fun openRecharge() {
        ChatRoomRouter.openRecharge(context)
        ChatRoomHelper.openFloatWindow(context, true)
        dismiss()
    }

    /**
     * Called by the balanceData observer. While the box page is active, every balance update also
     * reloads the box gifts.
     */
    private fun updateBalance(diamondBalance: String) {
        rootView.txvBalance.text = diamondBalance
        // 刷新盲盒礼物
        if (ChatRoomProperties.getInstance().isChatActive) {
            boxGiftViewModel?.loadGifts()
        }
    }

    /**
     * Reads the balance from ChatRoomUserHelper; runs at startup and after each successful account
     * sync.
     */
    private fun refreshBalance() {
        rootView.txvBalance.text = ChatRoomUserHelper.getDiamondBalance().toString()
    }

    /**
     * Pushes an empty page list to the adapter and detaches both adapters before super. It also
     * unregisters from the presenter so onRefresh cannot reach the destroyed view.
     */
    override fun onDestroyView() {
        fragments.clear()
        pagerAdapter?.updateData(fragments)
        pagerAdapter = null
        rootView.vpGift.adapter = null
        rewardAdapter = null
        rootView.rvRewardMic.adapter = null
        presenter?.setRefreshListener(null)
        presenter = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so it can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncUserAccountEvent(event: SyncUserAccountEvent?) {
        if (event != null && event.isSyncSuccess) {
            refreshBalance()
        }
    }

    /**
     * With no guests it only resets the button. When the sole guest is the current user it returns
     * without a change, because selectGuests(true) skips that user and would select nobody.
     * Otherwise it toggles.
     */
    private fun updateAllMicButton() {
        if (rewardGuests.isEmpty()) {
            selectGuests(false)
            return
        }

        if (rewardGuests.size == 1) {
            val item = rewardGuests[0]
            val userId = item.userId
            if (LoginUserManager.getInstance().userIsMyself(userId)) {
                return
            }
        }
        selectGuests(!allMicSelected)
    }

    /**
     * True when every guest is selected, or when all but one are selected and the missing one is
     * the current user. Example: guests A, me, B with {A, B} selected gives 2 == 3 - 1, the loop
     * finds me missing, and the result is true. With {A, me} selected, B is the missing one, so
     * the result is false.
     */
    private fun isAllSelectedState(): Boolean {
        if (selectedGuests.isEmpty()) {
            return false
        }
        if (selectedGuests.size == rewardGuests.size) {
            return true
        }

        if(rewardGuests.size <= 1) {
            return false
        }

        if(selectedGuests.size == rewardGuests.size - 1) {
            // 是否自己
            rewardGuests.forEach {
                // Because forEach is inline, the return below leaves isAllSelectedState at the
                // first unselected guest.
                val selected = selectedGuests[it.userId]
                if(selected == null) {
                    return LoginUserManager.getInstance().userIsMyself(it.userId)
                }
            }
        }

        return false

    }

    /**
     * Selecting skips the current user, while deselecting clears everyone, self included. The
     * button is set straight from the argument, not recomputed.
     */
    private fun selectGuests(selected: Boolean) {
        rewardGuests.forEach {
            val userId = it.userId

            if (selected && LoginUserManager.getInstance().userIsMyself(userId)) {
                return@forEach
            }

            if (selected) {
                selectedGuests[userId] = it
                it.isSelected = true
            } else {
                it.isSelected = false
                selectedGuests.remove(userId)
            }
        }
        rewardAdapter?.notifyDataSetChanged()
        setAllMicButton(selected)
    }

    private fun setAllMicButton(selected: Boolean) {
        if (selected) {
            allMicSelected = true
            rootView.btn_all_mic.alpha = 1f
            rootView.btn_all_mic.setBackgroundResource(R.drawable.bg_solid_theme)
            rootView.btn_all_mic.setTextColor(Color.WHITE)
        } else {
            allMicSelected = false
            rootView.btn_all_mic.alpha = 0.6f
            rootView.btn_all_mic.setBackgroundResource(R.drawable.bg_stoke_theme_10)
            rootView.btn_all_mic.setTextColor(ResourceUtils.getColor(R.color.colorAccent))
        }
    }

    /**
     * Formats the count into R.string.format_gift and colors only the last character white. The
     * count is stored after rendering.
     */
    private fun setGiftCount(giftCount: Int) {
        val text = ResourceUtils.getString(R.string.format_gift, giftCount).toString()
        val spannableStr = SpannableString(text)
        val foregroundColorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.white))
        spannableStr.setSpan(foregroundColorSpan, text.length - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rootView.txvGiftCount.text = spannableStr
        this.giftCount = giftCount
    }

    /**
     * Redraws the picker and syncs the all-mic button; does nothing in single mode.
     */
    private fun refreshRewardList() {
        if (isSingleReward) {
            return
        }
        rewardAdapter?.notifyDataSetChanged()
        setAllMicButton(isAllSelectedState())
    }

    /**
     * State is passed through the bind methods into fields; the bundle set as arguments is always
     * empty.
     */
    companion object {
        @JvmStatic
        fun create(presenter: ChatRoomView?, rewardGuests: List<RewardGuestModel>): GiftDialog {
            val bundle = Bundle()
            val dialog = GiftDialog()
            dialog.bindPresenter(presenter, rewardGuests)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun createSingle(presenter: ChatRoomView?, userId: String?, nickName: String?, avatar: String?): GiftDialog {
            val bundle = Bundle()
            val dialog = GiftDialog()
            dialog.bindSingleUser(presenter, userId, nickName, avatar)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Keeps a selection only for user ids that are still present. Example: previous {A, B} and new
     * list [B, C] give selected {B}, with B.isSelected true and C.isSelected false. It writes
     * isSelected on the models passed in.
     */
    fun setRewardGuests(rewardGuests: List<RewardGuestModel>) {
        if(isSingleReward) {
            return
        }
        val previousSelections = selectedGuests.keys.toMutableList()
        selectedGuests.clear()
        this.rewardGuests.clear()
        rewardGuests.forEach {
            if(previousSelections.contains(it.userId)) {
                it.isSelected = true
                selectedGuests[it.userId] = it
            } else {
                it.isSelected = false
            }
            this.rewardGuests.add(it)
        }
        refreshRewardList()
    }

    /**
     * Keeps the count only when the event matches the current gift: BoxId is compared while the
     * box page is active, Id otherwise. If the current gift is not a ChatRoomGiftModel, the count
     * always resets to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeSelectedGiftEvent(event: ChangeSelectedGiftEvent) {
        val gift: RoomGift? = ChatRoomProperties.getInstance().currentGift
        if (gift is ChatRoomGiftModel) {
            if (ChatRoomProperties.getInstance().isChatActive) {
                // 盲盒礼物，比较boxId
                if (gift.BoxId != null && gift.BoxId == event.boxId) {
                    return
                }
            } else {
                // normal
                if (gift.Id != null && gift.Id == event.giftId) {
                    return
                }
            }
        }
        setGiftCount(1)
    }

    /**
     * Sends a concrete gift model when one is current. Otherwise it sends an activity gift, using
     * selectedActivity on the box page and activityModel elsewhere. Both activity routes need
     * canSelect() to be true; if not, nothing is sent and no message is shown.
     */
    fun sendGift() {
        val targetUserIds = selectedGuests.keys.toList()
        if (targetUserIds.isEmpty()) {
            ToastUtil.show("您还没选择要送给谁礼物呢")
            return
        }
        val currentGift: RoomGift? = ChatRoomProperties.getInstance().currentGift
        if (currentGift is ChatRoomGiftModel) {
            viewModel.sendGift(targetUserIds, allMicSelected, currentGift, giftCount)
        } else if (ChatRoomProperties.getInstance().isChatActive) {
            val activityModel = ChatRoomProperties.getInstance().selectedActivity
            if (activityModel != null && activityModel.canSelect()) {
                viewModel.sendActivityGift(activityModel.ActPrice,
                        activityModel.ActivityId,
                        giftCount,
                        targetUserIds,
                        allMicSelected)
            }
        } else {
            val activity = ChatRoomProperties.getInstance().activityModel
            if (activity != null && activity.canSelect()) {
                viewModel.sendActivityGift(activity.ActPrice, activity.ActivityId, giftCount, targetUserIds, allMicSelected)
            }
        }
    }

    /**
     * Clears the shared gift selection and the active flag so state from an earlier dialog does
     * not carry over. Guests are appended, not replaced.
     */
    fun bindPresenter(presenter: ChatRoomView?, rewardGuests: List<RewardGuestModel>) {
        ChatRoomProperties.getInstance().setChatActive(false)
        ChatRoomProperties.getInstance().setPendingGift(null)
        ChatRoomProperties.getInstance().setSelectedGift(null)
        this.presenter = presenter
        this.rewardGuests.addAll(rewardGuests)
    }

    /**
     * userId must be non-null because the !! throws otherwise. It maps to an empty placeholder
     * model, since sendGift only uses the keys.
     */
    fun bindSingleUser(presenter: ChatRoomView?, userId: String?, nickName: String?, avatar: String?) {
        ChatRoomProperties.getInstance().setChatActive(false)
        ChatRoomProperties.getInstance().setPendingGift(null)
        ChatRoomProperties.getInstance().setSelectedGift(null)
        this.presenter = presenter
        this.isSingleReward = true
        this.singleUserId = userId
        this.singleNickName = nickName
        this.singleAvatar = avatar
        this.selectedGuests[userId!!] = RewardGuestModel()

    }

}
