/*
 * Base fragment that builds its view from a subclass-supplied ViewBinding or, failing that, from a
 * layout resource. It binds ButterKnife, runs a fixed chain of init hooks in onActivityCreated,
 * and reports first-visible, visible and invisible events from onResume and onPause. It also holds
 * RxJava disposables and an optional full-page failure view. rootView, binding and isLoaded are
 * set while the view exists and reset in onDestroyView. Toolbar lookups, findViewById and
 * getViewBinding therefore only work between onCreateView and onDestroyView.
 */
package cn.fenlador.baselib.baseui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife
import butterknife.Unbinder
import cn.fenlador.baselib.R
import cn.fenlador.baselib.baseui.toolbar.IToolbar
import cn.fenlador.baselib.utils.ResourceUtils
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), IToolbar, IDisposableManager {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName

    /**
     * Created on the first register call; onDestroyView only clears it, so it stays usable for a
     * later view.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    private var mUnbinder: Unbinder? = null
    protected var mSavedInstanceState: Bundle? = null
    protected var binding: ViewBinding? = null

    private var failureView: LoadFailureView? = null
    protected var rootView: View? = null
    protected var handler: Handler? = null
    protected var statusBarHeight: Int = 0
    /**
     * Reset in onDestroyView, so a recreated view fires onFragmentFirstVisible again on its next
     * resume.
     */
    private var isLoaded: Boolean = false

    /**
     * Returns null before onCreateView and after onDestroyView, because rootView is null then.
     */
    override fun getToolbar(): Toolbar? = rootView?.findViewById(R.id.toolbar)

    override fun getAppBarLayout(): AppBarLayout? = rootView?.findViewById(R.id.app_bar_layout)

    protected open fun initToolbar() {

    }

    open override fun onNavigationClick() {
        onBackPressed()
    }

    /**
     * A null disposable is ignored instead of being added.
     */
    override fun register(disposable: Disposable?) {
        if (disposable == null) {
            return
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }

    /**
     * T is reified, so the cast is checked at runtime. It throws if binding is null or is another
     * binding type.
     */
    @Suppress("UNCHECKED_CAST")
    protected inline fun <reified T : ViewBinding> getViewBinding(): T {
        return binding as T
    }

    /**
     * 不需要ViewBinding 子类可以不实现此方法
     */
    protected open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding? = null


    //初始化加载第一页失败，去掉并显示错误页面
    protected fun showFailurePage(root: ViewGroup, showBack: Boolean = false) {
        // Only one failure view can be attached at a time; removeFailureView must run before
        // another can be shown.
        if (failureView != null) return
        failureView = LoadFailureView(requireContext())
        if (showBack) failureView?.showBackButton()
        failureView?.setPageListener(object : LoadFailureView.PageListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onReload() {
                onReloadData()
            }
        })
        // -1 is MATCH_PARENT, so the failure page covers the whole root in both directions.
        root.addView(failureView, ViewGroup.LayoutParams(-1, -1))
        val activity = activity
        // The status bar change only happens when the host is a BaseActivity whose
        // lightModelStatusBar() returns false. removeFailureView undoes it with dark mode under
        // the same condition.
        if (activity is BaseActivity) {
            if (!activity.lightModelStatusBar()) {
                QMUIStatusBarHelper.setStatusBarLightMode(activity)
            }
        }
    }

    protected fun removeFailureView(root: ViewGroup) {
        root.removeView(failureView)
        // Clearing the field lets a later showFailurePage call attach a new view.
        failureView = null
        val activity = activity
        if (activity is BaseActivity) {
            if (!activity.lightModelStatusBar()) {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity)
            }
        }
    }

    /**
     * 页面加载失败 重新加载数据
     */
    protected open fun onReloadData() {

    }

    protected open fun onBackPressed() {
        activity?.finish()
    }

    protected open fun needEventBus() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        this.mSavedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is tried first; getLayoutResId is only inflated when createViewBinding
        // returns null.
        binding = createViewBinding(inflater, container)
        rootView = if (binding == null) {
            inflater.inflate(getLayoutResId(), container, false)
        } else {
            binding?.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bind must wait until the view exists; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        registerEventBus(false)
        // Every view-scoped reference is dropped here, so nothing holds the destroyed view.
        isLoaded = false
        mCompositeDisposable?.clear()
        mUnbinder?.unbind()
        rootView = null
        binding = null
        failureView = null
        // A null token removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * 返回Layout资源
     */
    protected abstract fun getLayoutResId(): Int

    /**
     * 解析参数
     */
    protected open fun parseIntent(params: Bundle?) {

    }

    protected open fun initPresenter() {

    }

    /**
     * 初始化View
     */
    protected open fun initView() {

    }

    /**
     * 初始化数据
     */
    protected open fun initData() {

    }


    protected open fun onFragmentFirstVisible() {
        Log.d(TAG, "onFragmentFirstVisible:!!!!!!!")
    }

    protected open fun onFragmentVisible() {
        Log.d(TAG, "onFragmentVisible:!!!!!!!")
    }

    protected open fun onFragmentInvisible() {
        Log.d(TAG, "onFragmentInvisible:!!!!!!!")
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments get no callback. On the first resume after view creation, both
        // onFragmentFirstVisible and onFragmentVisible fire. For example, resume, pause and resume
        // again gives first-visible, visible, invisible, visible.
        if (!isHidden)
            if (!isLoaded) {
                onFragmentFirstVisible()
                onFragmentVisible()
                isLoaded = true
            } else {
                onFragmentVisible()
            }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, with no isHidden check.
        onFragmentInvisible()
    }

    /**
     * Requires an attached host that is a BaseActivity; otherwise requireActivity or the cast
     * throws.
     */
    protected fun closeLoadingDialog() {
        (requireActivity() as BaseActivity).closeLoadingDialog()
    }

    protected fun showLoadingDialog() {
        (requireActivity() as BaseActivity).showLoadingDialog()
    }

    /**
     * Bolds the first child TextView whose text equals the toolbar title and stops there. With no
     * match, nothing changes.
     */
    fun Toolbar.changeToolbarFont() {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child is TextView) {
                if (child.text == title) {
                    child.typeface = Typeface.DEFAULT_BOLD
                    return
                }
            }
        }
    }

    /**
     * Searches the fragment's current view, so it does nothing when there is no view or no
     * toolbar. With keepTitleColor false, the centre title is forced to white.
     */
    protected fun initToolbar(title: String, showBack: Boolean = true, keepTitleColor: Boolean = true) {
        val toolbar: Toolbar? = view?.findViewById(R.id.toolbar)
        if (showBack) {
            toolbar?.setNavigationIcon(R.drawable.ic_toolbar_back)
            toolbar?.setNavigationOnClickListener { onBackPressed() }
        }
        val tvTitle = toolbar?.findViewById<TextView>(R.id.tv_nav_center)
        tvTitle?.text = title
        if (!keepTitleColor){
            tvTitle?.setTextColor(ResourceUtils.getColor(R.color.white))
        }
    }

    /**
     * Throws if rootView is null. The cast is unchecked, so a wrong T fails where the result is
     * used.
     */
    protected fun <T : View> findViewById(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return rootView!!.findViewById<View>(id) as T
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so every init hook below can rely on rootView, handler and
        // statusBarHeight. The hooks run in this order: parseIntent (only when arguments exist),
        // event bus registration, initPresenter, initToolbar, initView, initData.
        statusBarHeight = ResourceUtils.getStatusBarHeight(context)
        handler = Handler(Looper.getMainLooper())
        arguments?.let {
            parseIntent(it)
        }
        registerEventBus(true)
        initPresenter()
        initToolbar()
        initView()
        initData()
    }

    private fun registerEventBus(isRegister: Boolean) {
        // Does nothing unless the subclass overrides needEventBus to return true.
        if (!needEventBus()) {
            return
        }
        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

}
