/*
 * Centers the left compound drawable and the text as one block by translating the canvas
 * horizontally, so the normal AppCompat drawing lands at the shifted spot.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class DrawableButton : AppCompatButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun onDraw(canvas: Canvas?) {
        val drawables = compoundDrawables
        // Index 0 of compoundDrawables is the left slot; null there means no shift.
        if (drawables[0] != null) {
            val drawable = drawables[0]
            val textWidth = paint.measureText(text.toString())
            val padding = compoundDrawablePadding

            // Shift the canvas so the start drawable and the text are centered together
            val totalWidth = drawable.intrinsicWidth + padding + textWidth
            canvas?.translate((width - totalWidth) / 2.0f, 0f)
        }

        super.onDraw(canvas)
    }
}
