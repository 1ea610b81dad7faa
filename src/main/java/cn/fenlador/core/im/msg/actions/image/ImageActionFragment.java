/*
 * Image picker panel for the chat input. It loads every image from the device albums and shows
 * them newest first in a horizontal list, where the user can preview, send or open the full album.
 * Selection state lives on each ImageItem: the adapter flips it on tap, collectSelectedImages
 * rebuilds selectedImages from allImages, and refreshSendState then updates the preview, send and
 * original-size controls. Loading is posted from initData so the list's measured height can size
 * the thumbnails. Sending copies files first on Android 10, sends one image message per selection,
 * then clears the selection.
 */
package cn.fenlador.core.im.msg.actions.image;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.utils.AppUtil;
import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.core.R;
import cn.fenlador.core.im.activity.ImageBrowserActivity;
import cn.fenlador.core.im.msg.fragment.ActionFragment;
import cn.fenlador.core.photo.util.AlbumHelper;
import cn.fenlador.core.util.PhotoUtils;

import com.fenlador.timeline.upload.TimelineUploader;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageActionFragment extends ActionFragment {

    @BindView(5855)
    RecyclerView imageAlbumRecycleView;
    @BindView(6173)
    TextView tvEmptyTip;
    @BindView(6232)
    TextView tvPhotoAlbum;
    @BindView(6236)
    TextView tvPreview;
    @BindView(6199)
    TextView tvImageSend;
    @BindView(4853)
    CheckBox ckOriImage;

    /**
     * Picture-only helper. initData initialises it with the application context before
     * getImageBuckets is called.
     */
    private AlbumHelper albumHelper = AlbumHelper.getInstance(AlbumHelper.MediaType.PIC);
    private Context context;
    private ImageActionAdapter adapter;
    private List<ImageItem> allImages = new ArrayList<>();
    /**
     * Shared with the adapter, which reads its size for the five-item cap. Only
     * collectSelectedImages refills it, and sendImages empties it.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();


    private void showEmptyState() {
        tvEmptyTip.setVisibility(View.VISIBLE);
        imageAlbumRecycleView.setVisibility(View.GONE);
    }

    private void updateOriginalSize() {
        // Sums the byte lengths of the selected files and formats the total for the original-image
        // checkbox label. On error the label falls back to the plain text.
        register(Observable.create(emitter -> {
            try {
                if (!emitter.isDisposed()) {
                    long fileSize = 0;
                    for (int i = 0; i < selectedImages.size(); i++) {
                        fileSize = fileSize + new File(selectedImages.get(i).filePath).length();
                    }

                    String size;
                    // Below 1 MiB the size is shown in K, otherwise in M, with up to two decimals.
                    // For example, 51,200 bytes gives "50K", and 1,572,864 bytes gives
                    // 1572864/1048576 = "1.5M".
                    if (fileSize < 1024 * 1024) {
                        size = new DecimalFormat("#.##").format(fileSize / 1024f) + "K";
                    } else {
                        size = new DecimalFormat("#.##").format(fileSize / (1024 * 1024f)) + "M";
                    }
                    emitter.onNext(size);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(RxSchedulers.transformer()).subscribe(fileSize -> ckOriImage.setText(getResources().getString(R.string.msg_input_image_ori, fileSize)),
                t -> ckOriImage.setText(getResources().getString(R.string.msg_input_image_ori_nor))));
    }

    private void sortImagesByDate() {
        // Sorts by dateAdded descending, so the newest image comes first. Long.compare avoids the
        // overflow that subtracting longs could cause.
        Collections.sort(allImages, (o1, o2) -> Long.compare(o2.dateAdded, o1.dateAdded));
    }

    private void previewImages() {
        // Does nothing with an empty selection. Paths are passed in the order of selectedImages.
        if (selectedImages != null && selectedImages.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < selectedImages.size(); i++) {
                paths.add(selectedImages.get(i).filePath);
            }
            //预览已选择照片
            ImageBrowserActivity.startImageBrowserActivity(context, paths);
        }
    }

    public static ImageActionFragment newInstance() {
        return new ImageActionFragment();
    }


    @NonNull
    private Observable<Boolean> loadAllImages() {
        // Cleared when the Observable is built, before anything is emitted; the list is refilled
        // inside the subscription.
        allImages.clear();
        return Observable.create(emitter -> {
            try {
                if (!emitter.isDisposed()) {
                    // 获取相册
                    List<ImageBucket> imageBuckets = albumHelper.getImageBuckets(true);
                    // 刷新bitmap
                    BitmapUtil.mImageBuckets = new ArrayList<>(imageBuckets);
                    // Flattens every bucket's images into one list, then sorts them newest first.
                    for (int i = 0; i < imageBuckets.size(); i++) {
                        allImages.addAll(imageBuckets.get(i).imageList);
                    }
                    sortImagesByDate();
                    // Emits true when at least one image was found and false when none were. A
                    // thrown exception also emits false.
                    if (allImages.size() > 0) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.onNext(false);
            }
        });
    }


    private void loadImageList() {
        register(loadAllImages().compose(RxSchedulers.transformer()).subscribe(isEmpty -> {
            // The flag is true when images exist, so this branch shows the list.
            if (isEmpty) {
                // The fragment may have been detached while loading; its views are not touched
                // then.
                if (!isAdded()) {
                    return;
                }
                tvEmptyTip.setVisibility(View.GONE);
                imageAlbumRecycleView.setVisibility(View.VISIBLE);
                // Uses the list's measured height as the thumbnail height, which is why initData
                // posts the load to the view.
                setupAdapter(allImages, imageAlbumRecycleView.getMeasuredHeight());
            } else {
                showEmptyState();
            }
        }));
    }

    private void collectSelectedImages() {
        // Rebuilds the selection from the flags on allImages, so it follows album order, not tap
        // order. Errors are ignored.
        register(Observable.fromIterable(allImages).filter(ImageItem::isSelected).toList().compose(RxSchedulers.singleTransformer()).subscribe(items -> {
            selectedImages.clear();
            selectedImages.addAll(items);
            refreshSendState();
        }, t -> {
        }));

    }

    private void prepareAndSendImages() {
        // On Android 10, each selected item's uri is copied to a file and filePath is replaced,
        // because sendImages builds a File from filePath. Other versions use filePath as it is.
        if (AppUtil.isAndroid10()) {
            register(Observable.fromIterable(selectedImages).flatMap(item -> Observable.<ImageItem>create(emitter -> {
                item.filePath = TimelineUploader.INSTANCE.copyUriToFile(item.uri);
                emitter.onNext(item);
                emitter.onComplete();
            })).toList().flatMapObservable(items -> Observable.<List<ImageItem>>create(emitter -> {
                emitter.onNext(items);
                emitter.onComplete();
            })).compose(RxSchedulers.transformer()).subscribeWith(new SimpleObserver<List<ImageItem>>() {
                @Override
                public void onNext(@Nullable List<ImageItem> imgItems) {
                    sendImages();
                }
            }));
        } else {
            sendImages();
        }
    }


    private void sendImages() {
        if (selectedImages != null && selectedImages.size() > 0) {
            // Sends one image message per selected file, named after that file.
            for (int i = 0; i < selectedImages.size(); i++) {
                File file = new File(selectedImages.get(i).filePath);
                sendMessage(MessageBuilder.createImageMessage(getSessionId(), getSessionType(), file, file.getName()));
            }
        }
        // Clears the selection, resets the controls and unsets every flag, so no thumbnail shows
        // as selected after sending.
        if (selectedImages != null) {
            selectedImages.clear();
        }
        refreshSendState();
        for (int i = 0; i < allImages.size(); i++) {
            allImages.get(i).setSelected(false);
        }
        // adapter is assigned only in setupAdapter, after a load that found images.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_action;
    }

    @Override
    protected void initData() {
        albumHelper.init(context.getApplicationContext());
        // Posting defers loading until the RecyclerView has been laid out, so getMeasuredHeight
        // returns a real size.
        imageAlbumRecycleView.post(this::loadImageList);

    }

    @Override
    protected void parseIntent(Bundle bundle) {
    }

    @Override
    protected void initView() {
        //相册
        register(RxView.clicks(tvPhotoAlbum).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe((v) -> PhotoUtils.openAlbum(sessionContext.activity, false, 9)));
        register(RxView.clicks(tvPreview).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe((v) -> previewImages()));
        register(RxView.clicks(tvImageSend).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe((v) -> prepareAndSendImages()));
        // Checking the box computes and shows the total size; unchecking restores the plain label.
        ckOriImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ckOriImage.isChecked()) {
                updateOriginalSize();
            } else {
                ckOriImage.setText(getResources().getString(R.string.msg_input_image_ori_nor));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats getActivity until it returns non-null, then keeps that activity as the context.
        while ((context = getActivity()) == null) {

        }
    }

    public void refreshSendState() {
        // With an empty selection, preview, send and the original-size box are dimmed or disabled.
        tvPreview.setAlpha(selectedImages.size() > 0 ? 1f : 0.5f);
        ckOriImage.setEnabled(selectedImages.size() > 0);
        tvPreview.setEnabled(selectedImages.size() > 0);
        tvImageSend.setEnabled(selectedImages.size() > 0);
        tvImageSend.setSelected(selectedImages.size() > 0);
        if (selectedImages.size() > 0) {
            // The label shows the selected count against 5, the same cap the adapter enforces.
            tvImageSend.setText(getResources().getString(R.string.msg_input_image_send, selectedImages.size(), 5));
            if (ckOriImage.isChecked()) {
                updateOriginalSize();
            } else {
                ckOriImage.setText(getResources().getString(R.string.msg_input_image_ori_nor));
            }
        } else {
            // Unchecking here also fires the checkbox listener, which resets the label.
            ckOriImage.setChecked(false);
            tvImageSend.setText(getResources().getString(R.string.msg_input_voice_send));
            ckOriImage.setText(getResources().getString(R.string.msg_input_image_ori_nor));
        }
    }


    private void setupAdapter(List<ImageItem> items, int itemSize) {
        // Passes selectedImages itself, so the adapter's cap sees each rebuild.
        adapter = new ImageActionAdapter(items, itemSize, selectedImages);
        final int spacing = ResourceUtils.getDimension(R.dimen.dp_4);
        // Adds spacing to the right of each thumbnail.
        imageAlbumRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = spacing;
            }
        });
        imageAlbumRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        imageAlbumRecycleView.setAdapter(adapter);
        // Starts dimmed to match the empty selection.
        tvPreview.setAlpha(0.5f);
        // Each tap that toggles a thumbnail triggers a rebuild of selectedImages.
        adapter.setOnImageSelectChangedListener(() -> collectSelectedImages());
    }

}
