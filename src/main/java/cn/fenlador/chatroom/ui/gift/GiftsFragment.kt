/*
 * Shows one category of room gifts (normal, noble-only or lucky) as a paged grid of up to eight
 * items per page, and applies the user's choice to the shared ChatRoomState. parseIntent reads the
 * category and the room tab, then setupPager loads and pages the list. Each RoomGiftFragment page
 * reports clicks back through onGiftClicked. A chosen gift becomes pendingGift and is announced on
 * EventBus, while a chosen activity becomes activityModel; after either, every page's adapter is
 * refreshed so the highlight follows. refreshGifts and resetSelection let the owner rebuild the
 * pages or go back to the first item.
 */
package cn.fenlador.chatroom.ui.gift

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.MutableFragmentPagerAdapter
import cn.fenlador.baselib.eventbus.entity.ChangeSelectedGiftEvent
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.cache.GiftCacheManager
import cn.fenlador.chatroom.entity.ChatRoomActivityModel
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.entity.gift.RoomGift
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.ChatRoomState as ChatRoomProperties
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_gifts.*
import org.greenrobot.eventbus.EventBus

class GiftsFragment : BaseFragment(), RoomGiftFragment.OnGiftClickListener {

    companion object GiftsFactory {
        /**
         * The type is stored under "GiftType" and mapped in parseIntent: 1 is the noble-only list,
         * 2 the lucky list, and anything else the normal list.
         */
        fun newInstance(type: Int): GiftsFragment {
            val args = Bundle()
            args.putInt("GiftType", type)
            val fragment = GiftsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private enum class GiftType2 {
        ChatRoomGiftTypeNormal, //普通礼物
        ChatRoomGiftTypeLimit, //贵族礼物
        ChatRoomGiftTypeLuck //幸运礼物
    }


    private var tabId: String? = ""
    private val pages = mutableListOf<Fragment>()
    private var gifts: List<RoomGift>? = null
    private var pagerAdapter: MutableFragmentPagerAdapter? = null
    private var giftType = GiftType2.ChatRoomGiftTypeNormal

    override fun getLayoutResId() = R.layout.fragment_gifts

    override fun initView() {
        setupPager()
    }

    override fun parseIntent(bundle: Bundle?) {
        // Outside a room, giftType stays Normal and tabId stays an empty string.
        if (!ChatRoomHelper.isInRoom()) return
        arguments?.let {
            this.giftType = when (it.getInt("GiftType")) {
                1 -> GiftType2.ChatRoomGiftTypeLimit
                2 -> GiftType2.ChatRoomGiftTypeLuck
                else -> GiftType2.ChatRoomGiftTypeNormal
            }
        }
        tabId = ChatRoomHelper.getTabId()
    }

    /**
     * Selects the first entry and scrolls to page 0. In the noble-only list the first entry is
     * picked only when unlocked, with no toast when locked. Other lists call onGiftClicked
     * directly with needJump false, so an activity that cannot be selected is skipped rather than
     * opened. An empty list returns before the pager moves.
     */
    fun resetSelection() {
        if (gifts.isNullOrEmpty()) {
            selectGift(null)
            return
        } else {
            if (giftType == GiftType2.ChatRoomGiftTypeLimit) {
                when (val gift = gifts!![0]) {
                    is ChatRoomGiftModel -> {
                        if (!gift.isFranchiseGift() || ChatRoomHelper.getNobilityLevel() >= gift.LimitLevelValue) selectGift(
                            gift
                        )
                        else selectGift(null)
                    }
                }
            } else {
                onGiftClicked(gifts!![0])
            }
        }
        if (pages.isEmpty()) {
            return
        }

        vpGift.setCurrentItem(0, false)
    }

    private fun selectGift(gift: RoomGift?) {
        gift?.let {
            // A locked noble gift is skipped silently here, unlike onGiftClicked, which shows a
            // toast.
            if (it is ChatRoomGiftModel && it.isFranchiseGift() && ChatRoomHelper.getNobilityLevel() < it.LimitLevelValue) {
                return
            }
            onGiftClicked(it)
        }
    }

    override fun onGiftClicked(gift: RoomGift?, needJump: Boolean) {
        if (gift is ChatRoomGiftModel) {
            if (gift.isFranchiseGift() && ChatRoomHelper.getNobilityLevel() < gift.LimitLevelValue) {
                ToastUtil.show("还未解锁该礼物")
                return
            }
            EventBus.getDefault().post(ChangeSelectedGiftEvent(gift.Id, gift.BoxId))
            ChatRoomProperties.getInstance().pendingGift = gift
        } else if (gift is ChatRoomActivityModel) {
            if (gift.canSelect()) {
                ChatRoomProperties.getInstance().activityModel = gift
            } else {
                // Only a real tap (needJump true, from RoomGiftFragment) opens the activity's
                // scheme and closes the surrounding GiftDialog; programmatic selection never
                // navigates.
                if (needJump) {
                    ARouter.getInstance().build(gift.ActivityScheme)
                        .navigation(context)
                    val parent = parentFragment
                    if (parent is GiftDialog) {
                        parent.dismiss()
                    }
                }
            }
        }
        // Every page is a RoomGiftFragment built by updatePages; refreshing all of them redraws
        // the highlight on whichever pages held the old and new selection.
        for (frag in pages) {
            (frag as RoomGiftFragment).refreshAdapter()
        }
    }

    fun refreshGifts() {
        updatePages()
        pagerAdapter?.updateData(pages)
    }

    private fun setupPager() {
        updatePages()
        val chatRoomProperties = ChatRoomProperties.getInstance()
        //如果当前礼物为空，选中第一个
        if (null == chatRoomProperties.pendingGift) {
            if (!gifts.isNullOrEmpty()) {
                selectGift(gifts!![0])
            }
        }
        pagerAdapter = MutableFragmentPagerAdapter(childFragmentManager, pages)
        vpGift.adapter = pagerAdapter
        // Keeping every page alive lets the selection refresh reach pages that are off screen.
        vpGift.offscreenPageLimit = pages.size
        cpiIndicator.apply {
            isSnap = true
            strokeWidth = 0f
            setFillColor(ResourceUtils.getColor(R.color.mainThemeCurrentPageColor))
            pageColor = ResourceUtils.getColor(R.color.mainThemePageColor)
            // This is 3 dp in pixels; for example, it is 6 px at density 2.
            radius = this@GiftsFragment.resources.displayMetrics.density * 3
        }
        cpiIndicator.setViewPager(vpGift)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //加载礼物
    private fun loadGifts(): MutableList<RoomGift> {
        val list = mutableListOf<RoomGift>()
        if (giftType == GiftType2.ChatRoomGiftTypeLuck) {
            list.addAll(
                GiftCacheManager.instance.getLuckActivities()
            )
        } else {
            // LimitTabId is empty for gifts shown in every tab, or else a comma-separated id list.
            // For example, "3,7" matches tabId "7" but not "77", and a null tabId matches only
            // unrestricted gifts.
            val cIds =
                ChatRoomManager.getInstance().gifts.filter {
                    (TextUtils.isEmpty(it.LimitTabId) ||
                            (tabId != null && it.LimitTabId!!.split(",").contains(tabId!!)))
                }
            if (giftType == GiftType2.ChatRoomGiftTypeLimit) {
                list.addAll(
                    cIds.filter {
                        it.isFranchiseGift()
                    }
                )
            } else {
                list.addAll(
                    cIds.filter {
                        !it.isFranchiseGift()
                    }
                )
                // Normal activities are inserted at index 0 so they lead the normal list.
                if (giftType == GiftType2.ChatRoomGiftTypeNormal) {
                    list.addAll(
                        0,
                        GiftCacheManager.instance.getNormalActivities()
                    )
                }
            }
        }
        return list
    }

    private fun updatePages() {
        val newData = loadGifts()
        gifts = newData
        // An empty load keeps the previous pages, while gifts becomes empty.
        if (newData.isEmpty()) return
        pages.clear()
        val pageCount = 8
        var prevIndex = 0
        val totalSize = newData.size
        // For example, 19 gifts give 19 / 8 = 2 full pages (0–8 and 8–16), and the check below
        // adds a third page for 16–19. Each page gets a subList view of newData.
        repeat(totalSize / pageCount) {
            val nextIndex = prevIndex + pageCount
            pages.add(
                RoomGiftFragment.newInstance(
                    newData.subList(
                        prevIndex,
                        nextIndex
                    ),
                    this
                )
            )
            prevIndex = nextIndex
        }
        if (prevIndex < totalSize) {
            pages.add(
                RoomGiftFragment.newInstance(
                    newData.subList(
                        prevIndex,
                        totalSize
                    ),
                    this
                )
            )
        }
    }
}
