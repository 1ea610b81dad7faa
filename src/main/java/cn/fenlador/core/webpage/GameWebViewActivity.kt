/*
 * Full-screen host for a web game. It reads a request string from the launching intent, turns it
 * into a URL with H5UrlParser and shows the URL in an H5WebViewFragment. A floating button opens
 * an action panel, a touch on the foreground layer closes it, and an exit button finishes the
 * activity. System bars are hidden in two delayed steps on the base activity's handler:
 * onPostCreate schedules one runnable after 100 ms, and that runnable posts the hide runnable
 * another 300 ms later.
 */
package cn.fenlador.core.webpage

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.core.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/webpage/game")
class GameWebViewActivity : BaseActivity() {

    companion object {
        /**
         * Delay in milliseconds between scheduleHideUi and applying the immersive flags.
         */
        private const val hideDelayMillis = 300
    }

    private var webViewFragment: H5WebViewFragment? = null

    /**
     * Applies the flags to the fragment container. In sticky immersive mode a swipe shows the bars
     * for a while, and they then hide again on their own.
     */
    private val hideUiRunnable = Runnable {
        val mContentView = findViewById<FrameLayout>(R.id.fullscreen_content)
        mContentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                .or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) // hide nav bar
    }
    private val scheduleHideUiRunnable = Runnable {
        scheduleHideUi()
    }

    /**
     * Lets content draw into the short-edge display cutout. The mode exists only from API 28,
     * hence the early return, and any failure is ignored.
     */
    private fun enableCutoutMode() {
        if (Build.VERSION.SDK_INT < 28) return
        try {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        } catch (ignore: Throwable) {
        }
    }

    private fun scheduleHideUi() {
        handler.postDelayed(hideUiRunnable, hideDelayMillis.toLong())
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_game_web_view
    }

    override fun canDragBack(): Boolean {
        return false
    }

    override fun lightModelStatusBar(): Boolean {
        return false
    }

    override fun initView() {
        val request: String? = intent?.extras?.getString("NTeRQWvye18AkPd6G")
        val parsedUrl = H5UrlParser.parseUrl(request)
        // When the parser returns null or empty, the activity closes before any fragment is added.
        if (TextUtils.isEmpty(parsedUrl)) {
            finish()
            return
        }
        enableCutoutMode()
        webViewFragment = H5WebViewFragment()
        val bundle = Bundle()
        bundle.putString("url", parsedUrl)
        webViewFragment!!.arguments = bundle
        ActivityUtils.replaceFragment(supportFragmentManager, webViewFragment!!, R.id.fullscreen_content)
        findViewById<ImageButton>(R.id.btn_action).setOnClickListener {
            val mFlAction = findViewById<LinearLayout>(R.id.fl_action)
            mFlAction.visibility = View.VISIBLE
        }
        // While the panel is shown, the first touch on the foreground hides it and is consumed.
        // While the panel is gone, touches return false and are not consumed here.
        findViewById<ConstraintLayout>(R.id.cl_foreground).setOnTouchListener { v, event ->
            val mFlAction = findViewById<LinearLayout>(R.id.fl_action)
            if (mFlAction.visibility == View.GONE) {
                return@setOnTouchListener false
            } else {
                val mFlAction2 = findViewById<LinearLayout>(R.id.fl_action)
                mFlAction2.visibility = View.GONE
                return@setOnTouchListener true
            }
        }
        findViewById<ImageButton>(R.id.btn_exit).setOnClickListener {
            finish()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 100 ms here plus hideDelayMillis means the bars hide about 400 ms after post-create.
        resetHideTimer(100)
    }

    /**
     * Removing before posting keeps at most one scheduling runnable pending, so a repeated call
     * restarts the delay instead of stacking.
     */
    private fun resetHideTimer(delayMillis: Int) {
        handler.removeCallbacks(scheduleHideUiRunnable)
        handler.postDelayed(scheduleHideUiRunnable, delayMillis.toLong())
    }

}
