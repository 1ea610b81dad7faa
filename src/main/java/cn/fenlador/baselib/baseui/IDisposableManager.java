/*
 * Lets code hand a subscription to whatever owns its lifetime.
 */
package cn.fenlador.baselib.baseui;

import io.reactivex.disposables.Disposable;

/**
 * 持有订阅的页面或控件：订阅交给它，在销毁时统一取消
 */
public interface IDisposableManager {

    void register(Disposable disposable);
}
