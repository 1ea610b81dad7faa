/*
 * Keeps a floating chat-room bubble and a bottom close-target view as system overlay windows while
 * the user is outside the room screen. The caller must run `show()` first, because it builds both
 * views once and wires the drag listener. After that, `showRoomFloat()` or `attachChatRoomFloat()`
 * adds them to the `WindowManager` when overlay permission is granted. Dragging the bubble shows
 * the bottom view and updates its hint; dropping it on the close area leaves the room, or asks
 * first if the user is seated or muted. `removeFloatView()` takes both windows down, and
 * `destroy()` also discards the bubble and stops `FloatWindowService`.
 */
package cn.fenlador.chatroom.ui.floatwindow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.chatroom.ChatRoomModule
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.RoomDialogHelper
import cn.fenlador.chatroom.ui.room.ChatRoomActivity
import cn.fenlador.chatroom.util.ToastHelper
import com.fenlador.environmentservice.EnvironmentServiceImpl

class FloatWindowManager2 private constructor() {

    private var bottomFloatView: BottomFloatView? = null
    private var chatRoomFloatView: CharRoomFloatView? = null
    /**
     * Cached on first use from the application context, so the windows do not depend on any
     * activity's lifetime.
     */
    private var windowManager: WindowManager? = null

    /**
     * Room name from the latest `show()` or `showRoomFloat()` call; `attachChatRoomFloat()` loads
     * the cover from it.
     */
    private var roomName: String? = null

    private fun getWindowManager(): WindowManager {
        if (windowManager == null) {
            windowManager =
                ChatRoomModule.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager!!
    }

    private fun removeBottomView() {
        // No-op when the bottom view was never built or is not attached. Removal errors are
        // swallowed.
        if (bottomFloatView == null || bottomFloatView!!.parent == null) {
            return
        }
        val mWindowManager = getWindowManager()
        try {
            if (bottomFloatView!!.parent != null) {
                bottomFloatView!!.hide()
                mWindowManager.removeView(bottomFloatView)
            }
        } catch (e: Exception) {

        }

    }

    private fun addBottomView() {
        // Skips the add when the bottom view is missing or already attached, because adding an
        // attached view to `WindowManager` throws.
        val cfv = bottomFloatView ?: return
        if (cfv.parent != null) {
            return
        }

        windowManager = getWindowManager()
        windowManager?.addView(cfv, cfv.windowParams)
    }
    

    /**
     * Clearing `chatRoomFloatView` makes the next `show()` build fresh views and a fresh listener.
     */
    fun destroy() {
        removeFloatView()
        chatRoomFloatView = null
        ChatRoomModule.getAppContext().stopService(
            Intent(ChatRoomModule.getAppContext(), FloatWindowService::class.java)
        )
    }

    /**
     * Null or empty names are ignored. Views are created only on the first call after construction
     * or `destroy()`. Later calls only replace `roomName`, so the name passed to the
     * `CharRoomFloatView` constructor stays the first one.
     */
    fun show(context: Context, roomName: String?) {
        if (roomName.isNullOrEmpty()) {
            return
        }

        this@FloatWindowManager2.roomName = roomName
        windowManager = getWindowManager()
        if (chatRoomFloatView == null) {
            chatRoomFloatView = CharRoomFloatView(context, this@FloatWindowManager2.roomName)
            bottomFloatView = BottomFloatView(context)
            chatRoomFloatView!!.setListener(object : CharRoomFloatView.Listener {

                // Tapping the bubble hides both overlays and opens the room screen.
                override fun onClick() {
                    removeFloatView()
                    ChatRoomActivity.start(context)
                }

                // The drag coordinates are not used; the answer comes from the bottom view's own
                // close-area state, which `onMove` keeps updated.
                override fun isOverCloseArea(x: Int, y: Int): Boolean {
                    val cfv = bottomFloatView ?: return false
                    return cfv.isInCloseArea
                }

                override fun onMove(x: Int, y: Int) {
                    bottomFloatView?.show()
                    bottomFloatView?.updateCloseHint(x, y)
                }

                override fun onDrop(x: Int, y: Int) {
                    bottomFloatView?.dismiss()
                }

                // Returns whether the room was left right away. A seated or muted user gets a
                // confirm dialog on the top activity and false; `ExitRoomCallback` leaves only if
                // they confirm.
                override fun isDroppedOnClose(): Boolean {
                    if (ChatRoomHelper.isCurrentUserMuted() || ChatRoomHelper.isCurrentUserSeated()) {
                        RoomDialogHelper.showConfirmDialog(
                            MTActivityLifecycleCallbacks.getInstance().topActivity,
                            "您在麦上，确定要退出房间吗？",
                            ExitRoomCallback
                        )
                        return false
                    }
                    ChatRoomHelper.leaveRoom()
                    return true
                }

            })
        }
    }

    /**
     * Silently does nothing when `show()` has not run or overlay permission is missing on API 23+.
     * The bottom view is added before the bubble.
     */
    fun attachChatRoomFloat() {
        val chatRoomFloatView = chatRoomFloatView ?: return

        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(EnvironmentServiceImpl.getInstance().context)) {
                return
            }
        }

        addBottomView()

        val mWindowManager = getWindowManager()
        //激活就直接从WindowManager中删除view
        if (chatRoomFloatView.parent != null) {
            // An attached bubble is removed and re-added, since `addView` on an attached view
            // throws.
            mWindowManager.removeView(chatRoomFloatView)
        }

        //添加view到WindowManager中去，调用removeView才会移除掉该view
        mWindowManager.addView(chatRoomFloatView, chatRoomFloatView.windowParams)

        chatRoomFloatView.loadCover(roomName)

    }

    /**
     * Unlike `attachChatRoomFloat()`, tells the user with a toast when overlay permission is
     * missing. It stores `roomName` even when null.
     */
    fun showRoomFloat(roomName: String?) {
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(EnvironmentServiceImpl.getInstance().context)) {
                ToastHelper.showToast(R.string.float_chat_window_permission)
                return
            }
        }
        this@FloatWindowManager2.roomName = roomName
        attachChatRoomFloat()
    }

    /**
     * If the bubble is not attached, the bottom view is left as it is. Otherwise both are removed,
     * bubble first, and exceptions are swallowed.
     */
    fun removeFloatView() {
        // 移除chatRoomFloatView
        if (chatRoomFloatView == null || chatRoomFloatView!!.parent == null) {
            return
        }
        val mWindowManager = getWindowManager()
        try {
            if (chatRoomFloatView!!.parent != null) {
                mWindowManager.removeView(chatRoomFloatView)
            }
            removeBottomView()
        } catch (e: Exception) {

        }
    }


    companion object {
        private var instance: FloatWindowManager2? = null
            @JvmName("obtainInstance") get() {
                if (field == null) {
                    synchronized(FloatWindowManager2::class.java) {
                        if (field == null) {
                            field = FloatWindowManager2()
                        }
                    }
                }
                return field!!
            }

        @JvmStatic
        fun getInstance(): FloatWindowManager2 = instance!!
    }

}
