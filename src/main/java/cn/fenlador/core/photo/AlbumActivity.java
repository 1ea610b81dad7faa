/*
 * Lets the user pick photos from the device's image library, or take one with the camera, and
 * hands the chosen paths back to the launching activity through setResult. Behaviour is driven by
 * static flags in BitmapUtil (isCamera, isMulti, isDirect, isOriginalPic), which
 * startAlbumActivityForChat sets before launch. The current selection lives in the shared
 * BitmapUtil.tempSelectBitmap list, which is also handed to the photo pager. initData picks the
 * mode, and loadAlbums reads buckets off the main thread and builds a grid that may start with a
 * camera cell. Taps lead to a direct result, the pager or the camera, and the child pages report
 * back to onActivityResult under request codes 3000 to 3002 and VideoPlayActivity.REQUEST_VIDEO.
 */
package cn.fenlador.core.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.utils.AppUtil;
import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.media.VideoPlayActivity;
import cn.fenlador.core.util.PhotoUtils;
import cn.fenlador.core.photo.adapter.AlbumGridViewAdapter;
import cn.fenlador.core.photo.adapter.CameraEntryAdapter;
import cn.fenlador.core.photo.adapter.ConcatAlbumAdapter;
import cn.fenlador.core.photo.util.AlbumHelper;
import cn.fenlador.core.photoselection.PhotoViewPagerActivity;

import com.fenlador.timeline.upload.TimelineUploader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The activity registers itself as the grid's item listener in loadAlbums, so onItemClick receives
 * positions over the concatenated adapter, camera cells included.
 */
