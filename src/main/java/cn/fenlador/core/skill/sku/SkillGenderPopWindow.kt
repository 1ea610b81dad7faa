/*
 * Shows a popup as wide as the screen and 60dp high, with three gender options in a three-column
 * grid. setGenderFilter builds the items, marks the current gender and sets the adapter, so it
 * must run before any click can happen. A click moves the single selection and passes the chosen
 * filterId and label to the listener. The listener is read when a click or dismiss happens, so
 * setListener may be called before or after setGenderFilter.
 */
package cn.fenlador.core.skill.sku

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BasePopWindow
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter

class SkillGenderPopWindow(activity: Activity) : BasePopWindow(
    activity,
    DeviceInfo.getScreenWidth(),
    DeviceInfo.dp2px(60f)
) {

    override fun getLayoutId(): Int = R.layout.pop_skill_sort

    private var listener: SkuInputListener? = null
    private lateinit var mAdapter: SkillFilterAdapter
    private var selectedIndex = 0

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismiss()
    }

    fun setGenderFilter(selectGender: String): SkillGenderPopWindow {

        val items: MutableList<SkillFilterItem> = mutableListOf()
        // This item is selected only when selectGender is empty, and it keeps the default
        // filterId.
        items.add(SkillFilterItem("不限性别", selectGender.isEmpty()))
        items.add(SkillFilterItem("只看男生", "1" == selectGender, "1"))
        items.add(SkillFilterItem("只看女生", "0" == selectGender, "0"))
        // Records the index of the matching item; for example, "0" gives 2. If nothing matches,
        // selectedIndex stays 0 even though no row is marked.
        items.forEachIndexed { index, item ->
            if (item.selected) selectedIndex = index
        }

        val recyclerView = getView<RecyclerView>(R.id.rv_filter)
        ViewUtil.initGridRecyclerView(recyclerView, 3)
        mAdapter = SkillFilterAdapter(items)
        // The old row is cleared first, while selectedIndex still points at it. Clicking the
        // selected row clears it and sets it again.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            items[selectedIndex].selected = false
            mAdapter.notifyItemChanged(selectedIndex)

            items[position].selected = true
            mAdapter.notifyItemChanged(position)

            selectedIndex = position

            // This fires on every click, repeats included, and does not dismiss the popup.
            listener?.onSkuInputConfirmed(
                items[selectedIndex].filterId,
                items[selectedIndex].name
            )
        })
        recyclerView.adapter = mAdapter
        return this
    }

    fun setListener(listener: SkuInputListener): SkillGenderPopWindow {
        this.listener = listener
        return this
    }
}
