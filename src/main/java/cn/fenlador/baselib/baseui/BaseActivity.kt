/*
 * Provides an abstract QMUI activity base that runs a fixed setup sequence in onCreate and a
 * matching teardown in onDestroy. Subclasses supply a layout id and may override the hooks
 * parseIntent, initPresenter, initToolbar, initView and initData, which onCreate calls in that
 * order after the layout is set and views are bound. The handler, disposable delegate, ButterKnife
 * unbinder and loading dialog are created in onCreate or on demand, and onDestroy releases them.
 * Touch, pause and resume events are also passed to Bugtags, and swipe-back is off by default.
 */
package cn.fenlador.baselib.baseui

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import butterknife.Unbinder
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.FixMemLeak
import cn.fenlador.baselib.R
import cn.fenlador.baselib.baseui.toolbar.IToolbar
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.log.LogUtil
import com.bugtags.library.Bugtags
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.arch.QMUIActivity
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : QMUIActivity(), IToolbar, IDisposableManager {

    /**
     * Simple name of the concrete subclass, used as the log tag at the end of onCreate.
     */
    val TAG = javaClass.simpleName
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity;
     * onDestroy removes all of its pending callbacks and messages.
     */
    protected val handler = Handler()

    protected var mSavedInstanceState: Bundle? = null
    /**
     * Stays null until onCreate creates it, so register calls made before then are dropped by the
     * safe call.
     */
    private var mDisposableDelegate: DisposableDelegate? = null
    protected var statusBarHeight: Int = 0

    /**
     * Returning false disables the swipe-back drag for every subclass that does not override it.
     */
    override fun canDragBack(): Boolean {
        return false
    }

    /**
     * Bolds only the first child TextView whose text equals the toolbar title; if no child
     * matches, nothing changes.
     */
    fun Toolbar.changeToolbarFont() {
        val count = this.childCount
        for (i in 0 until count) {
            val view = this.getChildAt(i)
            if (view is TextView && view.text == this.title) {
                view.typeface = Typeface.DEFAULT_BOLD
                return
            }

        }
    }

    /**
     * Dismisses only when the dialog exists and is showing; an IllegalArgumentException from
     * dismiss is caught and printed, so the call inside onDestroy does not throw it.
     */
    open fun closeLoadingDialog() {
        if (mLoadingDialog?.isShowing == true) {
            try {
                mLoadingDialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Bugtags sees every touch event before normal dispatch runs.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        Bugtags.onDispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Both lookups return null when the current layout has no view with that id.
     */
    override fun getAppBarLayout(): AppBarLayout? = findViewById(R.id.app_bar_layout) as AppBarLayout?

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar) as Toolbar?

    protected fun hideNavigationBarStatusBar() {
        val window = window
        val decorView = window.decorView
        // Hide both the navigation bar and the status bar.
        // SYSTEM_UI_FLAG_FULLSCREEN is only available on Android 4.1 and higher, but as
        // a general rule, you should design your app to hide the status bar whenever you
        // hide the navigation bar.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
    }

    protected fun initToolbar(toolbarTitle: String) {
        initToolbar(toolbarTitle, true)
    }

    /**
     * The title is written to the tv_nav_center view inside the toolbar, not to the toolbar's own
     * title. Without a toolbar or that view, each step becomes a no-op. White text is applied only
     * when defaultTitleColor is false.
     */
    protected fun initToolbar(toolbarTitle: String, showBackIcon: Boolean = true, defaultTitleColor: Boolean = true) {
        if (showBackIcon) {
            getToolbar()?.setNavigationIcon(R.drawable.ic_toolbar_back)
            getToolbar()?.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onBackPressed()
                }
            })

        }
        val tvTitle = getToolbar()?.findViewById(R.id.tv_nav_center) as TextView?
        tvTitle?.visibility = View.VISIBLE
        tvTitle?.text = toolbarTitle
        if (!defaultTitleColor) {
            tvTitle?.setTextColor(ResourceUtils.getColor(R.color.white))
        }
    }

    /**
     * Same test that showLoadingDialog uses to skip showing.
     */
    fun isInactive(): Boolean = isFinishing || isDestroyed

    protected abstract fun getLayoutResId(): Int

    protected open fun initData() {}

    protected open fun initPresenter() {}

    protected open fun initToolbar() {}

    protected open fun initView() {}

    /**
     * Read once at the end of onCreate to pick light or dark status bar mode.
     */
    open fun lightModelStatusBar(): Boolean = true

    /**
     * Gates both registration and unregistration; with the default false, EventBus is never
     * touched.
     */
    protected open fun needEventBus(): Boolean = false

    /**
     * Runs before super.onCreate and setContentView, so window or theme changes made here take
     * effect before the layout is created.
     */
    protected open fun onCreateBeforeSetContentView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        mSavedInstanceState = savedInstanceState
        onCreateBeforeSetContentView()
        super.onCreate(savedInstanceState)
        mDisposableDelegate = DisposableDelegate()
        statusBarHeight = ResourceUtils.getStatusBarHeight(this)
        // The layout must be set before ButterKnife.bind and before the init hooks that use views.
        // parseIntent runs before those hooks, so any fields it sets are ready for them.
        setContentView(getLayoutResId())
        mUnbinder = ButterKnife.bind(this)
        parseIntent(intent)
        registerEventBus(true)
        initPresenter()
        initToolbar()
        initView()
        initData()
        if (lightModelStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        }
        LogUtil.d("OnActivityCreated", TAG)
    }

    override fun onDestroy() {
        closeLoadingDialog()
        handler.removeCallbacksAndMessages(null)
        mUnbinder?.unbind()
        registerEventBus(false)
        mDisposableDelegate?.unregister()
        FixMemLeak.fixLeak(this)
        super.onDestroy()
    }

    override fun onDragStart() {
        // Takes the first child of the content view. If it is a SwipeBackLayout, the child inside
        // it is used instead, and it gets the background color only if it has no background yet.
        var back: View? = (findViewById(android.R.id.content) as ViewGroup).getChildAt(0)
        if (back is SwipeBackLayout) {
            back = back.getChildAt(0)
        }
        if (back != null) {
            if (back.background == null) {
                back.setBackgroundColor(ResourceUtils.getColor(R.color.colorBackground))
            }
        }
    }

    override fun onNavigationClick() {
        onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Bugtags.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Bugtags.onResume(this)
    }

    protected open fun parseIntent(intent: Intent?) {}

    // Restarts the app from its launch activity and closes this one.
    protected open fun protectApp() {
        // getLaunchIntentForPackage returns null when the package has no launch activity; then
        // nothing happens and this activity stays open.
        val intent = BaseModule.getContext()
                .packageManager
                .getLaunchIntentForPackage(baseContext.packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun register(disposable: Disposable) {
        mDisposableDelegate?.register(disposable)
    }

    private var mUnbinder: Unbinder? = null

    private var mLoadingDialog: Dialog? = null

    /**
     * The dialog is built once and reused on later calls. It can be cancelled with back but not by
     * touching outside it.
     */
    open fun showLoadingDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (mLoadingDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.progressdialog, null)
            mLoadingDialog = Dialog(view.context, R.style.indeterminate_dialog)
            mLoadingDialog?.setContentView(view)
            mLoadingDialog?.setCancelable(true)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
        }
        mLoadingDialog?.show()
    }

    /**
     * Sets only the two layout flags, which clears the hide and fullscreen flags, so both bars
     * show while content still lays out behind them.
     */
    protected fun showNavigationBarStatusBar() {
        val window = window
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
    }

    private fun registerEventBus(register: Boolean) {
        if (!needEventBus()) {
            return
        }

        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * QMUI's translucent-full decision comes from fullScreen, which defaults to true.
     */
    override fun translucentFull(): Boolean {
        return fullScreen()
    }

    protected open fun fullScreen(): Boolean {
        return true
    }

    /**
     * Converts 100 dp to pixels for this display.
     */
    override fun backViewInitOffset(): Int {
        return QMUIDisplayHelper.dp2px(this, 100)
    }
}
