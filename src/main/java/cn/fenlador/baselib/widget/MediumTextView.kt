/*
 * Draws text slightly heavier by both filling and stroking the glyphs with the view's own paint on
 * every draw; the stroke width defaults to 1.2.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MediumTextView : AppCompatTextView {
    private var paintWidth = 1.2f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        // Stroke the glyphs to get a text weight between regular and bold
        paint.strokeWidth = paintWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }

    /**
     * Only stores the width; the new value applies the next time onDraw runs.
     */
    fun setPaintWidth(width: Float) {
        this.paintWidth = width
    }
}
