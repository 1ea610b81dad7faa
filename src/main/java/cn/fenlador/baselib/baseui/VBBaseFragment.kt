/*
 * Base fragment for screens whose layout comes from a ViewBinding. onCreateView inflates the
 * binding, onActivityCreated runs the parse, EventBus, presenter, toolbar, view and data hooks,
 * and onDestroyView undoes EventBus, disposables, handler callbacks and view references.
 * Visibility callbacks come from onResume and onPause together with isHidden, and isLoaded marks
 * the first visible pass for each view. A failure page can be laid over any root, and the loading
 * dialog calls go to the host BaseActivity.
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

import cn.fenlador.baselib.R
import cn.fenlador.baselib.baseui.toolbar.IToolbar
import cn.fenlador.baselib.utils.ResourceUtils

import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

abstract class VBBaseFragment<T:ViewBinding> : Fragment(), IToolbar, IDisposableManager {

    val TAG = javaClass.simpleName

    protected var rootView: View? = null

    /**
     * Reset in onDestroyView, so a recreated view gets onFragmentFirstVisible again.
     */
    private var isLoaded: Boolean = false

    private var mSavedInstanceState: Bundle? = null
    protected lateinit var binding: T

    /**
     * Stays null until onActivityCreated, so callers must use safe calls.
     */
    protected var handler: Handler? = null

    protected var statusBarHeight: Int = 0

    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Holds at most one overlay per view; cleared by removeFailureView and by onDestroyView.
     */
    private var failureView: LoadFailureView?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is not cleared in onDestroyView, so it keeps the last view until the next
        // onCreateView.
        binding = createViewBinding(inflater, container)
        rootView = binding.root
        return rootView
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusBarHeight = ResourceUtils.getStatusBarHeight(context)
        handler = Handler(Looper.getMainLooper())
        // parseIntent runs only when arguments exist, so overrides never receive null here.
        arguments?.let { parseIntent(it) }
        registerEventBus(true)
        initPresenter()
        initToolbar()
        initView()
        initData()
    }

    protected open fun parseIntent(bundle: Bundle?) {}

    protected open fun initPresenter() {}

    protected open fun initToolbar() {}

    protected open fun initView() {}

    protected open fun initData() {

    }

    /**
     * 开启事件总线EventBus
     */
    private fun registerEventBus(isRegister: Boolean) {
        if (!needEventBus()) return

        // needEventBus is checked again in onDestroyView, so it must return the same value for the
        // whole lifetime.
        if (isRegister && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else {
            EventBus.getDefault().unregister(this)
        }
    }

    open protected fun needEventBus(): Boolean = false

    protected fun showFailurePage(root: ViewGroup, back: Boolean = false) {
        // A second call while the overlay is shown does nothing, even with a different root.
        if (failureView != null) return
        failureView = LoadFailureView(requireContext())
        if (back) failureView?.showBackButton()
        failureView?.setPageListener(object : LoadFailureView.PageListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onReload() {
                onReloadData()
            }
        })
        root.addView(failureView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val activity = activity
        // When the host uses a dark status bar, it switches to light mode while the failure page
        // shows; removeFailureView switches it back.
        if (activity is BaseActivity) {
            if (!activity.lightModelStatusBar()) {
                QMUIStatusBarHelper.setStatusBarLightMode(activity)
            }
        }
    }

    protected fun removeFailureView(root: ViewGroup) {
        root.removeView(failureView)
        failureView = null
        val activity = activity
        if (activity is BaseActivity) {
            if (!activity.lightModelStatusBar()) {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity)
            }
        }
    }

    protected open fun onReloadData() {}

    override fun onNavigationClick() {
        onBackPressed()
    }

    override fun getToolbar(): Toolbar? {
        return rootView?.findViewById(R.id.toolbar)
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return rootView?.findViewById(R.id.app_bar_layout)
    }

    fun changeToolbarFont(toolbar: Toolbar) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView && view.text == toolbar.title) {
                view.typeface = Typeface.DEFAULT_BOLD
                break
            }
        }
    }

    protected fun <V : View> findViewById(id: Int): V? {
        return rootView?.findViewById(id)
    }

    /**
     * Looks the toolbar up through getView(). When removeBack is true, it adds the back icon and a
     * listener. Unlike the activity version, it does not change tv_nav_center's visibility.
     */
    protected fun initToolbar(title: String, removeBack: Boolean = true, isBlack: Boolean = true) {
        val toolbar: Toolbar? = getView()?.findViewById(R.id.toolbar)
        if (removeBack) {
            toolbar?.setNavigationIcon(R.drawable.ic_toolbar_back)
            toolbar?.setNavigationOnClickListener { onBackPressed() }
        }
        toolbar?.findViewById<TextView?>(R.id.tv_nav_center)?.apply {
            text = title
            if (!isBlack) {
                setTextColor(ResourceUtils.getColor(R.color.white))
            }
        }
    }

    /**
     * Default back action finishes the host activity; both the toolbar listener and the failure
     * page's back button use it.
     */
    protected open fun onBackPressed() {
        activity?.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        mSavedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Example: first resume while shown calls onFragmentFirstVisible and then
        // onFragmentVisible; later resumes call only onFragmentVisible. A hidden fragment gets
        // neither.
        if (!isHidden) {
            if (!isLoaded) {
                onFragmentFirstVisible()
                onFragmentVisible()
                isLoaded = true
            } else {
                onFragmentVisible()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, whether or not the fragment is hidden.
        onFragmentInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        registerEventBus(false)
        isLoaded = false
        // clear disposes the held disposables but keeps the composite usable, so register works
        // again after a new view is created.
        mCompositeDisposable?.clear()
        rootView = null
        failureView = null
        handler?.removeCallbacksAndMessages(null)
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

    override fun register(d: Disposable?) {
        // Null is ignored, and the composite is created on the first real disposable.
        if (d == null) return
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(d)
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast throws when the host is
     * not a BaseActivity.
     */
    protected fun showLoadingDialog() {
        (requireActivity() as BaseActivity).showLoadingDialog()
    }

    protected fun closeLoadingDialog() {
        (requireActivity() as BaseActivity).closeLoadingDialog()
    }

}
