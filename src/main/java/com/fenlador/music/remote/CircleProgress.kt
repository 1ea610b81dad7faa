/*
 * Draws a ring-shaped progress indicator: a full track circle in one colour, with an arc over it
 * in another colour whose sweep comes from a percentage. setProgress stores the sweep in degrees
 * and invalidates the view, and onDraw then repaints both layers with one shared Paint whose
 * colour is switched between them.
 */
package com.fenlador.music.remote

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.fenlador.baselib.utils.ResourceUtils
import com.fenlador.music.R

class CircleProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint: Paint = Paint()
    private val arcRect = RectF()

    private var trackColor = ResourceUtils.getColor(R.color.verify_code_bg)
    private var progressColor = ResourceUtils.getColor(R.color.colorAccent)
    private var strokeWidth = ResourceUtils.getDimension(R.dimen.dp_2)

    /**
     * Sweep in degrees, from 0 to 360 while percent runs from 0 to 100.
     */
    private var progress = 0f // 角度制

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
    }

    fun setProgress(percent: Int) {
        // The math is integer before the conversion, so 50 gives 180 and 33 gives 11880 / 100 =
        // 118, and values outside 0..100 are not clamped.
        this.progress = (percent * 360 / 100).toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = trackColor
        val centerX = width / 2
        // centerX also serves as the y centre, so the ring is centred only in a square view, and
        // its radius is inset by the stroke width.
        canvas.drawCircle(centerX.toFloat(), centerX.toFloat(), (centerX - strokeWidth).toFloat(), paint)

        paint.color = progressColor
        arcRect.set(strokeWidth.toFloat(), strokeWidth.toFloat(), (width - strokeWidth).toFloat(), (height - strokeWidth).toFloat())
        // -90 puts the start at the top and the arc sweeps clockwise by progress degrees, while
        // false draws no lines to the centre.
        canvas.drawArc(arcRect, -90f, this.progress, false, paint)

    }
}
