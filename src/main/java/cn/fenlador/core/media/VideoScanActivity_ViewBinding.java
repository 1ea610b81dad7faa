/*
 * Attaches the video grid of a VideoScanActivity to its videoRv field and detaches it on unbind,
 * following ButterKnife's Unbinder contract.
 */
package cn.fenlador.core.media;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the video grid of activity_video_scan.
 */
public class VideoScanActivity_ViewBinding implements Unbinder {
    private VideoScanActivity target;

    @UiThread
    public VideoScanActivity_ViewBinding(VideoScanActivity target, View source) {
        this.target = target;

        // Throws at once if video_rv is absent or is not a RecyclerView, so the field is never
        // left null after binding.
        target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoScanActivity target = this.target;
        // unbind may run only once, because target is cleared and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoRv = null;
    }
}
