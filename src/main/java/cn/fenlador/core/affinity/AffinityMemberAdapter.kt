/*
 * RecyclerView adapter that shows relation users as a circular avatar with a 1dp white border
 * above the nickname. members is a public var, and a null list counts as zero items.
 */
package cn.fenlador.core.affinity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationUser
import kotlinx.android.synthetic.main.item_affinity_member.view.*

class AffinityMemberAdapter(private val context: Context?,
                            var members: List<RelationUser>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Built once from the constructor context and reused for every item inflation.
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_affinity_member, parent, false)
        return MemberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! relies on getItemCount returning zero for a null list, so positions are requested
        // only when members holds items.
        val member = members!![position]
        // Scoping to itemView lets the synthetic iv_avatar and txv_name resolve inside this row's
        // layout.
        with(holder.itemView) {
            // The avatar URL goes through formatterMiddleSize before loading.
            ImageLoader.displayCircleImageWithBorder(iv_avatar,
                    ImageLoader.formatterMiddleSize(member.Avatar),
                    ResourceUtils.getDimension(R.dimen.dp_1),
                    ResourceUtils.getColor(R.color.white))
            txv_name.text = member.Nickname
        }
    }
}
