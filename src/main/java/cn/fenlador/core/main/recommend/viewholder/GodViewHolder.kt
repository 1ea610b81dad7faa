/*
 * Binds a recommend-feed group of user skill cards shown in a five-child LitePager, with a title
 * and a "more" button that routes through ARouter. convert makes sure the pager holds exactly five
 * card views and fills them from the item's list. It then installs a scroll listener that rebinds
 * child 1 or child 0 as the pager scrolls. That listener moves two provider-level cursors,
 * prevPageIndex and nextPageIndex. convert resets them on every bind, and every holder bound by
 * this provider shares them. Card clicks go through one shared listener that reads the route
 * bindGodCard stored in each card's tag.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.baselib.widget.litepager.LitePager
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.data.SkillUserModel
import cn.fenlador.core.main.recommend.item.GodItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_god_page.view.*
import kotlinx.android.synthetic.main.item_recommend_god.view.*

class GodViewHolder : ItemProvider<GodItem> {

    // Index into godList of the entry last bound to child 0 by a backward scroll. It is reset to 0
    // on each convert.
    private var prevPageIndex = -1
    // Index of the entry last bound to child 1 by a forward scroll. It starts at the last of the
    // first five entries shown.
    private var nextPageIndex = -1

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_god
    }

    override fun convert(holder: BaseViewHolder, item: GodItem, position: Int) {
        holder.itemView.txv_group_title.text = item.groupName
        holder.itemView.btn_menu.text = item.moreText
        holder.itemView.btn_menu.setOnClickListener(GodMoreClickListener(item))

        // Rebuilds the pager only when it doesn't already have five children, so a recycled holder
        // keeps its inflated cards and their shadows.
        if (holder.itemView.god_pager.childCount != 5) {
            holder.itemView.god_pager.removeAllViews()
            repeat(5) {
                holder.itemView.god_pager.addView(R.layout.item_god_page)
            }
            repeat(5) { index ->
                holder.itemView.god_pager.getChildAt(index).let {
                    ViewUtil.initShadow(it.card_root)
                }
            }
        }

        val godList = item.godList
        val count = godList.size
        prevPageIndex = 0
        // Example: 8 entries give 4, because children 0 to 4 show entries 0 to 4, and 3 entries
        // give 2.
        nextPageIndex = if (count < 5) count - 1 else 4

        // Positions past the end of the list repeat the first entry, so with 3 entries children 3
        // and 4 both show entry 0.
        repeat(5) { index ->
            var skill: SkillUserModel = if (index < count) godList[index] else godList[0]
            val view = holder.itemView.god_pager.getChildAt(index)
            bindGodCard(view, skill)
        }

        holder.itemView.god_pager.setOnScrollListener(object : LitePager.OnScrollListener() {
            override fun onStateChanged(state: Int) {
                when (state) {
                    // Refill child 1 with the next entry, wrapping around the list
                    1 -> {
                        val view = holder.itemView.god_pager.getChildAt(1);
                        // Example with 8 entries: 4 steps to 5, and 7 wraps to 0.
                        if (nextPageIndex == count - 1) {
                            nextPageIndex = 0
                        } else {
                            ++nextPageIndex
                        }
                        // Guards against a cursor left past the end, for example one set by a bind
                        // of a longer list.
                        if (nextPageIndex >= godList.size) {
                            nextPageIndex = 0
                        }
                        bindGodCard(view, godList[nextPageIndex])
                    }

                    // Refill child 0 with the previous entry, wrapping around the list
                    2 -> {
                        val view = holder.itemView.god_pager.getChildAt(0);
                        // Example with 8 entries: 0 wraps to 7, and the next backward scroll gives
                        // 6.
                        if (prevPageIndex == 0) {
                            prevPageIndex = count - 1
                        } else {
                            --prevPageIndex
                        }
                        if (prevPageIndex >= godList.size) {
                            prevPageIndex = godList.size - 1
                        }
                        bindGodCard(view, godList[prevPageIndex])
                    }
                }
            }

        })
    }

    // Fills one card from a SkillUserModel and stores its schemeLink in the view tag, which the
    // shared click listener reads as the route.
    private fun bindGodCard(view: View, skill: SkillUserModel) {
        ImageLoader.displayImage(view.iv_cover, ImageLoader.formatterBigSize(skill.avatar))
        view.txv_name.text = skill.nickName
        view.txv_skill_name.text = skill.skillName
        view.txv_price.text = ResourceUtils.getString(R.string.skill_price_zuan_unit, skill.price, skill.unitName)
        view.view_age.initializeData(skill.gender, skill.birthday)
        view.tag = skill.schemeLink
        view.setOnClickListener(SchemeTagClickListener.instance);
    }

    // Captures the item at bind time, so a click routes to that item's moreScheme, and a null or
    // empty scheme does nothing.
    private class GodMoreClickListener constructor(private val item: GodItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (item.moreScheme.isNullOrEmpty()) {
                return
            }
            ARouter.getInstance().build(item.moreScheme).navigation()
        }
    }

    private class SchemeTagClickListener : View.OnClickListener {

        /**
         * A single stateless instance serves every card, since each click takes its route from the
         * clicked view.
         */
        companion object {
            @JvmStatic
            val instance = SchemeTagClickListener()
        }

        override fun onClick(v: View?) {
            // A card without a tag, or with an empty one, ignores clicks. Otherwise the tag is expected to be the String
            // route set in bindGodCard.
            val route = v?.tag as String?
            if (route.isNullOrEmpty()) {
                return
            }
            ARouter.getInstance().build(route).navigation()
        }
    }
}
