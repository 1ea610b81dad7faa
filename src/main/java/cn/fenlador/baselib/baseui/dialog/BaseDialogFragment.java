/*
 * Dialog base with the same view life cycle as the bottom sheet base. onCreateView inflates and
 * binds the layout. onViewCreated registers with EventBus when asked and runs initData before
 * initView. onDestroyView disposes subscriptions, unregisters and unbinds. Each time the dialog
 * starts, onStart applies the window settings from the overridable methods. show and
 * dismissAllowingStateLoss share mDismissBeforeShown, so a close requested before the dialog is
 * added still takes effect once it starts.
 */
package cn.fenlador.baselib.baseui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenlador.baselib.baseui.DisposableDelegate;
import cn.fenlador.baselib.baseui.IDisposableManager;
import cn.fenlador.baselib.constant.Constant;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 对话框基类：子类给出布局（getLayoutId）并在 initView 里初始化；窗口的位置、宽度、背景变暗程度等
 * 由可重写的方法决定。订阅交给 register，在视图销毁时取消。
 */
public abstract class BaseDialogFragment extends DialogFragment implements IDisposableManager {

    protected View mRootView;
    private Unbinder mUnbinder;
    private final DisposableDelegate mDisposableDelegate = new DisposableDelegate();
    private DialogInterface.OnDismissListener mOnDismissListener;
    /** 加入页面前就被要求关闭 */
    private boolean mDismissBeforeShown;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    /**
     * 对话框在屏幕中的位置
     */
    protected int gravity() {
        return Gravity.CENTER;
    }

    /**
     * 为真时宽度占满屏幕
     */
    protected boolean needSetFullWidth() {
        return false;
    }

    /**
     * 为真（且不占满屏幕）时宽度为屏幕宽度乘以 dialogWidthRate
     */
    protected boolean useCommonWidth() {
        return true;
    }

    /**
     * Fraction of the screen width used when useCommonWidth applies. For example, a rate of 0.8 on
     * a 1080-pixel screen gives 864 pixels, cast down to int.
     */
    protected float dialogWidthRate() {
        return Constant.PERCENT_DIALOG_WIDTH;
    }

    /**
     * 窗口标志，含 FLAG_DIM_BEHIND 时背景按 dimAmount 变暗
     */
    protected int windowFlag() {
        // Added to the window in onStart; leaving FLAG_DIM_BEHIND out of the returned flags also
        // clears it.
        return WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    protected float dimAmount() {
        return 0.5f;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    /**
     * 窗口进出动画的样式，0 为无动画
     */
    protected int windowAnimations() {
        return android.R.style.Animation_Dialog;
    }

    /**
     * 最后调整窗口尺寸，可改 width / height
     */
    protected void initWindowSize(WindowManager.LayoutParams params) {
    }

    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title area; theme 0 keeps DialogFragment's default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 先读参数（initData），initView 用到它们
        initData();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A close requested before the dialog was added is carried out here, once the fragment is
        // added and dismissing can work.
        if (mDismissBeforeShown) {
            dismissAllowingStateLoss();
            return;
        }
        if (getDialog() == null) {
            return;
        }
        // A dialog that is not cancelable never closes on an outside touch, whatever
        // canceledOnTouchOutside returns.
        getDialog().setCanceledOnTouchOutside(isCancelable() && canceledOnTouchOutside());
        getDialog().setCancelable(isCancelable());
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        int flag = windowFlag();
        // addFlags can only add, so when the subclass leaves dimming out, the dim flag already on
        // the window is cleared first.
        if ((flag & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.addFlags(flag);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity();
        params.dimAmount = dimAmount();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Full width wins over the common width; when neither applies, the width already in the
        // window attributes is kept.
        if (needSetFullWidth()) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (useCommonWidth()) {
            params.width = (int) (screenWidth * dialogWidthRate());
        }
        params.windowAnimations = windowAnimations();
        // Runs last, so a subclass can override any value set above before the attributes are
        // applied.
        initWindowSize(params);
        window.setAttributes(params);
    }

    @Override
    public void register(Disposable disposable) {
        mDisposableDelegate.register(disposable);
    }

    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 以类名为 tag 显示；页面状态已保存时也能显示。能立即加入页面时立即加入
     */
    public void show(FragmentManager manager) {
        if (isAdded()) {
            return;
        }
        // A fresh show cancels a close that was requested earlier while the dialog was not added.
        mDismissBeforeShown = false;
        FragmentTransaction transaction = manager.beginTransaction().add(this, getClass().getSimpleName());
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // FragmentManager 正在执行其它事务时只能排队提交
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Before the dialog is added there is nothing to dismiss, so the request is remembered and
        // onStart acts on it.
        if (!isAdded()) {
            mDismissBeforeShown = true;
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions end with the view, so their callbacks don't touch released views.
        mDisposableDelegate.unregister();
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
