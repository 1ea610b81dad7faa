/*
 * Binds each managed skill row: icon, name, price with unit, a status text built from SkillStatus
 * and ServiceStatus, and an order switch. Switch changes go to the registered OnSwitchListener
 * along with the row position. An optional official note and its divider are shown or hidden per
 * row.
 */
package cn.fenlador.core.skillmanage.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.entity.skillmanage.SkillManageModel

import com.kyleduo.switchbutton.SwitchButton
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class SkillManageAdapter(dataList: List<SkillManageModel>?) :
    BaseQuickAdapter<SkillManageModel, BaseViewHolder>(R.layout.item_skill_manage, dataList) {

    /**
     * Null until setListener is called, and switch taps are ignored while it is null.
     */
    private var listener: OnSwitchListener? = null

    interface OnSwitchListener {
        fun onSwitch(switch: Boolean, position: Int)
    }

    fun setListener(listener: OnSwitchListener?) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SkillManageModel) {
        val ivIcon = holder.getView<ImageView>(R.id.ivSkillImage)
        val tvName = holder.getView<TextView>(R.id.tvSkillName)
        val tvStatus = holder.getView<TextView>(R.id.tvSkillStatus)
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        val btnSwitch = holder.getView<SwitchButton>(R.id.btn_switch)

        ImageLoader.displayImageNoDefault(ivIcon, item.SkillIcon)

        tvName.text = item.SkillName
        tvPrice.text = ResourceUtils.getString(R.string.skill_price_zuan_unit, item.Price, item.UnitName)
        val statusDesc = item.formatStatusDescAndServiceStatus(item.SkillStatus, item.ServiceStatus)
        tvStatus.text = statusDesc
        // Restores the switch without firing a change event, so binding a row never reports a
        // toggle. It also runs before the new listener is attached.
        btnSwitch.setCheckedNoEvent(item.isOpenOrder())
        // The position is read at toggle time rather than bind time, so it follows later moves of
        // the row. It can be RecyclerView.NO_POSITION if the row is already detached.
        btnSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSwitch(isChecked, holder.adapterPosition)
        }
        //无官方说明时隐藏分割线和说明
        if (TextUtils.isEmpty(item.OfficialBriefDesc)) {
            holder.itemView.findViewById<View>(R.id.v_line).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.txv_reason).visibility = View.GONE
        } else {
            // Both branches set visibility explicitly because recycled rows may carry the hidden
            // state from an earlier item.
            holder.itemView.findViewById<View>(R.id.v_line).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.txv_reason).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.txv_reason).text = item.OfficialBriefDesc
        }
    }
}
