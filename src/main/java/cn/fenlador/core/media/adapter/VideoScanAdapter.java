/*
 * Supplies the video grid, optionally reserving position 0 for a camera tile that is held as an
 * empty VideoItem. Every rebuild goes through resetItems, which re-adds that placeholder before
 * any real items. Tapping the camera tile goes to the OnVideoClickListener; tapping a video either
 * shows a 15-second limit toast or opens VideoPlayActivity. The height and camera flag must be set
 * before views are created and items are set.
 */
package cn.fenlador.core.media.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.media.VideoItem;
import cn.fenlador.core.media.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoScanAdapter extends RecyclerView.Adapter<VideoScanAdapter.VideoHolder> {

  private List<VideoItem> items = new ArrayList<>();
  private boolean showCamera = false;
  private int itemHeight;
  private Activity activity;
  OnVideoClickListener clickListener;

  public VideoScanAdapter(Activity activity) {
    this.activity = activity;
  }

  /**
   * When showCamera is true, the empty placeholder makes getItemCount one larger than the number
   * of videos.
   */
  private void resetItems() {
    items.clear();
    if (showCamera) {
      items.add(new VideoItem());
    }
  }

  @NonNull
  @Override
  public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
    VideoHolder holder = new VideoHolder(view);
    // The height is fixed when the holder is made, so later setItemHeight calls do not affect
    // existing holders.
    holder.parentRl.getLayoutParams().height = itemHeight;

    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull VideoHolder holder, int position) {

    VideoItem item = items.get(position);

    // This relies on the placeholder sitting at index 0; turning showCamera on without a rebuild
    // would treat the first real video as the camera tile.
    if (showCamera && position == 0) {
      holder.thumbnail.setImageResource(R.drawable.ic_menu_camera);
      holder.durTv.setVisibility(View.GONE);
      // Both branches set the click listener and the duration visibility, so a recycled holder
      // never keeps the other kind's state.
      holder.thumbnail.setOnClickListener(
          view -> {
            if (clickListener == null) {
              return;
            }
            clickListener.onVideoClick();
          });
    } else {
      holder.durTv.setVisibility(View.VISIBLE);
      holder.durTv.setText(item.getDurationText());
      ImageLoader.displayImage(holder.thumbnail, item.path);
      holder.thumbnail.setOnClickListener(
          view -> {
            // Clips whose whole seconds exceed 15 are blocked here with a toast instead of opening
            // the player.
            if (item.isLong()) {
              Toast.makeText(activity, "视频时长不能超过15秒哦", Toast.LENGTH_SHORT).show();
            } else {
              VideoPlayActivity.start(activity, item.path, item.duration, true);
            }
          });
    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setOnVideoClickListener(OnVideoClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public static class VideoHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.thumbnail_iv)
    ImageView thumbnail;

    @BindView(R2.id.overtime_iv)
    ImageView overTimeIv;

    @BindView(R2.id.parent_rl)
    RelativeLayout parentRl;

    @BindView(R2.id.id_duration)
    TextView durTv;

    public VideoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setItems(List<VideoItem> items) {
    resetItems();

    // A null list counts as empty; addAll copies the references, so the caller may keep reusing
    // its own list.
    this.items.addAll(items == null ? new ArrayList<>() : items);
    notifyDataSetChanged();
  }

  public void clear() {
    // The camera tile survives clear(), so the grid never shows zero items while showCamera is
    // true.
    resetItems();
    notifyDataSetChanged();
  }

  public void setItemHeight(int itemHeight) {
    this.itemHeight = itemHeight;
  }

  public void setShowCamera(boolean showCamera) {
    // This does not notify the view; it takes effect at the next setItems or clear.
    this.showCamera = showCamera;
  }

  /** 监听录制事件 */
  public interface OnVideoClickListener {
    void onVideoClick();
  }
}
