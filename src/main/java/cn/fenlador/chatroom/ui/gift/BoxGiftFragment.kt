/*
 * Shows the gift-box list as `ViewPager` pages of eight gifts each, with a circle page indicator.
 * It observes the activity-scoped `BoxGiftViewModel`. On each emission, `updateGifts` splits the
 * list into pages, reuses the existing page fragments when the page count is unchanged, and
 * otherwise rebuilds them. The fragment is also the click listener for every `RoomGiftFragment`
 * page: it writes the chosen gift or activity into `ChatRoomState`, posts a
 * `ChangeSelectedGiftEvent`, and refreshes all pages so the highlight follows.
 */
package cn.fenlador.chatroom.ui.gift

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.pageadapter.MutableFragmentPagerAdapter
import cn.fenlador.baselib.eventbus.entity.ChangeSelectedGiftEvent
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomActivityModel
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.entity.gift.RoomGift
import cn.fenlador.chatroom.helper.ChatRoomState
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.fragment_gifts_box.*
import org.greenrobot.eventbus.EventBus

class BoxGiftFragment : BaseFragment(), RoomGiftFragment.OnGiftClickListener {

    companion object {
        fun newInstance(): BoxGiftFragment {
            val args = Bundle()
            val fragment = BoxGiftFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: BoxGiftViewModel

    private val gifts: MutableList<RoomGift> = arrayListOf()
    private val pageFragments: MutableList<Fragment> = arrayListOf()
    private var pagerAdapter: MutableFragmentPagerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_gifts_box
    }

    override fun initView() {
        // Scoped to the activity, so any component getting `BoxGiftViewModel` from the same
        // activity shares this gift list.
        viewModel = ViewModelProvider(requireActivity()).get(BoxGiftViewModel::class.java)
        viewModel.liveGifts.observe(this, Observer {
            // True means the page list was rebuilt and the adapter needs the new list. False means
            // pages were updated in place, so the adapter is only created if it does not exist
            // yet.
            if (updateGifts(it)) {
                if (pagerAdapter == null) {
                    setupViewPager()
                } else {
                    pagerAdapter?.updateData(pageFragments)
                }
            } else {
                if (pagerAdapter == null) {
                    setupViewPager()
                }
            }
        })
        viewModel.loadGifts()
    }

    private fun updateGifts(list: List<RoomGift>): Boolean {
        // An empty list empties both lists. `flush` then comes out true, no pages are built, and
        // the selection fallback below does nothing.
        if (list.isEmpty()) {
            gifts.clear()
            pageFragments.clear()
            onGiftClicked(null)
        }

        var hasSelected = false
        // The current selection counts as kept only while chat is active and a gift with the same
        // `BoxId` is in the new list.
        if (list.isNotEmpty() && ChatRoomState.getInstance().isChatActive) {
            val selectedGift = ChatRoomState.getInstance().selectedGift
            if (selectedGift != null && selectedGift is ChatRoomGiftModel) {
                val boxId = selectedGift.BoxId
                hasSelected = list.any { it is ChatRoomGiftModel && TextUtils.equals(it.BoxId, boxId) }
            }
        }

        val count = list.size
        // Page count rounds up: 17 gifts give 3 pages, and 16 give 2.
        val pageCount = if (count % 8 == 0) count / 8 else count / 8 + 1
        // Pages are rebuilt on the first load or when the page count changes. Otherwise the
        // existing page fragments get new sublists.
        val flush = if (gifts.isNotEmpty()) {
            val oldPageCount = if (gifts.size % 8 == 0) gifts.size / 8 else gifts.size / 8 + 1
            if (oldPageCount != pageCount) {
                pageFragments.clear()
                true
            } else {
                false
            }
        } else {
            true
        }

        gifts.clear()
        gifts.addAll(list)
        var fromIndex = 0
        // Fills every page except the last with exactly eight gifts. For 17 gifts this gives [0,8)
        // and [8,16); the remainder [16,17) is handled below.
        for (index in 0 until pageCount - 1) {
            val toIndex = (index + 1) * 8
            val sub = gifts.subList(fromIndex, toIndex)
            if (!flush && index < pageFragments.size) {
                (pageFragments[index] as RoomGiftFragment).updateGifts(sub)
            } else {
                pageFragments.add(RoomGiftFragment.newInstance(sub, this))
            }
            fromIndex = toIndex
        }
        if (fromIndex < count) {
            val sub = gifts.subList(fromIndex, count)
            // Without a rebuild, the tail goes to the existing last page. After a rebuild it
            // becomes a new page.
            if (!flush && pageFragments.isNotEmpty()) {
                (pageFragments[pageFragments.size - 1] as RoomGiftFragment).updateGifts(sub)
            } else {
                pageFragments.add(RoomGiftFragment.newInstance(sub, this))
            }
        }

        // If the selection was lost, pick the first gift on the current page, or on the last
        // page when the current page no longer exists.
        if (!hasSelected) {
            // The first gift of page p is at p*8; for example, page 1 starts at index 8.
            val currentItem = vpBoxGift.currentItem
            if (currentItem < pageFragments.size) {
                val atItem = currentItem * 8
                if (atItem < gifts.size) {
                    onGiftClicked(list[atItem])
                }
            } else if (currentItem > 0 && pageFragments.isNotEmpty()) {
                // The pager points past the new pages, so the first gift of the last page is
                // chosen; with 2 pages that is index 8.
                onGiftClicked(list[(pageFragments.size - 1) * 8])
            }
        }

        return flush
    }

    /**
     * Selects the first gift only if nothing is selected yet. `offscreenPageLimit` equals the page
     * count at setup, so all those pages stay alive.
     */
    private fun setupViewPager() {
        //选中第一个礼物
        if (ChatRoomState.getInstance().selectedGift == null && gifts.isNotEmpty()) {
            onGiftClicked(gifts[0])
        }
        pagerAdapter = MutableFragmentPagerAdapter(childFragmentManager, pageFragments)
        vpBoxGift.adapter = pagerAdapter
        vpBoxGift.offscreenPageLimit = pageFragments.size
        cpiIndicator.apply {
            isSnap = true
            strokeWidth = 0f
            fillColor = ResourceUtils.getColor(R.color.mainThemeCurrentPageColor)
            pageColor = ResourceUtils.getColor(R.color.mainThemePageColor)
            // Converts a 3dp radius to pixels using the screen density.
            radius = 3 * this@BoxGiftFragment.resources.displayMetrics.density
            setViewPager(vpBoxGift)
        }
    }

    /**
     * With no gifts, only calls `onGiftClicked(null)`, which selects nothing and just refreshes
     * pages. Otherwise it selects the first gift and jumps to page 0 without animation.
     */
    fun selectFirstGift() {
        if (gifts.isEmpty()) {
            onGiftClicked(null)
            return
        }

        onGiftClicked(gifts[0])

        if (pageFragments.isEmpty()) {
            return
        }
        vpBoxGift.setCurrentItem(0, false)
    }

    /**
     * A gift model becomes the selected gift and is broadcast. A selectable activity becomes the
     * selected activity. A non-selectable one navigates by its scheme only when `goToActivity` is
     * set, then dismisses the parent `GiftDialog`. Every page is refreshed in all cases.
     */
    override fun onGiftClicked(gift: RoomGift?, goToActivity: Boolean) {
        if (gift is ChatRoomGiftModel) {
            val evt = ChangeSelectedGiftEvent(gift.Id, gift.BoxId)
            EventBus.getDefault().post(evt)
            ChatRoomState.getInstance().selectedGift = gift
        } else if (gift is ChatRoomActivityModel) {
            if (gift.canSelect()) {
                ChatRoomState.getInstance().selectedActivity = gift
            } else if (goToActivity) {
                //立即前往
                ARouter.getInstance().build(gift.ActivityScheme).navigation(context)
                (parentFragment as? GiftDialog)?.dismiss()
            }
        }

        pageFragments.forEach {
            (it as RoomGiftFragment).refreshAdapter()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
