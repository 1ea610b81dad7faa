/*
 * Click handler for a media cell's checkbox area. It flips the checkbox first, then asks
 * SelectionManager to select or deselect the item to match, undoing the tick when selection is
 * refused.
 */
package com.fenlador.album

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenlador.album.selection.SelectionManager
import com.fenlador.ui.baseadapter.BaseViewHolder

internal class MediaCheckClickListener(private val holder: BaseViewHolder, private val item: MediaItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_select).toggle()
        if (holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_select).isChecked) {
            // revert the check when the selection is refused
            if (!SelectionManager.getInstance().selectItem(item)) {
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_select).isChecked = false
            }
        } else {
            // Unchecking always deselects, with no refusal path.
            SelectionManager.getInstance().deselectItem(item)
        }
    }
}
