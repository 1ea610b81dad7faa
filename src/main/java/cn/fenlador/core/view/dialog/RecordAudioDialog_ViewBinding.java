/*
 * Binds RecordAudioDialog's annotated fields to views under a given root and wires its three click
 * handlers, in ButterKnife's form. The constructor looks up each required view by id, and
 * ButterKnife throws if one is missing or has the wrong type. It keeps the clickable views so that
 * unbind can detach their listeners. unbind clears every bound field and listener and works only
 * once; a second call throws.
 */
package cn.fenlador.core.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class RecordAudioDialog_ViewBinding implements Unbinder {

    private RecordAudioDialog target;

    @UiThread
    public RecordAudioDialog_ViewBinding(RecordAudioDialog target, View source) {
        this.target = target;

        target.playIv = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'playIv'", ImageView.class);
        target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tvRecordHint, "field 'tvRecordHint'", TextView.class);
        target.audioDurTv = Utils.findRequiredViewAsType(source, R.id.tvAudioDur, "field 'audioDurTv'", TextView.class);
        // This view serves both a field and a click method, so it is found once, cast for the
        // field and kept for unbind.
        View completeView = Utils.findRequiredView(source, R.id.tvRecordComplete, "field 'recordCompleteTv' and method 'recordComplete'");
        target.recordCompleteTv = Utils.castView(completeView, R.id.tvRecordComplete, "field 'recordCompleteTv'", TextView.class);
        recordCompleteView = completeView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // recordComplete only once.
        recordCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recordComplete();
            }
        });
        View playView = Utils.findRequiredView(source, R.id.tvRecordPlay, "field 'tvRecordPlay' and method 'recorePlay'");
        target.tvRecordPlay = Utils.castView(playView, R.id.tvRecordPlay, "field 'tvRecordPlay'", TextView.class);
        recordPlayView = playView;
        recordPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recorePlay();
            }
        });
        target.recordDurRemindTv = Utils.findRequiredViewAsType(source, R.id.tvRecordDurRemind, "field 'recordDurRemindTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        // ivCancel is bound only for its click method, so no field on the dialog is assigned.
        cancelView = Utils.findRequiredView(source, R.id.ivCancel, "method 'cancelOperation'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelOperation();
            }
        });
    }

    private View cancelView;
    private View recordCompleteView;
    private View recordPlayView;

    @Override
    @CallSuper
    public void unbind() {
        RecordAudioDialog target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playIv = null;
        target.tvRecordHint = null;
        target.audioDurTv = null;
        target.recordCompleteTv = null;
        target.tvRecordPlay = null;
        target.recordDurRemindTv = null;
        target.progressBar = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        recordCompleteView.setOnClickListener(null);
        recordCompleteView = null;

        recordPlayView.setOnClickListener(null);
        recordPlayView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
