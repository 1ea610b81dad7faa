/*
 * Fills the four view fields of one VideoScanAdapter.VideoHolder from its item view and clears
 * them on unbind. The constructor resolves all four ids in order, and unbind nulls the same four
 * fields. Each binding can be unbound only once.
 */
package cn.fenlador.core.media.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;

/**
 * Binds the views of one item_video cell.
 */
public class VideoScanAdapter$VideoHolder_ViewBinding implements Unbinder {
    private VideoScanAdapter.VideoHolder target;

    @UiThread
    public VideoScanAdapter$VideoHolder_ViewBinding(VideoScanAdapter.VideoHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another type, so a layout lacking any of
        // these four views fails when the holder is bound.
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail_iv, "field 'thumbnail'", ImageView.class);
        target.overTimeIv = Utils.findRequiredViewAsType(source, R.id.overtime_iv, "field 'overTimeIv'", ImageView.class);
        target.parentRl = Utils.findRequiredViewAsType(source, R.id.parent_rl, "field 'parentRl'", RelativeLayout.class);
        target.durTv = Utils.findRequiredViewAsType(source, R.id.id_duration, "field 'durTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoScanAdapter.VideoHolder target = this.target;
        // Clearing target before the fields makes a second call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.overTimeIv = null;
        target.parentRl = null;
        target.durTv = null;
    }
}
