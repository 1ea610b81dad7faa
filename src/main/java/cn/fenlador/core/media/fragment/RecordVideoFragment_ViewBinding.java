/*
 * Binds RecordVideoFragment to its layout in the Butter Knife manner. The constructor looks up
 * each required view in source by id, casts it into the fragment's fields, and attaches debounced
 * click listeners that call controlFlash, toggleFacing, switchRecord and back. The clickable views
 * are kept in this object's fields so unbind can detach their listeners later. unbind nulls the
 * fragment's view fields and those listeners and works only once, because a second call throws
 * IllegalStateException.
 */
package cn.fenlador.core.media.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class RecordVideoFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only while bindings are live; unbind uses it as the bound flag.
     */
    private RecordVideoFragment target;
    private View flashView;
    private View facingView;
    private View recordView;
    private View backView;

    @UiThread
    public RecordVideoFragment_ViewBinding(RecordVideoFragment target, View source) {
        this.target = target;

        // Find views
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        // findRequiredView throws when the id is absent, and the description names the field and
        // method for that error.
        View Flash = Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'controlFlash'");
        target.ivFlash = Utils.castView(Flash, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        flashView = Flash;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches controlFlash
        // only once.
        Flash.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlFlash();
            }
        });
        View Facing = Utils.findRequiredView(source, R.id.ivFacing, "field 'ivFacing' and method 'toggleFacing'");
        target.ivFacing = Utils.castView(Facing, R.id.ivFacing, "field 'ivFacing'", ImageView.class);
        facingView = Facing;
        Facing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleFacing();
            }
        });
        View Record = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'switchRecord'");
        target.btnRecord = Utils.castView(Record, R.id.btnRecord, "field 'btnRecord'", TextView.class);
        recordView = Record;
        // Debouncing matters most here, because a double tap could otherwise start and then
        // immediately stop a recording.
        Record.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchRecord();
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tvRecordTime, "field 'tvRecordTime'", TextView.class);
        target.tvRecordHint = Utils.findRequiredViewAsType(source, R.id.tvRecordHint, "field 'tvRecordHint'", TextView.class);
        target.tvLimitTimeHint = Utils.findRequiredViewAsType(source, R.id.tvLimitTimeHint, "field 'tvLimitTimeHint'", TextView.class);

        // ivBack has no field on the fragment; only the view is kept so its listener can be
        // removed.
        backView = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVideoFragment target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clear references from views
        target.surfaceView = null;
        target.ivFlash = null;
        target.ivFacing = null;
        target.btnRecord = null;
        target.rlBottom = null;
        target.progressBar = null;
        target.tvRecordTime = null;
        target.tvRecordHint = null;
        target.tvLimitTimeHint = null;

        // Removing listeners drops the views' references to the fragment through the anonymous
        // click handlers.
        flashView.setOnClickListener(null);
        flashView = null;
        facingView.setOnClickListener(null);
        facingView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
