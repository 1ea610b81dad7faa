/*
 * Spaces photo grid tiles by giving every item spacing on its left and right and double spacing
 * below, so spacing 6 yields 6, 6 and 12 pixels.
 */
package cn.fenlador.core.report

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ReportPhotoItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing * 2
    }
}
