/*
 * Shows up to three leading entries of a ranking or guard list in a header with three slots:
 * top_one, top_two and top_three. The slots are inflated from head_rank_top. Each show method
 * walks the list and hands the entry at index 0, 1 or 2 to the matching slot's bind method,
 * together with that index, and the slot uses the index to pick its size and colors. Entries past
 * index 2 are ignored.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import cn.fenlador.chatroom.entity.GuardItem
import kotlinx.android.synthetic.main.head_rank_top.view.*

class RankHeadView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    // Every constructor calls this, so the slots reached through the synthetic imports exist
    // before either show method runs. Passing this view as the root attaches the inflated layout
    // directly under this frame.
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.head_rank_top, this)
    }

    fun showRankList(list: List<ChatRoomRankModel>?) {
        // A null or empty list returns before touching any slot, so the slots keep the visibility
        // they already had.
        if (list.isNullOrEmpty()) return
        for ((i, model) in list.withIndex()) {
            when (i) {
                0 -> {
                    top_one.visibility = View.VISIBLE
                    top_one.bindRankModel(model, i)
                }
                1 -> {
                    top_two.visibility = View.VISIBLE
                    top_two.bindRankModel(model, i)
                }
                2 -> {
                    top_three.visibility = View.VISIBLE
                    top_three.bindRankModel(model, i)
                }
            }
        }
    }

    // Uses the same slot mapping as showRankList but binds guard entries. For example, a two-item
    // list fills top_one and top_two with indexes 0 and 1 and does not touch top_three.
    fun showGuardList(list: List<GuardItem>?) {
        if (list.isNullOrEmpty()) return
        for ((i, item) in list.withIndex()) {
            when (i) {
                0 -> {
                    top_one.visibility = View.VISIBLE
                    top_one.bindGuardItem(item, i)
                }
                1 -> {
                    top_two.visibility = View.VISIBLE
                    top_two.bindGuardItem(item, i)
                }
                2 -> {
                    top_three.visibility = View.VISIBLE
                    top_three.bindGuardItem(item, i)
                }
            }
        }
    }
}
