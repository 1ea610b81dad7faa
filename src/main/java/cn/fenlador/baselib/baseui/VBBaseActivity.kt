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
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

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

abstract class VBBaseActivity<T : ViewBinding> : QMUIActivity(), IToolbar,
                                                 IDisposableManager
{

    val TAG = javaClass.simpleName
    protected var mSavedInstanceState: Bundle? = null
    // Created during construction, so it uses the looper of the constructing thread; onDestroy
    // removes all of its callbacks.
    protected val handler = Handler()
    // Assigned in onCreate right after super.onCreate, so onCreateBeforeSetContentView must not
    // read it or it throws UninitializedPropertyAccessException.
    protected lateinit var binding: T
    protected var statusBarHeight: Int = 0
    private var mLoadingDialog: Dialog? = null
    // Stays null until onCreate has passed super.onCreate, so a register call before that point
    // drops its disposable.
    private var mDisposableDelegate: DisposableDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.mSavedInstanceState = savedInstanceState
        // Runs before super.onCreate and before the binding exists, which makes it the place for
        // work that must come before content is set.
        onCreateBeforeSetContentView()
        super.onCreate(savedInstanceState)
        mDisposableDelegate = DisposableDelegate()

        statusBarHeight = ResourceUtils.getStatusBarHeight(this)

        binding = createViewBinding(layoutInflater)
        setContentView(binding.root)
        // Called after setContentView, so overrides can already reach binding views.
        parseIntent(intent)
        registerEventBus(true)
        initPresenter()
        initToolbar()
        initView()
        initData()
        if (lightModelStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
        else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        }

        LogUtil.d("OnActivityCreated", TAG)
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater): T

    override fun onDestroy() {
        closeLoadingDialog()
        handler.removeCallbacksAndMessages(null)
        registerEventBus(false)
        mDisposableDelegate?.unregister()
        FixMemLeak.fixLeak(this)
        super.onDestroy()
    }

    /**
     * 开启事件总线EventBus
     */
    private fun registerEventBus(isRegister: Boolean) {
        // needEventBus is checked at both create and destroy, so it must return the same value for
        // the whole lifetime to keep register and unregister paired.
        if (!needEventBus()) return

        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        else {
            EventBus.getDefault().unregister(this)
        }
    }

    // EventBus.register fails for a class with no @Subscribe methods, so return true only in
    // subclasses that declare them.
    protected open fun needEventBus(): Boolean = false

    protected open fun onCreateBeforeSetContentView() {
    }

    open fun lightModelStatusBar(): Boolean = true

    // Returned by translucentFull, which QMUIActivity reads for its translucent setup.
    protected open fun fullScreen(): Boolean = true

    /**
     * 在此处解析Intent，获取带过来的数据
     *
     * @param intent
     */
    protected open fun parseIntent(intent: Intent?) {}

    /**
     * 设置Presenter
     */
    protected open fun initPresenter() {}

    /**
     * 初始化ToolBar
     */
    protected open fun initToolbar() {}

    /**
     * 初始化View
     */
    protected open fun initView() {}

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    override fun onNavigationClick() {
        onBackPressed()
    }

    override fun getToolbar(): Toolbar? {
        // Returns null when the layout has no R.id.toolbar, and every toolbar helper here then
        // does nothing.
        return findViewById(R.id.toolbar)
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return findViewById(R.id.app_bar_layout)
    }

    // Toolbar builds its own title TextView. The loop bolds the first child whose text equals the
    // title; if none matches, nothing changes.
    fun changeToolbarFont(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView && view.text == toolbar.title) {
                view.typeface = Typeface.DEFAULT_BOLD
                break
            }
        }
    }

    protected fun hideNavigationBarStatusBar() {
        val window = window
        val decorView = window.decorView
        // Sticky immersive mode hides both bars but keeps the layout stable behind them, so a
        // swipe reveals the bars only for a moment.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                      View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                      View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = option
    }

    protected fun showNavigationBarStatusBar() {
        val decorView = window.decorView
        // Keeps the content laid out behind the bars but drops the hide flags, so both bars show
        // again.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = option
    }

    protected fun initToolbar(title: String) {
        initToolbar(title, true, true)
    }

    // Uses the toolbar property from getToolbar. With isBlack false the centred title turns white;
    // otherwise its layout colour stays.
    protected fun initToolbar(title: String, enableBack: Boolean = true, isBlack: Boolean = true) {
        if (enableBack) {
            toolbar?.setNavigationIcon(R.drawable.ic_toolbar_back)
            toolbar?.setNavigationOnClickListener { onBackPressed() }
        }
        toolbar?.findViewById<TextView?>(R.id.tv_nav_center)?.apply {
            visibility = View.VISIBLE
            text = title
            if (!isBlack) {
                setTextColor(ResourceUtils.getColor(R.color.white))
            }
        }
    }

    override fun translucentFull(): Boolean = fullScreen()

    override fun canDragBack(): Boolean = false

    override fun backViewInitOffset(): Int = QMUIDisplayHelper.dp2px(this, 100)

    // The content's first child can be a SwipeBackLayout that wraps the real root, so the
    // background goes on the wrapped view in that case.
    override fun onDragStart() {
        val activityRoot = (findViewById(Window.ID_ANDROID_CONTENT) as ViewGroup).getChildAt(0)
        val destView = if (activityRoot is SwipeBackLayout) {
            activityRoot.getChildAt(0)
        }
        else {
            activityRoot
        }
        if (destView != null && destView.background == null) {
            // 增加一层背景，避免滑动过程中，activity中背景透明
            destView.setBackgroundColor(ResourceUtils.getColor(R.color.colorBackground))
        }
    }

    // Starts the package's launch activity with CLEAR_TOP and finishes this one. When the package
    // has no launch intent, nothing happens.
    protected open fun protectApp() {
        val i = BaseModule.getContext().packageManager
            .getLaunchIntentForPackage(baseContext.packageName)
        i?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
            finish()
        }
    }

    // Skipped when the activity is finishing or destroyed. The dialog is built once and reused; it
    // can be cancelled with back but not by touching outside it.
    open fun showLoadingDialog() {
        if (isFinishing || isDestroyed) return
        if (mLoadingDialog == null) {
            val v = LayoutInflater.from(this).inflate(R.layout.progressdialog, null)
            mLoadingDialog = Dialog(v.context, R.style.indeterminate_dialog)
            mLoadingDialog?.setContentView(v)
            mLoadingDialog?.setCancelable(true)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
        }
        mLoadingDialog?.show()
    }

    open fun closeLoadingDialog() {
        // Dismisses only a dialog that is showing. An IllegalArgumentException, which dismiss can
        // throw when the window is already gone, is logged instead of crashing.
        if (mLoadingDialog != null && mLoadingDialog?.isShowing == true) {
            try {
                mLoadingDialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    fun isInactive() = isFinishing || isDestroyed

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        Bugtags.onDispatchTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        Bugtags.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        Bugtags.onResume(this)
    }

    override fun register(d: Disposable?) {
        mDisposableDelegate?.register(d)
    }
}
