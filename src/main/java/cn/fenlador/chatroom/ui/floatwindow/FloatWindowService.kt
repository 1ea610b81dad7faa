/*
 * A started service that puts the current room's float window on screen and later takes it down.
 * Each start shows the window only while ChatRoomHelper reports the user in a room, and otherwise
 * stops the service. A receiver registered for the service's lifetime acts on window commands, and
 * onDestroy removes the window too.
 */
package cn.fenlador.chatroom.ui.floatwindow

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import cn.fenlador.chatroom.helper.ChatRoomHelper

/**
 * Keeps the room's float window while the app is in the background and receives the float window
 * commands that baselib's FloatWindowManager broadcasts ("cn.fenlador.chatroom.WINDOW.ACTION",
 * extra "hide_window": hide_window, do_exit or remove_window).
 */
class FloatWindowService : Service() {

    /**
     * hide_window only removes the window and keeps the service running; do_exit also leaves the
     * room and stops; remove_window stops without leaving. A missing or unknown action does
     * nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.getStringExtra(KEY_ACTION)) {
                ACTION_HIDE -> FloatWindowManager2.getInstance().removeFloatView()
                ACTION_EXIT -> {
                    FloatWindowManager2.getInstance().removeFloatView()
                    ChatRoomHelper.leaveRoom()
                    stopSelf()
                }
                ACTION_REMOVE -> {
                    FloatWindowManager2.getInstance().removeFloatView()
                    stopSelf()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(RECEIVE_WINDOW_ACTION)
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ChatRoomHelper.isInRoom()) {
            val manager = FloatWindowManager2.getInstance()
            // A missing cover becomes an empty string for show, while showRoomFloat receives it
            // unchanged, possibly null.
            manager.show(this, intent?.getStringExtra(KEY_COVER) ?: "")
            manager.showRoomFloat(intent?.getStringExtra(KEY_COVER))
        } else {
            stopSelf()
        }
        // The system does not recreate the service after killing it; the window returns only on
        // the next start call.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        FloatWindowManager2.getInstance().removeFloatView()
        super.onDestroy()
    }

    companion object {
        private const val RECEIVE_WINDOW_ACTION = "cn.fenlador.chatroom.WINDOW.ACTION"
        /**
         * The extra's key and the hide command share the same text.
         */
        private const val KEY_ACTION = "hide_window"
        private const val ACTION_HIDE = "hide_window"
        private const val ACTION_EXIT = "do_exit"
        private const val ACTION_REMOVE = "remove_window"
        private const val KEY_COVER = "cover"

        /**
         * Shows the float window of the current room with the given cover.
         */
        @JvmStatic
        fun start(context: Context, cover: String?) {
            val intent = Intent(context, FloatWindowService::class.java)
            intent.putExtra(KEY_COVER, cover)
            context.startService(intent)
        }
    }
}
