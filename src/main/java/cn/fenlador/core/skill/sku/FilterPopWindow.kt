/*
 * Shows a full-width popup, 240dp high, with an online toggle and a three-column grid of filter
 * choices, and reports picks to a SkuPickerListener. setData binds the toggle and builds the
 * adapter over the caller's list. As the user taps, it changes the items' selected flags, so the
 * list itself holds the selection. setListener supplies the callback, and both methods return the
 * window so calls can be chained. Dismissal is also forwarded to the listener.
 */
package cn.fenlador.core.skill.sku

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BasePopWindow
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.core.R
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class FilterPopWindow(activity: Activity) : BasePopWindow(activity, DeviceInfo.getScreenWidth(), DeviceInfo.dp2px(240f)) {

    private lateinit var mAdapter: SkillFilterAdapter
    /**
     * Index of the highlighted item. setData sets it to the last item flagged as selected; if none
     * is flagged, it keeps its current value, which is 0 on first use.
     */
    private var selectedIndex: Int = 0

    private var listener: SkuPickerListener? = null

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismiss()
    }

    override fun getLayoutId() = R.layout.pop_skill_filter

    fun setData(data: MutableList<SkillFilterItem>, checked : Boolean): FilterPopWindow{
        getView<CheckedTextView>(R.id.ct_online).apply {
            isChecked = checked
            setOnClickListener(object :  View.OnClickListener{
                override fun onClick(v: View?) {
                    this@apply.isChecked = !this@apply.isChecked
                    if(this@apply.isChecked) {
                        // A checked toggle sends "1" and an unchecked one sends an empty string.
                        listener?.onSkuPicked("1")
                    }else{
                        listener?.onSkuPicked("")
                    }
                }
            })
        }
        data.forEachIndexed { index, item ->
            if(item.selected){
                selectedIndex = index
            }
        }
        // mAdapter is created inside this block, so it is initialized before the trailing adapter
        // assignment reads it.
        getView<RecyclerView>(R.id.rv_filter).apply {
            ViewUtil.initGridRecyclerView(this, 3)
            mAdapter = SkillFilterAdapter(data)
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // Clears the old item, marks the new one and refreshes only those two rows.
                    // Tapping the current item clears and reselects it, and the listener is still
                    // notified.
                    data[selectedIndex].selected = false
                    mAdapter.notifyItemChanged(selectedIndex)
                    data[position].selected = true
                    mAdapter.notifyItemChanged(position)
                    selectedIndex = position
                    // Position 0 is reported as an empty name and any other position as its item's
                    // name; for example, tapping index 2 sends data[2].name.
                    if(selectedIndex == 0){
                        listener?.onSkuCleared( "")
                    }else{
                        listener?.onSkuCleared( data[selectedIndex].name )
                    }
                }
            })
            val spacing = DeviceInfo.dp2px(16f)
            addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = spacing
                }
            })
        }.adapter = mAdapter
        return this
    }

    fun setListener(listener : SkuPickerListener): FilterPopWindow{
        this.listener = listener
        return this
    }

}
