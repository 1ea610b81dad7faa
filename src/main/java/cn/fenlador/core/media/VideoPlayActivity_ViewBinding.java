/*
 * Connects VideoPlayActivity to its layout: the constructor looks up each view by id, casts it to
 * the field's type and assigns it, and wires the back, play/pause and confirm views to cancel,
 * playPause and confirm. unbind clears every field and detaches the three click listeners, and
 * throws if called a second time.
 */
package cn.fenlador.core.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.MTVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {

    private VideoPlayActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View playPauseView;
    private View confirmView;

    @UiThread
    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", MTVideoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // findRequiredView fails if the id is missing and castView fails if the view has another
        // type, so a layout mismatch surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'cancel'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after another, so a
        // rapid double tap does not call cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'playPause'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPause();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'confirm'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.tvVideoProgress = Utils.findRequiredViewAsType(source, R.id.tvVideoProgress, "field 'tvVideoProgress'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity target = this.target;
        // The target is cleared before anything else, so a repeated unbind throws instead of
        // touching already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.progressBar = null;
        target.ivBack = null;
        target.ivPlayPause = null;
        target.tvConfirm = null;
        target.tvVideoProgress = null;
        target.seekBar = null;
        target.tvVideoDuration = null;
        target.rlToolbar = null;

        // Listeners are removed through the saved view references, since the activity's fields are
        // already null at this point.
        backView.setOnClickListener(null);
        backView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
