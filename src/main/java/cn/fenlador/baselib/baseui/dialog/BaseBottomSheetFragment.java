/*
 * Bottom sheet base. onCreateView inflates the subclass layout and binds ButterKnife views.
 * onViewCreated registers with EventBus when asked and then calls initView. onDestroyView disposes
 * the registered subscriptions, unregisters from EventBus and unbinds the views. show adds the
 * sheet at most once, and a dismiss listener set from outside runs after the sheet's own dismiss
 * handling.
 */
package cn.fenlador.baselib.baseui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenlador.baselib.baseui.DisposableDelegate;
import cn.fenlador.baselib.baseui.IDisposableManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 从底部弹出的面板基类：子类给出布局（getLayoutId）并在 initView 里初始化，订阅交给 register，
 * 在视图销毁时取消。
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements IDisposableManager {

    protected View rootView;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view can be created again.
     */
    private Unbinder mUnbinder;
    private final DisposableDelegate mDisposableDelegate = new DisposableDelegate();
    private DialogInterface.OnDismissListener mOnDismissListener;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean needEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check keeps a re-created view from registering twice, which EventBus
        // rejects with an exception.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void register(Disposable disposable) {
        mDisposableDelegate.register(disposable);
    }

    /**
     * 以类名为 tag 显示；页面状态已保存时也能显示。能立即加入页面时立即加入
     */
    public void show(FragmentManager manager) {
        // A fragment already added can't be added again, so a second show while it is up does
        // nothing.
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction().add(this, getClass().getSimpleName());
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            // FragmentManager 正在执行其它事务时只能排队提交
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 面板关闭时回调
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The outside listener runs after DialogFragment's own dismiss handling.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions end with the view, so their callbacks don't reach views that are gone.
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
