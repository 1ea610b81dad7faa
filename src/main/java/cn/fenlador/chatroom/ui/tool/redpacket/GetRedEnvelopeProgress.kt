/*
 * Draws a round countdown: a filled disc with a full border ring, then either a remaining-time arc
 * with mm:ss text and a caption, or, once finished, one large centred label. Callers set the total
 * with setDuration first, then pass the remaining amount to setProgress, which stores it as
 * elapsed time and schedules a redraw. Both isFinished and onDraw decide the state by comparing
 * elapsed with duration.
 */
package cn.fenlador.chatroom.ui.tool.redpacket

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.chatroom.R
import kotlin.math.ceil

class GetRedEnvelopeProgress : View {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        paint.isAntiAlias = true
    }

    /**
     * Ring thickness. The arc bounds are inset by half of it so that the whole stroke stays inside
     * the view.
     */
    private val strokeWidth = ResourceUtils.getDimension(R.dimen.dp_4).toFloat()

    private val smallTextSize = ResourceUtils.getDimension(R.dimen.sp_13).toFloat()
    private val largeTextSize = ResourceUtils.getDimension(R.dimen.sp_44).toFloat()

    private val paint: Paint = Paint()
    private val arcBounds: RectF = RectF()

    /**
     * Total countdown length, in the same unit that setProgress receives. formatTime reads it as
     * seconds.
     */
    private var duration = 0

    /**
     * Holds duration minus the remaining amount, so a value equal to duration means nothing
     * remains.
     */
    private var elapsed = 0

    fun setDuration(time: Int) {
        duration = time
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var width = width.toFloat()
        var height = height.toFloat()
        // A non-square view is drawn in its top-left square: a 200x150 view draws at 150x150 and
        // leaves the extra width empty.
        if (height != width) {
            width = width.coerceAtMost(height)
            height = width
        }
        val stroke = strokeWidth
        val half = stroke / 2
        arcBounds.left = half
        arcBounds.top = half
        arcBounds.right = width - half
        arcBounds.bottom = height - half
        // 绘制背景颜色
        paint.style = Paint.Style.FILL
        paint.color = ColorUtils.parseColor("#FFFF5B49")
        canvas.drawCircle(width / 2, height / 2, width / 2, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke

        // 绘制背景border
        paint.color = ColorUtils.parseColor("#FFCE3038")
        canvas.drawArc(arcBounds, -90f, 360f, false, paint)

        // This branch is also taken while duration is still 0, so the arc sweep below never
        // divides by zero.
        if (elapsed == duration) {
            paint.color = ColorUtils.parseColor("#FFFEB900")
            paint.textSize = largeTextSize
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            val text = "开"
            val textWidth = paint.measureText(text, 0, text.length)
            val textMetrics = paint.fontMetrics
            // Descent minus top is the full glyph height. Shifting the baseline down by a third of
            // it sets the label near the vertical centre.
            val textHeight = ceil((textMetrics.descent - textMetrics.top).toDouble()).toFloat()

            canvas.drawText(text, width / 2 - textWidth / 2, height / 2 + textHeight / 3, paint)
        } else {
            // 绘制进度
            paint.color = ColorUtils.parseColor("#FFFADF0A")
            // The sweep is remaining over total times 360, starting at twelve o'clock. For
            // example, duration 60 and progress 15 give elapsed 45 and a 90 degree arc.
            canvas.drawArc(arcBounds, -90f, (duration - elapsed).toFloat() / duration * 360, false, paint)

            // 绘制时间文字
            paint.color = ColorUtils.parseColor("#FFFFFFFF")
            paint.textSize = smallTextSize
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            val time = formatTime(duration - elapsed)
            val timeWidth = paint.measureText(time, 0, time.length)
            val textMetrics = paint.fontMetrics
            val textHeight = ceil((textMetrics.descent - textMetrics.top).toDouble()).toFloat()
            // The time baseline sits a fifth of the text height below centre, and the caption is
            // drawn one full text height lower.
            canvas.drawText(time, width / 2 - timeWidth / 2, height / 2 + textHeight / 5, paint)

            val text = "可抢"
            val textWidth = paint.measureText(text, 0, text.length)
            canvas.drawText(text, width / 2 - textWidth / 2, height / 2 + textHeight / 5 + textHeight, paint)
        }
    }

    private fun formatTime(time: Int): String {
        // For example, 75 gives min 1 and sec 15, which are padded to "01" and "15" before being
        // placed into the string resource.
        val min = time / 60
        val sec = time % 60
        val strMin = if (min < 10) "0$min" else min.toString() + ""
        val strSec = if (sec < 10) "0$sec" else sec.toString() + ""

        return ResourceUtils.getString(R.string.red_envelope_time, strMin, strSec)
    }

    fun setProgress(progress: Int) {
        // progress is the remaining amount, not the elapsed one, so it is subtracted from
        // duration.
        elapsed = duration - progress
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread,
        // such as a timer callback.
        postInvalidate()
    }

    fun isFinished(): Boolean =
        duration == elapsed
}
