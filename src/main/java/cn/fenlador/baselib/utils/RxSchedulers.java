/*
 * Builds reusable RxJava 2 transformers for compose(). SchedulerTransformer moves subscription
 * work to an optional scheduler and moves delivery to the Android main thread. LoadingTransformer
 * wraps a stream with a LoadingDialog that is shown when the stream is subscribed and dismissed
 * when it ends. Each static factory call creates a new transformer, so every call gets its own
 * dialog state.
 */
package cn.fenlador.baselib.utils;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import cn.fenlador.baselib.baseui.dialog.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 线程切换：返回的变换同时适用于 Flowable、Observable 和 Single
 */
public class RxSchedulers {

    /**
     * 结果在主线程接收
     */
    public static <T> SchedulerTransformer<T> toMain() {
        return new SchedulerTransformer<>(null, AndroidSchedulers.mainThread());
    }

    /**
     * 在 io 线程执行，结果在主线程接收
     */
    public static <T> SchedulerTransformer<T> ioToMain() {
        return new SchedulerTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Same as ioToMain under a generic name; the type parameter is inferred from the compose()
     * call site.
     */
    public static <T> SchedulerTransformer<T> transformer() {
        return ioToMain();
    }

    /**
     * Returns the same kind of object as ioToMain, typed only as a SingleTransformer for
     * Single.compose().
     */
    public static <T> SingleTransformer<T, T> singleTransformer() {
        return ioToMain();
    }

    /**
     * 订阅时显示加载框，结束（成功、失败或取消）时关闭；结果在主线程接收
     */
    public static <T> LoadingTransformer<T> rxLoadingDialog(FragmentManager fragmentManager) {
        return new LoadingTransformer<>(fragmentManager);
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread with no looper gets
     * null from myLooper and so yields false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * One instance serves Flowable, Observable and Single, so a stream of any of these types can
     * compose the same transformer.
     */
    public static class SchedulerTransformer<T> implements FlowableTransformer<T, T>,
            ObservableTransformer<T, T>, SingleTransformer<T, T> {

        /**
         * Null means the upstream keeps subscribing on the caller's thread; toMain passes null.
         */
        private final Scheduler subscribeOn;
        private final Scheduler observeOn;

        SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // subscribeOn is applied only when a scheduler was given; observeOn then moves every
            // emission and terminal event to the observeOn scheduler.
            Flowable<T> flowable = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
            return flowable.observeOn(observeOn);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            Observable<T> observable = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
            return observable.observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            Single<T> single = subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream;
            return single.observeOn(observeOn);
        }
    }

    /**
     * Only Flowable and Observable are supported. The dialog field is written by show and cleared
     * by dismiss, so one instance tracks one visible dialog at a time.
     */
    public static class LoadingTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

        private final FragmentManager fragmentManager;
        private LoadingDialog dialog;

        LoadingTransformer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * Skips showing when there is no FragmentManager or its state is already saved; dialog
         * then stays null, so the later dismiss does nothing.
         */
        private void show() {
            if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                dialog = LoadingDialog.newInstance();
                dialog.show(fragmentManager);
            }
        }

        /**
         * Uses dismissAllowingStateLoss because the stream may end after the host saved its state;
         * clearing the field turns a second call into a no-op.
         */
        private void dismiss() {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // doOnSubscribe comes before any scheduler, so show runs on the thread that
            // subscribes. doFinally sits after observeOn and runs once, after completion, error or
            // cancellation.
            return upstream.doOnSubscribe(s -> show())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::dismiss);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.doOnSubscribe(d -> show())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::dismiss);
        }
    }
}
