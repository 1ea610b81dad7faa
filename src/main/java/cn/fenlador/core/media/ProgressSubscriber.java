/*
 * Forwards each progress value from an upstream Flowable to the outer emitter and mirrors it as a
 * percentage in the transformer's dialog. It writes its Subscription back into the transformer so
 * that cancelling the dialog can stop the upstream. Completion and errors are passed on, and the
 * dialog is then dismissed.
 */
package cn.fenlador.core.media;

import android.widget.TextView;

import cn.fenlador.baselib.utils.logger.Logger;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

class ProgressSubscriber implements FlowableSubscriber<Integer> {

    final FlowableEmitter<Integer> emitter;
    final ProgressTransformer transformer;
    final TextView textView;

    ProgressSubscriber(ProgressTransformer transformer, FlowableEmitter<Integer> emitter, TextView textView) {
        this.transformer = transformer;
        this.emitter = emitter;
        this.textView = textView;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Stored so the transformer's dialog cancel listener can call cancel() on it; until this
        // runs that field stays null.
        transformer.subscription = subscription;
        // Asks for Integer.MAX_VALUE items up front, so demand never holds back the upstream;
        // pacing is left to the outer emitter's buffer.
        subscription.request(Integer.MAX_VALUE);
    }

    @Override
    public void onNext(final Integer value) {
        Logger.e("" + value);
        emitter.onNext(value);
        if (transformer.dialog == null) {
            return;
        }
        // View.post runs the text change on the thread that owns the dialog's views, because
        // onNext may arrive on a background scheduler.
        transformer.dialog.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                textView.setText(String.valueOf(value) + "%");
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        emitter.onError(t);
        if (transformer.dialog.isShowing()) {
            transformer.dialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
        transformer.dialog.dismiss();
    }
}
