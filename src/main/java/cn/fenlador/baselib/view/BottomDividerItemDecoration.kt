/*
 * Reserves a strip dividerHeight pixels tall below each RecyclerView item and paints a divider
 * into it, leaving the strip under the last adapter item blank.
 */
package cn.fenlador.baselib.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.R
import cn.fenlador.baselib.utils.ResourceUtils

open class BottomDividerItemDecoration constructor(
    val dividerHeight: Int,
    val dividerColor: Int = ResourceUtils.getColor(R.color.divider_color),
    val padding: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The space is reserved for every item, the last included, even though onDraw paints
        // nothing under the last one.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The colored part starts padding pixels inside the parent's left padding; with
        // paddingLeft 0 and padding 16 it spans from x 16 to right.
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight
        // The child bound to the last adapter item has no divider.
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(childView) == state.itemCount - 1) continue
            val top = childView.bottom.toFloat()
            val bottom = (childView.bottom + dividerHeight).toFloat()
            // White fills the whole strip first, so the inset to the left of the colored rect
            // shows white instead of the background.
            dividerPaint.color = Color.WHITE
            c.drawRect(parent.paddingLeft.toFloat(), top, right.toFloat(), bottom, dividerPaint)
            dividerPaint.color = dividerColor
            c.drawRect(left.toFloat(), top, right.toFloat(), bottom, dividerPaint)
        }
    }
}
