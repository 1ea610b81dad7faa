/*
 * Connects VideoPlayerFragment's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each required view by id and assigns it to the fragment's
 * field. It also attaches debounced click listeners that call back, play, clickUseVideo and
 * controlVideo. unbind reverses all of this, nulling the fields and removing the listeners.
 */
package cn.fenlador.core.media.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.player.EasyVideoPlayer;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  /**
   * Clicked views are kept so that unbind can detach their listeners. tvUseVideo and rlVideoCover
   * have no fragment field and are held only here.
   */
  private View viewIvBack;

  private View viewIvPlay;

  private View viewTvUseVideo;

  private View viewRlVideoCover;

  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    target.easyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.easyVideoPlayer, "field 'easyVideoPlayer'", EasyVideoPlayer.class);
    View view;
    // The description string names both the field and the method, for use in the error reported
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'play'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.tvUseVideo, "method 'clickUseVideo'");
    viewTvUseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideoCover, "method 'controlVideo'");
    viewRlVideoCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.controlVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    // A second unbind fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyVideoPlayer = null;
    target.ivBack = null;
    target.rlToolbar = null;
    target.ivPlay = null;
    target.viewBottom = null;

    // Listeners are removed so that the views no longer hold references back to the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewTvUseVideo.setOnClickListener(null);
    viewTvUseVideo = null;
    viewRlVideoCover.setOnClickListener(null);
    viewRlVideoCover = null;
  }
}
