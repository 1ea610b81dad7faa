/*
 * Wraps an Integer progress Flowable so that a non-cancellable dialog shows the latest value as a
 * percentage while the stream runs. apply builds and stores a new dialog, then returns a Flowable
 * that subscribes a ProgressSubscriber to the upstream only when it is itself subscribed. The
 * dialog and subscription fields are shared with that subscriber, which fills in the subscription
 * and dismisses the dialog on completion or error.
 */
package cn.fenlador.core.media;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenlador.baselib.utils.DialogUtil;
import cn.fenlador.core.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class ProgressTransformer implements FlowableTransformer<Integer, Integer> {

    private Context context;
    private String message;

    Dialog dialog;
    Subscription subscription;
    private boolean showDialog = true;

    public ProgressTransformer(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public Publisher<Integer> apply(Flowable<Integer> upstream) {
        // Each call to apply inflates a fresh view and replaces the dialog field, so one
        // transformer instance tracks only the most recent stream.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        final TextView msg = view.findViewById(R.id.tv_msg);
        final TextView tvProgress = view.findViewById(R.id.tv_progress);
        msg.setText(message);
        tvProgress.setText("0%");
        dialog = DialogUtil.showCustomViewSelf(context, view);
        // With showDialog set to false the dialog is still built but stays hidden until show() is
        // called.
        if (showDialog) {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(false);
        // With outside touches and the back key both unable to cancel, this listener runs only
        // when something calls cancel() on the dialog.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(dialogInterface -> {
            upstream.unsubscribeOn(Schedulers.io());
            // The subscription is null if cancel happens before anything has subscribed to the
            // returned Flowable.
            if (null != subscription)
                subscription.cancel();
        });
        // BUFFER keeps every value queued when the downstream requests less than the upstream
        // emits.
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                upstream.subscribe(new ProgressSubscriber(ProgressTransformer.this, emitter, tvProgress));
            }
        }, BackpressureStrategy.BUFFER);
    }

    // 显示ProgressDialog
    public void show() {
        // Before apply has run there is no dialog, so the call does nothing.
        if (dialog == null) return;
        dialog.show();
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
