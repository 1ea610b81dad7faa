/*
 * Centers the left compound drawable together with the text by shifting the canvas before the
 * alpha-button base draws; with no left drawable it draws unchanged.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.qmuiteam.qmui.alpha.QMUIAlphaButton

class DrawableAlphaButton : QMUIAlphaButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        val drawables = compoundDrawables
        if (drawables.isNotEmpty() && drawables[0] != null) {
            val drawable = drawables[0]
            val textWidth = paint.measureText(text.toString())
            val padding = compoundDrawablePadding

            // Shift the canvas so the start drawable and the text are centered together
            val totalWidth = drawable.intrinsicWidth + padding + textWidth + paddingLeft + paddingEnd
            canvas?.translate((width - totalWidth) / 2.0f, 0f)
        }

        super.onDraw(canvas)
    }
}