public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Decoded from R.drawable.image_default each time loadAlbums runs; being static, it outlives
     * this page and is overwritten by the next load.
     */
    public static Bitmap mDefaultBitmap;
    @BindView(5807)
    RelativeLayout rlBottomContainer;
    @BindView(5163)
    GridView gvPhotoView;
    @BindView(6281)
    TextView tvTitlePreview;
    @BindView(6282)
    TextView tvTitleSendPhoto;
    @BindView(6280)
    TextView tvTitleEmptyText;
    @BindView(4824)
    CheckBox cbOriginal;

    /**
     * Read from the image_preview extra. When true, single-select taps and camera results open
     * ImagePreviewActivity under request 3000 instead of returning a path at once.
     */
    private boolean previewMode = false;

    private AlbumHelper albumHelper;
    /**
     * Images from every bucket, flattened into one list and sorted newest first. Grid positions
     * map onto indexes here once any camera cells are subtracted.
     */
    private ArrayList<ImageItem> imageItems;
    private AlbumGridViewAdapter gridAdapter;
    private CameraEntryAdapter cameraAdapter;
    /**
     * Set by prepareCameraPath and returned by getTakePicturePath when the 3001 camera result
     * arrives.
     */
    private String cameraPicturePath;

    /**
     * albumHelper is fixed to the picture media type and imageItems is created empty before any
     * lifecycle hook can fill it.
     */
    public AlbumActivity() {
        albumHelper = AlbumHelper.getInstance(AlbumHelper.MediaType.PIC);
        imageItems = new ArrayList<>();
    }

    /**
     * 页面title栏显示
     */
    private void updatePreviewColor() {
        // Full black shows that preview has something to open; with an empty selection the label
        // is dimmed to black_70, and imgPreview ignores taps.
        if (BitmapUtil.tempSelectBitmap.size() > 0) {
            tvTitlePreview.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvTitlePreview.setTextColor(getResources().getColor(R.color.black_70));
        }
    }

    private void loadAlbums() {
        // The helper gets the application context before the background query below calls
        // getImageBuckets.
        albumHelper.init(getApplicationContext());
        mDefaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_default);

        // 切换到子线程, 获取相册列表
        register(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // An exception from the query becomes false rather than an Rx error, so the subscriber
            // gets one value either way and shows the empty view instead of failing.
            try {
                BitmapUtil.mImageBuckets = albumHelper.getImageBuckets(true);
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {

                        // The camera entry is added before the images, and onItemClick relies on
                        // that order by treating positions below the camera adapter's count as the
                        // camera cell.
                        ConcatAlbumAdapter adapter = new ConcatAlbumAdapter();
                        // cameraAdapter stays null when the device reports no camera or the caller
                        // did not ask for one; onItemClick then counts zero camera cells.
                        if (hasCamera() && BitmapUtil.isCamera) {
                            cameraAdapter = new CameraEntryAdapter(AlbumActivity.this);
                            adapter.addAdapter(cameraAdapter);
                        }

                        if (BitmapUtil.mImageBuckets != null) {
                            // All buckets are merged into imageItems, skipping any bucket whose
                            // imageList is null, and then sorted.
                            for (ImageBucket imageBucket : BitmapUtil.mImageBuckets) {
                                if (imageBucket.imageList != null) {
                                    imageItems.addAll(imageBucket.imageList);
                                }
                            }
                            sortByDateAdded();
                        }
                        // The grid adapter receives the image list and the shared selection so it
                        // can show which cells are checked.
                        gridAdapter = new AlbumGridViewAdapter(this, imageItems, BitmapUtil.tempSelectBitmap, hasCamera() && BitmapUtil.isCamera || !BitmapUtil.isMulti);
                        adapter.addAdapter(gridAdapter);

                        // 给GridView设置适配器
                        gvPhotoView.setAdapter(adapter);

                        // 设置GridView的空数据
                        gvPhotoView.setEmptyView(tvTitleEmptyText);

                        // 设置GridView的点击事件
                        gvPhotoView.setOnItemClickListener(this);

                        // 子项点击事件监听回调
                        gridAdapter.setOnItemClickListener((position, isChecked, mChekTextView) -> {
                            // position is used directly as an index into imageItems, and an
                            // out-of-range value is ignored.
                            if (imageItems != null && imageItems.size() > position) {
                                ImageItem imageItem = imageItems.get(position);
                                // Selection is capped at five. At the cap every tap leaves the box
                                // unchecked: tapping an already selected item removes it, and
                                // tapping a new item is refused with the only_choose_num toast.
                                // With five chosen, unticking one drops the count to four, and new
                                // picks work again.
                                if (BitmapUtil.tempSelectBitmap.size() >= 5) {
                                    mChekTextView.setChecked(false);
                                    if (!removeSelectedItem(imageItem)) {
                                        ToastUtil.show(getString(R.string.only_choose_num));
                                    }
                                    return;
                                }
                                // Below the cap, isChecked decides whether the item joins or
                                // leaves the shared selection. The item's own selected flag is
                                // kept in step because finishWithSelectedPaths and onResume read
                                // it.
                                if (isChecked) {
                                    imageItem.setSelected(true);
                                    mChekTextView.setChecked(true);
                                    BitmapUtil.tempSelectBitmap.add(imageItem);
                                } else {
                                    imageItem.setSelected(false);
                                    mChekTextView.setChecked(false);
                                    BitmapUtil.tempSelectBitmap.remove(imageItem);
                                }
                                updateSendButton();
                                updatePreviewColor();
                            }
                        });
                    } else {
                        // On a failed query no adapter is set and only the empty text is shown.
                        gvPhotoView.setEmptyView(tvTitleEmptyText);
                    }
                }));
    }

    /**
     * Runs the same bucket query as loadAlbums but refreshes the existing grid instead of building
     * new adapters; it is used after a cancelled video capture. On failure or null buckets the
     * current list stays as it is.
     */
    private void reloadAlbums() {
        register(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
                BitmapUtil.mImageBuckets = albumHelper.getImageBuckets(true);
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success && BitmapUtil.mImageBuckets != null) {
                        // The existing list is cleared and refilled rather than replaced, then the
                        // concatenated adapter is told to redraw.
                        imageItems.clear();
                        for (ImageBucket imageBucket : BitmapUtil.mImageBuckets) {
                            if (imageBucket.imageList == null) {
                                continue;
                            }
                            imageItems.addAll(imageBucket.imageList);
                        }
                        sortByDateAdded();
                        ConcatAlbumAdapter adapter = (ConcatAlbumAdapter) gvPhotoView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * 点击发送按钮
     */
    private void sendSelectedPhotos() {
        // With nothing selected the page closes without setting a result, so the caller receives
        // the default RESULT_CANCELED.
        if (BitmapUtil.tempSelectBitmap == null || BitmapUtil.tempSelectBitmap.isEmpty()) {
            finish();
            return;
        }
        // When AppUtil.isAndroid10 is false, the items' existing filePath values are returned as
        // they are.
        if (!AppUtil.isAndroid10()) {
            finishWithSelectedPaths();
            return;
        }

        // 转移到目标路径
        showLoadingDialog();
        // Each selected item's uri is copied to a file by TimelineUploader, and its filePath is
        // overwritten with that copy. flatMap may finish items out of order, but the collected
        // list is not used: finishWithSelectedPaths reads the shared selection again, whose items
        // were already updated, so the original order is kept.
        register(Observable.fromIterable(BitmapUtil.tempSelectBitmap).flatMap(imageItem -> Observable.create((ObservableOnSubscribe<ImageItem>) emitter -> {
            imageItem.filePath = TimelineUploader.INSTANCE.copyUriToFile(imageItem.uri);
            emitter.onNext(imageItem);
            emitter.onComplete();
        })).toList().flatMapObservable(list -> Observable.create((ObservableOnSubscribe<List<ImageItem>>) e -> {
            e.onNext(list);
            e.onComplete();
        })).compose(RxSchedulers.transformer()).subscribeWith(new SimpleObserver<List<ImageItem>>() {
            @Override
            public void onNext(@Nullable List<ImageItem> list) {
                // The emitted list is ignored. The paths come from BitmapUtil.tempSelectBitmap,
                // and that method also closes the loading dialog.
                finishWithSelectedPaths();
            }
        }));
    }

    /**
     * Only non-null entries whose selected flag is still set contribute a path, in selection
     * order.
     */
    private void finishWithSelectedPaths() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < BitmapUtil.tempSelectBitmap.size(); i++) {
            ImageItem item = BitmapUtil.tempSelectBitmap.get(i);
            if (item != null && item.isSelected()) {
                list.add(item.filePath);
            }
        }
        // With the original-size box on, the paths go back under imagepathlist untouched and the
        // page closes at once. Otherwise ImageCompressTask compresses them first and the callback
        // returns the compressed list. If compression yields no files, no result is set and the
        // page still closes, so the caller gets RESULT_CANCELED.
        if (BitmapUtil.isOriginalPic) {
            Intent intent = new Intent();
            intent.putExtra("imagepathlist", list);
            setResult(RESULT_OK, intent);
            closeLoadingDialog();
            finish();
        } else {
            // 压缩图片
            ImageCompressTask imageCompressTask = new ImageCompressTask(this, list, fileList -> {
                if (fileList != null && fileList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("imagepathlist", fileList);
                    setResult(RESULT_OK, intent);
                }
                closeLoadingDialog();
                // finishActivity closes after a 320 ms delay rather than at once.
                finishActivity();
            });
            imageCompressTask.execute();
        }
    }

    private void sortByDateAdded() {
        // Newest first by dateAdded, with null entries pushed to the end. For example, dates 100,
        // 300 and 200 sort as 300, 200, 100.
        Collections.sort(imageItems, (item1, item2) -> {
            if (item1 == null) return 1;
            if (item2 == null) return -1;
            return Long.compare(item2.dateAdded, item1.dateAdded);
        });
    }

    private void prepareCameraPath() {
        // PhotoUtils.takePhoto returns the path meant for the camera output; it is kept so the
        // 3001 result can hand it back.
        cameraPicturePath = PhotoUtils.takePhoto(this);
    }

    private void updateSendButton() {
        // With three items selected the label becomes confirm_param formatted with "3" and is
        // clickable; with none it reverts to confirm and stops responding to taps. The
        // original-size label is refreshed as well, so its total matches the selection.
        int selectedPhotoNumber = BitmapUtil.tempSelectBitmap.size();
        if (selectedPhotoNumber > 0) {
            tvTitleSendPhoto.setText(String.format(getResources().getString(R.string.confirm_param), String.valueOf(selectedPhotoNumber)));
            tvTitleSendPhoto.setClickable(true);
        } else {
            tvTitleSendPhoto.setText(getResources().getString(R.string.confirm));
            tvTitleSendPhoto.setClickable(false);
        }

        updateOriginalSize(cbOriginal.isChecked());
    }

    /**
     * The flags are static and must be set before initData runs. needCamera true gives a
     * camera-only page that skips the album and returns one path. False gives a multi-select album
     * with no camera cell, because isCamera is false.
     */
    public static void startAlbumActivityForChat(Activity activity, boolean needCamera, int requestCode) {
        BitmapUtil.isCamera = needCamera;
        BitmapUtil.isMulti = !needCamera;
        BitmapUtil.isDirect = needCamera;
        Intent intent = new Intent();
        intent.setClass(activity, AlbumActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plugin_camera_album;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {
        // The right-hand cancel text finishes without setting a result.
        ToolbarWrapper.wrapper(this)
                .centerTitle("相机胶卷")
                .leftText("相册")
                .rightText("取消", v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void parseIntent(Intent intent) {
        // The flag is false when the extra is absent.
        previewMode = intent.getBooleanExtra("image_preview", false);
    }

    @Override
    protected void initData() {
        // 是否仅需要拍照
        if (BitmapUtil.isCamera && BitmapUtil.isDirect) {
            // Camera-only mode hides the bottom bar and prepares the camera path at once.
            rlBottomContainer.setVisibility(View.GONE);
            prepareCameraPath();
        } else if (!BitmapUtil.isMulti) {
            // 是否是多选
            rlBottomContainer.setVisibility(View.GONE);
        } else {
            // 原图
            cbOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The choice is kept in the static flag so onResume can restore the box after a
                // trip to the pager, and finishWithSelectedPaths reads it to skip compression.
                BitmapUtil.isOriginalPic = isChecked;
                updateOriginalSize(isChecked);
            });
        }
        // Direct mode never loads albums, so the grid stays empty and only a camera result returns
        // a path.
        if (BitmapUtil.isDirect) {
            return;
        }
        loadAlbums();
    }

    /**
     * 是否有摄像头
     */
    public boolean hasCamera() {
        // Either a back or a front camera counts; a null package manager counts as no camera.
        PackageManager pckManager = getApplicationContext().getPackageManager();
        return pckManager != null && (pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT));
    }

    /**
     * 预览
     */
    @OnClick(R2.id.tvTitlePreview)
    public void imgPreview(View view) {
        // 预览所有已选中的图片
        if (BitmapUtil.tempSelectBitmap.size() > 0) {
            // Opens the pager over the selection only, and its result comes back under request
            // code 3000.
            PhotoViewPagerActivity.startPhotoViewPagerActivity(this, BitmapUtil.tempSelectBitmap, 3000);
        }
    }

    /**
     * 发送所有选中的照片
     */
    @OnClick(R2.id.tvTitleSendPhoto)
    public void onSendPhoto() {
        sendSelectedPhotos();
    }

    @Override
    protected void onDestroy() {
        // Shared BitmapUtil state is reset on every destroy, before the base class tears down.
        BitmapUtil.resetAllData();
        super.onDestroy();
    }

    /**
     * 点击事件监听回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Camera cells occupy the first positions. With one camera cell, a tap at position 0 asks
        // for permissions, and position 3 refers to imageItems index 2. In multi-select mode the
        // pager opens over all images at that adjusted index.
        int adapterCount = cameraAdapter != null ? cameraAdapter.getCount() : 0;
        if (position < adapterCount) {
            // 首个 Item 为拍照功能
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single combined value, so both CAMERA and RECORD_AUDIO must be
            // granted. A denial does nothing.
            Disposable disposable = rxPermissions.request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (granted) {
                    prepareCameraPath();
                }
            });
            register(disposable);
            return;
        }
        // 如果不能多选，点击后直接返回
        if (!BitmapUtil.isMulti) {
            // The offset is subtracted only when isCamera is set; without a camera adapter it is
            // zero anyway. An out-of-range index leaves filePath null. previewMode still opens
            // ImagePreviewActivity with that null, while the isValid check stops it from being
            // returned.
            int imageItemPosition = BitmapUtil.isCamera ? position - adapterCount : position;
            String filePath = null;
            if (imageItems.size() > imageItemPosition && imageItemPosition >= 0) {
                filePath = imageItems.get(imageItemPosition).filePath;
            }
            if (previewMode) {
                ImagePreviewActivity.start(this, filePath, 3000, false);
            } else {
                if (BussinessUtil.isValid(filePath)) {
                    Intent intent = new Intent();
                    intent.putExtra("imagepath", filePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            // 跳转到缩略图控件预览
            PhotoViewPagerActivity.startPhotoViewPagerActivity(this, imageItems, 3000, BitmapUtil.isCamera ? position - adapterCount : position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3000 is shared by the pager, the preview page and the folder list, so all
        // of their results land in the first case.
        switch (requestCode) {
            // 从大图界面选择完照片返回, 获取到选中的列表, 并发送
            case 3000:
                if (resultCode == RESULT_OK) {
                    // In multi-select mode a RESULT_OK from the pager counts as confirmation and
                    // the shared selection is sent. In single-select mode any imagepath extra is
                    // passed on, and the page closes either way.
                    if (BitmapUtil.isMulti) {
                        sendSelectedPhotos();
                    } else {
                        if (data != null && data.getExtras() != null && data.getExtras().containsKey("imagepath")) {
                            String path = data.getStringExtra("imagepath");
                            Intent intent = new Intent();
                            intent.putExtra("imagepath", path);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }
                break;
            case 3001:
                // 拍照返回
                if (resultCode == RESULT_OK) {
                    // The camera result returns the path stored earlier. A cancelled capture
                    // closes the page only in direct mode and leaves the album usable otherwise.
                    String takePicturePath = getTakePicturePath();
                    if (previewMode) {
                        ImagePreviewActivity.start(this, takePicturePath, 3000, false);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("imagepath", takePicturePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    if (BitmapUtil.isDirect) {
                        finish();
                    }
                }
                break;
            case VideoPlayActivity.REQUEST_VIDEO:
                // 拍摄完成返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.getExtras() != null && data.getExtras().containsKey("VIDEO_PATH")) {
                            String videoPath = data.getStringExtra("VIDEO_PATH");
                            // Path and duration are passed back unchanged, with a duration of 0
                            // when the extra is absent; without a VIDEO_PATH extra the page stays
                            // open. A result code of 0, which is RESULT_CANCELED, reloads the
                            // album instead.
                            int duration = data.getIntExtra("VIDEO_DURATION", 0);
                            Intent intent = new Intent();
                            intent.putExtra("VIDEO_PATH", videoPath);
                            intent.putExtra("VIDEO_DURATION", duration);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else if (resultCode == 0) {
                    // 手动取消拍摄, 重新加载相册
                    reloadAlbums();
                }
                break;
            case 3002:
                // 裁剪照片
                if (resultCode == RESULT_OK) {
                    // Only a file-scheme uri from UCrop is accepted, because its path is what gets
                    // returned; any other scheme leaves the page open.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null && resultUri.getScheme().equalsIgnoreCase("file")) {
                        String path = resultUri.getPath();
                        if (BussinessUtil.isValid(path)) {
                            Intent intent = new Intent();
                            intent.putExtra("imagepath", path);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取拍照所得图片路径
     *
     * @return 拍照所得图片路径
     */
    public String getTakePicturePath() {
        return cameraPicturePath;
    }

    /**
     * 延迟关闭页面
     */
    public void finishActivity() {
        // The close is skipped if the page is already finishing by the time the 320 ms delay ends.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                finish();
            }
        }, 320);
    }

    /**
     * 处理返回键
     */
    @Override
    public void doOnBackPressed() {
        // 点击返回, 跳转到相册文件夹列表
        ImageFileActivity.startImageFileActivity(this, BitmapUtil.mImageBuckets, albumHelper.mediaType, 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only multi-select pages track a selection here. Entries whose selected flag was cleared
        // elsewhere are removed through the iterator, which allows removal during traversal. The
        // grid, send label and checkbox are then brought back in line with the shared state.
        if (BitmapUtil.isMulti) {
            updatePreviewColor();

            // 移除未选中的图片
            Iterator<ImageItem> iterator = BitmapUtil.tempSelectBitmap.iterator();
            while (iterator.hasNext()) {
                ImageItem item = iterator.next();
                if (item != null && !item.isSelected()) {
                    iterator.remove();
                }
            }
            // 刷新界面
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
                updateSendButton();
            }
            // When the stored value differs from the box, the listener set in initData fires and
            // refreshes the size label.
            cbOriginal.setChecked(BitmapUtil.isOriginalPic);
        }
    }

    /**
     * Returns false when the item was not in the selection, which the grid callback turns into the
     * limit toast. On removal it clears the item's flag and refreshes the send label.
     */
    private boolean removeSelectedItem(ImageItem imageItem) {
        if (BitmapUtil.tempSelectBitmap.contains(imageItem)) {
            imageItem.setSelected(false);
            BitmapUtil.tempSelectBitmap.remove(imageItem);
            updateSendButton();
            return true;
        }
        return false;
    }
    private void updateOriginalSize(boolean isOriginal) {
        // FileUtils.calculateImagesSize builds the label text for the current selection, and
        // isOriginal is passed in so the total matches the chosen mode.
        String result = FileUtils.calculateImagesSize(this, BitmapUtil.tempSelectBitmap, isOriginal);
        cbOriginal.setText(result);
    }
}
