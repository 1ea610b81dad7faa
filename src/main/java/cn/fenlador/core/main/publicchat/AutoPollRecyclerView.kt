/*
 * Scrolls itself sideways by one pixel about every 16 ms once start() is called. A posted
 * AutoPollTask scrolls one step and posts itself again, for as long as the view is alive and both
 * the started and active flags are set.
 */
package cn.fenlador.core.main.publicchat

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private var active = false

    // delay in ms between two 1px scroll steps
    private val scrollInterval: Long = 16

    private var started = false

    var autoPollTask = AutoPollTask(this)

    fun start() {
        // Repeat calls do nothing, so only one task chain is ever posted and the scroll speed does
        // not grow.
        if (started) {
            return
        }
        active = true
        started = true
        postDelayed(autoPollTask, scrollInterval)
    }

    class AutoPollTask(apRv: AutoPollRecyclerView) : Runnable {
        /**
         * The pending task holds the view only weakly, so a queued step does not keep a discarded
         * view in memory.
         */
        private val reference = WeakReference(apRv)

        override fun run() {
            val recyclerView = reference.get()
            // Once the view has been collected or either flag is false, the task stops re-posting
            // and the loop ends.
            if (recyclerView != null && recyclerView.started && recyclerView.active) {
                recyclerView.scrollBy(1, 0)
                recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.scrollInterval)
            }
        }
    }
}
