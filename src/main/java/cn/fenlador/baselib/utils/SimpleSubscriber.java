/*
 * Subscriber whose callbacks do nothing except onError, which prints the stack trace; subclasses
 * override only what they need.
 */
package cn.fenlador.baselib.utils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 空实现的 Subscriber，按需重写
 */
public class SimpleSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
