/*
 * Plain RecyclerView holder that adds nothing to its member row view.
 */
package cn.fenlador.core.affinity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view)
