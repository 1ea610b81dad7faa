/*
 * One page of the gift panel: a four-column grid of the gifts handed over by newInstance, whose
 * taps go to an OnGiftClickListener, which is GiftsFragment in this code. The gifts and listener
 * are set straight on the instance, and the argument Bundle stays empty. The listener re-renders
 * the pages through refreshAdapter after it changes the selection.
 */
package cn.fenlador.chatroom.ui.gift

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.DensityUtil
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.gift.RoomGift
import kotlinx.android.synthetic.main.fragment_room_gift.*

class RoomGiftFragment : BaseFragment() {

    companion object RoomGiftFactory {
        fun newInstance(
            gifts: List<RoomGift>?,
            listener: OnGiftClickListener?
        ): RoomGiftFragment {
            val args = Bundle()
            val fragment = RoomGiftFragment()
            fragment.setGifts(gifts)
            fragment.setOnGiftClickListener(listener)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnGiftClickListener {
        /**
         * needJump defaults to false for programmatic selection; taps in this grid pass true.
         */
        fun onGiftClicked(
            gift: RoomGift?,
            needJump: Boolean = false
        )
    }

    private val gifts = mutableListOf<RoomGift>()

    // Null or empty input leaves the current list unchanged; otherwise the entries are copied into
    // this fragment's own list, which the adapter shares.
    fun setGifts(newGifts: List<RoomGift>?) {
        if (newGifts.isNullOrEmpty()) return
        gifts.clear()
        gifts.addAll(newGifts)
    }

    fun updateGifts(newGifts: List<RoomGift>?) {
        if (newGifts.isNullOrEmpty()) return
        gifts.clear()
        gifts.addAll(newGifts)
        adapter?.notifyDataSetChanged()
    }

    private var listener: OnGiftClickListener? = null
    private var adapter: GiftAdapter? = null

    override fun getLayoutResId() = R.layout.fragment_room_gift

    override fun initView() {
        // With four columns, the eight-item pages from GiftsFragment fill two rows.
        rvGift.layoutManager = GridLayoutManager(activity, 4)
        val spacing = DensityUtil.dip2px(4f)
        rvGift.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Positions 0 to 3 (the first row) get no top gap; every item gets 2×spacing left
                // and right and spacing below.
                if (params.viewLayoutPosition > 3) {
                    outRect.top = spacing
                }
                outRect.left = spacing * 2
                outRect.right = spacing * 2
                outRect.bottom = spacing
            }
        })

        adapter = GiftAdapter(gifts)
        rvGift.adapter = adapter
        rvGift.setHasFixedSize(true)
        // The guard drops taps at positions beyond gifts, and passing true for needJump lets an
        // activity that cannot be selected open its page.
        adapter?.setOnItemClickListener { adapter, _, position ->
            if (gifts.size <= position) return@setOnItemClickListener
            val gift = adapter.data[position] as RoomGift
            listener?.onGiftClicked(gift, true)
        }
    }

    override fun onDestroyView() {
        // Drops the adapter so it does not outlive the view.

        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clearing the listener drops the reference to the parent fragment once this page is
        // destroyed.
        listener = null
        gifts.clear()
        super.onDestroy()
    }

    fun refreshAdapter() {
        // Does nothing while the view is gone, since adapter is null then.
        adapter?.notifyDataSetChanged()
    }

    fun setOnGiftClickListener(listener: OnGiftClickListener?) {
        this.listener = listener
    }
}
