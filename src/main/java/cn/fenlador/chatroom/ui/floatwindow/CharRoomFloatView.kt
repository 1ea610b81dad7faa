/*
 * Shows the room's round cover as a small overlay window that follows the finger. A tap reports
 * onClick. A drag moves windowParams from its start position and pushes each change through the
 * WindowManager. On release it asks the Listener whether the drop closed the room, and snaps to
 * the nearer side edge when it did not.
 */
package cn.fenlador.chatroom.ui.floatwindow

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import kotlin.math.abs

/**
 * The chat room float window: the room's round cover, dragged over the screen. A tap reopens the
 * room; a drop on the close area (BottomFloatView) asks the listener whether the room is closed.
 */
class CharRoomFloatView(context: Context, private var cover: String?) : FrameLayout(context) {

    /**
     * Callbacks from the touch handling, all with raw screen coordinates: onMove on each drag
     * step, and on a drag's release isOverCloseArea and isDroppedOnClose are read before onDrop is
     * called.
     */
    interface Listener {
        fun onClick()
        fun isOverCloseArea(x: Int, y: Int): Boolean
        fun onMove(x: Int, y: Int)
        fun onDrop(x: Int, y: Int)
        fun isDroppedOnClose(): Boolean
    }

    private val size = (56 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val coverView = ImageView(context)
    private var listener: Listener? = null
    /**
     * Finger and window positions at ACTION_DOWN; each move offsets the window from these, not
     * from the previous move.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0
    private var downY = 0
    private var dragging = false

    val windowParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath; FLAG_LAYOUT_NO_LIMITS
        // lets the window extend past the screen edges while dragged.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        gravity = Gravity.START or Gravity.TOP
        width = size
        height = size
        // Starts flush with the right edge at half the screen height, e.g. x = 1080 - 168 = 912 on
        // a 1080-pixel-wide screen at 3x density.
        x = context.resources.displayMetrics.widthPixels - size
        y = context.resources.displayMetrics.heightPixels / 2
    }

    init {
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(coverView, LayoutParams(size, size))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Shows the room cover (an image url); null or empty keeps the current one.
     */
    fun loadCover(cover: String?) {
        if (!cover.isNullOrEmpty()) {
            this.cover = cover
        }
        val url = this.cover
        if (!url.isNullOrEmpty()) {
            ChatRoomImageLoader.displayDefaultCircleImage(url, coverView)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = windowParams.x
                downY = windowParams.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag starts only once the finger moves more than the touch slop on either
                // axis, so small jitter during a tap still counts as a click.
                if (!dragging && (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    // e.g. down at rawX 500 with x 912, finger now at 400: x becomes 812.
                    windowParams.x = downX + (event.rawX - downRawX).toInt()
                    windowParams.y = downY + (event.rawY - downRawY).toInt()
                    updateWindow()
                    listener?.onMove(rawX, rawY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) {
                    // A cancelled gesture that never became a drag is not treated as a click.
                    if (event.action == MotionEvent.ACTION_UP) {
                        listener?.onClick()
                    }
                } else {
                    // Both answers are taken before onDrop runs, and both must be true for the
                    // window to stay where it was dropped.
                    val closed = listener?.isOverCloseArea(rawX, rawY) == true && listener?.isDroppedOnClose() == true
                    listener?.onDrop(rawX, rawY)
                    if (!closed) {
                        stickToEdge()
                    }
                }
                dragging = false
            }
        }
        return true
    }

    /**
     * After a drag the window goes to the nearer side of the screen.
     */
    private fun stickToEdge() {
        val screenWidth = resources.displayMetrics.widthPixels
        // Compares the window's centre with the screen's: at width 1080 and size 168, x 300
        // (centre 384) goes to 0 and x 600 (centre 684) goes to 912; y is kept.
        windowParams.x = if (windowParams.x + size / 2 < screenWidth / 2) 0 else screenWidth - size
        updateWindow()
    }

    private fun updateWindow() {
        // A view not yet added through the window manager has no parent and cannot be updated; any
        // exception from the update is ignored.
        if (parent == null) return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            windowManager.updateViewLayout(this, windowParams)
        } catch (e: Exception) {
        }
    }
}
