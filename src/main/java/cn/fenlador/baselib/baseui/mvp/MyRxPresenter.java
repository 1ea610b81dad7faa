/*
 * Holds the view and the pending requests for one page.
 */
package cn.fenlador.baselib.baseui.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有页面 mView 和请求订阅的 Presenter；detachView 时取消全部订阅并放开页面
 */
public class MyRxPresenter<V> implements MyBasePresenter<V> {

    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Null is ignored, so callers can pass a subscribe result without checking it.
     */
    protected void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void detachView() {
        // clear keeps the container usable, so subscriptions added after a detach are still
        // tracked.
        mCompositeDisposable.clear();
        mView = null;
    }
}
