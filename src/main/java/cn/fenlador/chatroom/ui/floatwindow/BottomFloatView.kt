package cn.fenlador.chatroom.ui.floatwindow

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import cn.fenlador.chatroom.R

/**
 * The close area at the bottom of the screen, shown while the float window is dragged. It turns
 * red while the finger is over it; a drop there closes the room.
 */
class BottomFloatView(context: Context) : FrameLayout(context) {

    private val areaHeight = (120 * resources.displayMetrics.density).toInt()
    private val hintView = TextView(context)
    private val background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(areaHeight.toFloat(), areaHeight.toFloat(), areaHeight.toFloat(), areaHeight.toFloat(), 0f, 0f, 0f, 0f)
    }

    /**
     * Whether the last point given to updateCloseHint lies over the close area.
     */
    var isInCloseArea = false
        private set

    val windowParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = areaHeight
    }

    init {
        hintView.gravity = Gravity.CENTER
        hintView.setTextColor(Color.WHITE)
        hintView.textSize = 14f
        hintView.background = background
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setInCloseArea(false)
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
        setInCloseArea(false)
    }

    fun dismiss() {
        hide()
    }

    /**
     * x and y are raw screen coordinates of the finger.
     */
    fun updateCloseHint(x: Int, y: Int) {
        val screenHeight = resources.displayMetrics.heightPixels
        setInCloseArea(y >= screenHeight - areaHeight && x >= 0)
    }

    private fun setInCloseArea(inArea: Boolean) {
        isInCloseArea = inArea
        background.setColor(if (inArea) Color.parseColor("#E6E53935") else Color.parseColor("#B3333333"))
        hintView.setText(if (inArea) R.string.float_release_to_close else R.string.float_drag_to_close)
    }
}
