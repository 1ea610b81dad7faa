/*
 * Shows a full-width popup, 60dp high, with three sort orders in a three-column grid. setSortType
 * marks the entry whose id matches sortType and installs the adapter, so it must precede clicks.
 * Each click moves the single selection and reports the entry's id and label through
 * onSkuEditConfirmed. On dismiss, the listener is told as well.
 */
package cn.fenlador.core.skill.sku

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BasePopWindow
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter

class SkillSortPopWindow(activity: Activity) : BasePopWindow(
    activity,
    DeviceInfo.getScreenWidth(),
    DeviceInfo.dp2px(60f)
) {

    override fun getLayoutId(): Int = R.layout.pop_skill_sort

    private var listener: SkuEditListener? = null
    private lateinit var mAdapter: SkillFilterAdapter

    private var selectedIndex = 0

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismiss()
    }

    fun setSortType(sortType: String): SkillSortPopWindow {

        val items: MutableList<SkillFilterItem> = mutableListOf()
        //1：智能排序 2：最新大神 3：人气大神
        items.add(SkillFilterItem("智能排序", "1" == sortType, "1"))
        items.add(SkillFilterItem("最新大神", "2" == sortType, "2"))
        items.add(SkillFilterItem("人气大神", "3" == sortType, "3"))
        // An unmatched sortType leaves selectedIndex at 0 with no row selected; "3" gives 2.
        items.forEachIndexed { index, item ->
            if (item.selected) selectedIndex = index
        }

        val recyclerView = getView<RecyclerView>(R.id.rv_filter)
        ViewUtil.initGridRecyclerView(recyclerView, 3)
        mAdapter = SkillFilterAdapter(items)
        // The previous row is unmarked and redrawn before selectedIndex is overwritten, so exactly
        // one row ends up selected.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            items[selectedIndex].selected = false
            mAdapter.notifyItemChanged(selectedIndex)

            items[position].selected = true
            mAdapter.notifyItemChanged(position)

            selectedIndex = position

            // Called on each click, even when the row was already selected.
            listener?.onSkuEditConfirmed(
                items[selectedIndex].filterId,
                items[selectedIndex].name
            )
        })
        recyclerView.adapter = mAdapter
        return this
    }

    fun setListener(listener: SkuEditListener): SkillSortPopWindow {
        this.listener = listener
        return this
    }
}
