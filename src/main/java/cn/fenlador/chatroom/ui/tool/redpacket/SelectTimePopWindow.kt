/*
 * Shows a small popup list of time options, highlights the selected one, and on a tap reports its
 * index to the listener and then closes. The click handler reads the listener field only when a
 * row is tapped, so setListener can be called before or after setTimes.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BasePopWindow
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.chatroom.R

class SelectTimePopWindow(context: Context) : BasePopWindow(
    context,
    DeviceInfo.dp2px(64f),
    DeviceInfo.dp2px(75f)
) {
    private var adapter: SelectTimeAdapter? = null

    private var listener: OnTimeSelectListener? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_select_time
    }

    fun setTimes(data: List<String>, selectedIndex: Int): SelectTimePopWindow {
        if (adapter == null) {
            adapter = SelectTimeAdapter(data)
            adapter!!.setOnItemClickListener { _, _, position ->
                adapter!!.setSelectedPosition(position)
                listener?.onTimeSelected(position)
                dismiss()
            }
            rootView.findViewById<RecyclerView>(R.id.rv_time).adapter = adapter
        } else {
            adapter?.setNewData(data)
        }
        // Runs on both paths, so a reused adapter also moves its highlight to selectedIndex.
        adapter?.setSelectedPosition(selectedIndex)
        return this
    }

    fun setListener(listener: OnTimeSelectListener?): SelectTimePopWindow {
        this.listener = listener
        return this
    }
}
