/*
 * Provides an abstract AppCompatActivity base with the same lifecycle plan as the QMUI variant but
 * without swipe-back support. onCreate stores the saved state, runs the pre-layout hook, sets the
 * subclass layout, binds views and then calls parseIntent, initPresenter, initToolbar, initView
 * and initData in order. onDestroy closes the loading dialog, drops handler work, unbinds views,
 * leaves EventBus and disposes the registered subscriptions. Bugtags receives touch, pause and
 * resume events.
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
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseAppCompatActivity : AppCompatActivity(), IToolbar, IDisposableManager {

    val TAG = javaClass.simpleName

    /**
     * Bound to the creating thread; every callback and message still queued is removed in
     * onDestroy.
     */
    protected val handler = Handler()

    protected var mSavedInstanceState: Bundle? = null
    /**
     * Created in onCreate after super.onCreate; until then register does nothing.
     */
    private var mDisposableDelegate: DisposableDelegate? = null
    protected var statusBarHeight: Int = 0

    /**
     * Stops at the first TextView whose text matches the toolbar title and makes it bold; a
     * toolbar with no such child is left alone.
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
     * The IllegalArgumentException from dismiss is caught and printed rather than thrown, and
     * nothing happens when no dialog is showing.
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
     * Every touch event is reported to Bugtags first.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        Bugtags.onDispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returns null if the layout has no app_bar_layout; getToolbar below does the same for
     * toolbar.
     */
    override fun getAppBarLayout(): AppBarLayout? = findViewById(R.id.app_bar_layout) as AppBarLayout?

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar) as Toolbar?

    protected fun hideNavigationBarStatusBar() {
        val window = window
        val decorView = window.decorView
        // Hide the navigation bar.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // SYSTEM_UI_FLAG_FULLSCREEN is set, so the status bar is hidden too.
        decorView.systemUiVisibility = uiOptions
    }

    protected fun initToolbar(toolbarTitle: String) {
        // Shows the back icon and keeps the default title color.
        initToolbar(toolbarTitle, true)
    }

    /**
     * The back icon and its listener are set only when showBackIcon is true, and the listener
     * calls onBackPressed. The title text goes to tv_nav_center. White color is applied only when
     * defaultTitleColor is false.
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

    fun isInactive(): Boolean = isFinishing || isDestroyed

    protected abstract fun getLayoutResId(): Int

    protected open fun initData() {}

    protected open fun initPresenter() {}

    protected open fun initToolbar() {}

    protected open fun initView() {}

    /**
     * Chooses light or dark status bar mode at the end of onCreate.
     */
    protected open fun lightModelStatusBar(): Boolean = true

    /**
     * Both registering and unregistering return early unless this returns true.
     */
    protected open fun needEventBus(): Boolean = false

    /**
     * Called before super.onCreate.
     */
    protected open fun onCreateBeforeSetContentView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        mSavedInstanceState = savedInstanceState
        onCreateBeforeSetContentView()
        super.onCreate(savedInstanceState)
        mDisposableDelegate = DisposableDelegate()
        statusBarHeight = ResourceUtils.getStatusBarHeight(this)
        // Views exist only after this call, so ButterKnife.bind and the init hooks must follow it.
        setContentView(getLayoutResId())
        mUnbinder = ButterKnife.bind(this)
        // Runs before the init hooks, so any values it parses are ready for them.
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
        // Does nothing when the package has no launch intent.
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

    open fun showLoadingDialog() {
        // Returns early while the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // Built only on the first call, then reused. Back cancels it, but an outside touch does
        // not.
        if (mLoadingDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.progressdialog, null)
            mLoadingDialog = Dialog(view.context, R.style.indeterminate_dialog)
            mLoadingDialog?.setContentView(view)
            mLoadingDialog?.setCancelable(true)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
        }
        mLoadingDialog?.show()
    }

    protected fun showNavigationBarStatusBar() {
        val window = window
        val decorView = window.decorView
        // Assigning only the layout flags clears the fullscreen and hide-navigation flags,
        // bringing both bars back.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Registers when asked and not yet registered; every other call unregisters.
     */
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
     * Defaults to true.
     */
    protected open fun fullScreen(): Boolean {
        return true
    }
}
