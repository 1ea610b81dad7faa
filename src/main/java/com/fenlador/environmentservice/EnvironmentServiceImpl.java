/*
 * Singleton created on first use that looks up an IEnvironmentService through ARouter once, in its
 * constructor, and forwards getContext to it; init does nothing.
 */
package com.fenlador.environmentservice;

import android.content.Context;

/**
 * <p>单例，将调用委托给通过 ARouter 获取的 {@link IEnvironmentService} 实现</p>
 */

public class EnvironmentServiceImpl implements IEnvironmentService {

    private IEnvironmentService delegate;

    private static class Holder {
        /**
         * The nested holder class is initialized on the first getInstance call, so the delegate
         * lookup runs once and not when the outer class loads.
         */
        private static EnvironmentServiceImpl instance = new EnvironmentServiceImpl();
    }

    public static EnvironmentServiceImpl getInstance() {
        return Holder.instance;
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    private EnvironmentServiceImpl() {
        delegate = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IEnvironmentService.class);
    }

    @Override
    public void init(Context delegateContext) {
        // intentionally empty
    }
}
