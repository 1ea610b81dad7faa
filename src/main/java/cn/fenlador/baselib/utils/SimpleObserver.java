/*
 * Observer whose callbacks do nothing except onError, which prints the stack trace; subclasses
 * override only what they need, and it can be disposed.
 */
package cn.fenlador.baselib.utils;

import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;

/**
 * 空实现的 Observer，按需重写
 */
public class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(@Nullable T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
