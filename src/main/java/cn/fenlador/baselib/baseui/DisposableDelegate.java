/*
 * Gathers RxJava subscriptions in one CompositeDisposable for the pages and dialogs that hand them
 * over through register.
 */
package cn.fenlador.baselib.baseui;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 保存订阅，unregister 时全部取消；取消后仍可继续 register
 */
public class DisposableDelegate implements IDisposableManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void register(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void unregister() {
        // clear disposes every held subscription but keeps the container usable. dispose would
        // make any later add be disposed at once.
        disposables.clear();
    }
}
