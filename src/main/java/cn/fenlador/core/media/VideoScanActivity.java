/*
 * Shows the device's videos from MediaStore in a three-column grid, with a camera tile first. A
 * CursorLoader reads the rows newest first; each row becomes a VideoItem, only .mp4 paths are
 * kept, and the list is handed to VideoScanAdapter. Tapping the camera tile requests camera and
 * audio permissions, then opens RecordVideoActivity. A result carrying VIDEO_PATH is copied into
 * this activity's own result, which then finishes.
 */
package cn.fenlador.core.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.media.adapter.VideoScanAdapter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class VideoScanActivity extends BaseActivity implements VideoScanAdapter.OnVideoClickListener {

  @BindView(R2.id.video_rv) RecyclerView videoRv;

  VideoScanAdapter adapter;

  private List<VideoItem> videoList = new ArrayList<VideoItem>();

  private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks =
      new LoaderManager.LoaderCallbacks<Cursor>() {
        // VideoItem.fromCursor reads these by position (index 2 as path, index 4 as duration), and
        // index 3 drives the sort order, so reordering the array changes what every item holds.
        private final String[] projection =
            new String[] {
              MediaStore.Video.Media._ID,
              MediaStore.Video.Media.DISPLAY_NAME,
              MediaStore.Video.Media.DATA,
              MediaStore.Video.Media.DATE_ADDED,
              MediaStore.Video.Media.DURATION,
              MediaStore.Video.Media.WIDTH,
              MediaStore.Video.Media.HEIGHT
            };

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
          // No selection is passed, so every external video row is returned, sorted by DATE_ADDED
          // with the newest first.
          return new CursorLoader(
              VideoScanActivity.this,
              MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
              projection,
              null,
              null,
                  projection[3] + " DESC");
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
          // A null or empty cursor calls clear(), which leaves only the camera tile in the grid.
          if (data != null && data.getCount() > 0) {
            // The loader can deliver again when the media store changes, so the shared list is
            // emptied first to avoid duplicate entries.
            videoList.clear();

            data.moveToFirst();
            do {
              VideoItem item = VideoItem.fromCursor(data, projection);
              if (item.isValid()) {
                videoList.add(item);
              }
            } while (data.moveToNext());

            // setItems copies these references into the adapter's own list after the camera tile,
            // so later changes to videoList do not alter the grid until the next call.
            adapter.setItems(videoList);
          } else {
            adapter.clear();
          }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {}
      };

  /** 启动界面 */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, VideoScanActivity.class);
    // The caller receives this activity's result under VideoPlayActivity.REQUEST_VIDEO.
    activity.startActivityForResult(intent, VideoPlayActivity.REQUEST_VIDEO);
  }

  @Override
  protected void parseIntent(Intent intent) {}

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_video_scan;
  }

  @Override
  protected void initView() {
    int margin = getResources().getDimensionPixelSize(R.dimen.margin_four);
    // Three columns leave four margins across the screen. Example: a 1080 px width with an 8 px
    // margin gives (1080 - 32) / 3 = 349 px. The same value is used as the tile height, so the
    // tiles are square.
    int itemWidth = (BaseModule.getScreenWidth() - 4 * margin) / 3;
    // The item height and the camera flag are set before the adapter is attached, because holders
    // read the height when created and the flag when the list is rebuilt.
    adapter = new VideoScanAdapter(this);
    adapter.setItemHeight(itemWidth);
    adapter.setShowCamera(true);
    adapter.setOnVideoClickListener(this);
    videoRv.setAdapter(adapter);
    videoRv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
  }

  @Override
  protected void initData() {
    // initLoader with id 0 reuses an existing loader of that id rather than starting a new query.
    getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
  }

  @Override
  protected void initToolbar() {
    ToolbarWrapper.wrapper(this)
        .centerTitle(getString(R.string.video_scan))
            .rightText(getString(R.string.cancel), view -> onBackPressed());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == VideoPlayActivity.REQUEST_VIDEO
            && resultCode == RESULT_OK
        && data != null
        && data.getExtras() != null) {
      // Results without VIDEO_PATH are ignored, and a missing duration becomes 0 before both are
      // passed on.
      if (data.getExtras().containsKey("VIDEO_PATH")) {
        String path = data.getStringExtra("VIDEO_PATH");
        int duration = data.getIntExtra("VIDEO_DURATION", 0);

        Intent intent = new Intent();
        intent.putExtra("VIDEO_PATH", path);
        intent.putExtra("VIDEO_DURATION", duration);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    }
  }

  @Override
  public void onVideoClick() {
    // RxPermissions emits true only when both permissions are granted; if either is refused,
    // nothing opens.
    register(
        new RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe(
                agree -> {
                  if (agree) {
                    RecordVideoActivity.start(this);
                  }
                }));
  }
}
