/*
 * Shows the photo buckets as a list of folders, opens the chosen folder's images in
 * ShowAllPhotoActivity, and passes that page's result back to its own caller. The buckets travel
 * through the static cachedBuckets list, which either startImageFileActivity overload fills before
 * launch and initData reads. A picked imagepath is forwarded with RESULT_OK, while cancel or back
 * resets the shared selection and also returns RESULT_OK, with no path.
 */
package cn.fenlador.core.photo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.photo.adapter.FolderAdapter;
import cn.fenlador.core.photo.util.AlbumHelper;
import cn.fenlador.core.photoselection.ShowAllPhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageFileActivity extends BaseActivity {

    private FolderAdapter folderAdapter;
    /**
     * Buckets are passed through this static list rather than the intent. It is cleared and nulled
     * in onDestroy when the page finishes, and kept for a recreated page.
     */
    private static List<ImageBucket> cachedBuckets;
    @BindView(5495)
    ListView listView;

    /**
     * A null or empty argument leaves the current cache untouched, so an earlier list stays in
     * use. Otherwise the given buckets replace the cache's contents, and the cache keeps its own
     * list object.
     */
    private static void cacheBuckets(List<ImageBucket> buckets) {
        if (buckets == null || buckets.size() <= 0) {
            return;
        }
        if (cachedBuckets == null) {
            cachedBuckets = new ArrayList<>();
        }
        cachedBuckets.clear();
        cachedBuckets.addAll(buckets);
    }

    public static void startImageFileActivity(Activity activity, ArrayList<ImageBucket> buckets, AlbumHelper.MediaType mediaType, int requestCode) {
        cacheBuckets(buckets);
        Intent intent = new Intent();
        intent.putExtra("mediaType", mediaType.name());
        intent.setClass(activity, ImageFileActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the activity overload, but the result goes to the fragment's onActivityResult.
     */
    public static void startImageFileActivity(Fragment fragment, ArrayList<ImageBucket> buckets, AlbumHelper.MediaType mediaType, int requestCode) {
        cacheBuckets(buckets);
        Intent intent = new Intent();
        intent.putExtra("mediaType", mediaType.name());
        intent.setClass(fragment.getActivity(), ImageFileActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plugin_camera_image_file;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.photo_album))
                .rightText(getString(R.string.cancel), v -> cancelSelection())
                .showNavIcon();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        // A page started with nothing cached shows an empty list instead of failing.
        if (cachedBuckets == null) {
            cachedBuckets = new ArrayList<>();
        }
        AlbumHelper.MediaType.valueOf(getIntent().getStringExtra("mediaType"));
        folderAdapter = new FolderAdapter(this, cachedBuckets);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Taps on a bucket lacking a name or an image list are ignored. Others open the folder
            // under request code 3000.
            ImageBucket bucket = cachedBuckets.get(position);
            if (bucket == null || bucket.bucketName == null || bucket.imageList == null) {
                return;
            }
            ShowAllPhotoActivity.startShowAllPhotoActivity(ImageFileActivity.this, bucket.bucketName, bucket.imageList, 3000);
        });
    }

    private void cancelSelection() {
        // RESULT_OK is sent even on cancel, with no extras. AlbumActivity's 3000 handler therefore
        // runs its multi-select send or its single-select close.
        BitmapUtil.resetSelect();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doOnBackPressed() {
        cancelSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                // An intent is returned even without an imagepath, so the caller gets RESULT_OK
                // either way; any other result leaves this page open.
                Intent intent = new Intent();
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("imagepath")) {
                    String imagePath = data.getStringExtra("imagepath");
                    intent.putExtra("imagepath", imagePath);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is refreshed after the clear, so the list holds no stale rows while the page
        // is torn down.
        if (isFinishing() && cachedBuckets != null) {
            cachedBuckets.clear();
            if (folderAdapter != null) {
                folderAdapter.notifyDataSetChanged();
                folderAdapter = null;
            }
            cachedBuckets = null;
        }
        super.onDestroy();
    }
}
