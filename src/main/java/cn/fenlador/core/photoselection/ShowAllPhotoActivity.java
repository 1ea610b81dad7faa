/*
 * Shows the images of one album folder in a grid and lets the user pick one (single mode) or
 * several (multi mode), with an optional camera cell in front. The mode flags and the running
 * selection live in static BitmapUtil fields shared with other pages, so this page reads and edits
 * them rather than owning them. The album list arrives through the static imageList, which
 * startShowAllPhotoActivity fills before launch. Picks, previews, camera shots and crops are
 * reported back through setResult, either as a path under "imagepath" or as a choice left in
 * BitmapUtil.tempSelectBitmap.
 */
package cn.fenlador.core.photoselection;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.util.PhotoUtils;
import cn.fenlador.core.photo.adapter.AlbumGridViewAdapter;
import cn.fenlador.core.photo.adapter.CameraEntryAdapter;
import cn.fenlador.core.photo.adapter.ConcatAlbumAdapter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Iterator;

public class ShowAllPhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R2.id.rlBottomContainer)
    RelativeLayout rlBottomContainer;
    @BindView(R2.id.tvTitleSendPhoto)
    TextView tvTitleSendPhoto;
    @BindView(R2.id.tvTitlePreview)
    TextView tvTitlePreview;
    @BindView(R2.id.gridViewShowAllphoto)
    GridView gridViewShowAllphoto;
    @BindView(R2.id.progressBarShowAllphoto)
    ProgressBar progressBarShowAllphoto;
    @BindView(R2.id.cbOriginal)
    CheckBox cbOriginal;

    /**
     * Path returned by PhotoUtils.takePhoto when the camera is launched; onActivityResult reads it
     * back for request 3001.
     */
    private String takePicturePath;
    /**
     * Shared by every instance and filled by cacheImageList before launch, so the album list never
     * travels in the Intent. onDestroy clears and nulls it once the page finishes, and
     * cacheImageList recreates it.
     */
    private static ArrayList<ImageItem> imageList = new ArrayList<>();

    /**
     * Holds the album cells only, kept so onResume can refresh their checks after another page
     * closes.
     */
    private AlbumGridViewAdapter albumAdapter;
    /**
     * Folder name from the Intent, used as the toolbar title.
     */
    private String folderName;

    /**
     * The list is cached before the page starts. A null or empty list leaves the previous contents
     * in place, so it must be non-empty to replace them. The result goes to the caller's
     * onActivityResult under requestCode.
     */
    public static void startShowAllPhotoActivity(Activity activity, String folderName, ArrayList<ImageItem> imageList, int requestCode) {
        cacheImageList(imageList);
        Intent intent = new Intent();
        intent.putExtra("folderName", folderName);
        intent.setClass(activity, ShowAllPhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void parseIntent(Intent intent) {
        folderName = intent.getStringExtra("folderName");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plugin_camera_show_all_photo;
    }

    @Override
    protected void initToolbar() {
        // The album label is both the left text and the title fallback when no folder name was
        // passed.
        final String photoAlbum = getResources().getString(R.string.photo_album);
        ToolbarWrapper.wrapper(this)
                .centerTitle(TextUtils.isEmpty(folderName) ? photoAlbum : folderName)
                .leftText(photoAlbum)
                .rightText(getResources().getString(R.string.cancel), v -> cancelSelect());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The bottom bar (send, preview, original) is shown only in multi-select without camera
        // mode; camera mode or single mode hides it.
        if (BitmapUtil.isCamera) {
            rlBottomContainer.setVisibility(View.GONE);
        } else {
            if (!BitmapUtil.isMulti) {
                rlBottomContainer.setVisibility(View.GONE);
            } else {
                updateSendButton();
                cbOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Stored globally so the original-size choice carries over to other pages;
                    // onResume reads it back into the box.
                    BitmapUtil.isOriginalPic = isChecked;
                    updateOriginalSize(isChecked);
                });
            }
        }
        setupGridView();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 初始化图片网格，拍照模式下在前面加入相机入口
     */
    private void setupGridView() {
        progressBarShowAllphoto.setVisibility(View.GONE);
        // The last argument is (hasCamera() && isCamera) || !isMulti, because && binds tighter
        // than ||. It is therefore true in every single-select case, whether or not a camera
        // exists.
        albumAdapter = new AlbumGridViewAdapter(this, imageList, BitmapUtil.tempSelectBitmap, hasCamera() && BitmapUtil.isCamera || !BitmapUtil.isMulti);
        gridViewShowAllphoto.setOnItemClickListener(this);

        // The camera cell is added before the album adapter, so in camera mode each grid position
        // is one greater than its imageList index; onItemClick subtracts one to match.
        ConcatAlbumAdapter adapter = new ConcatAlbumAdapter();
        if (BitmapUtil.isCamera) {
            CameraEntryAdapter cameraEntryAdapter = new CameraEntryAdapter(this);
            cameraEntryAdapter.setOnCameraClickListener(v -> takePicturePath = PhotoUtils.takePhoto(this));
            adapter.addAdapter(cameraEntryAdapter);
        }
        adapter.addAdapter(albumAdapter);
        gridViewShowAllphoto.setAdapter(adapter);

        // Handles checkbox taps; position indexes imageList directly. selePhotoMax moves up and
        // down together with tempSelectBitmap so the two stay in step.
        albumAdapter.setOnItemClickListener((position, isChecked, imageView) -> {
            ImageItem item = imageList.get(position);
            // 超过数量不能选择的，如果当前选择超过数量，直接弹出显示
            if (BitmapUtil.tempSelectBitmap.size() >= 5) {
                if (isChecked) {
                    imageView.setChecked(false);
                    ToastUtil.show(getString(R.string.only_choose_num));
                    return;
                }
            }
            if (isChecked) {
                item.setSelected(true);
                imageView.setChecked(true);
                BitmapUtil.selePhotoMax++;
                BitmapUtil.tempSelectBitmap.add(item);
            } else {
                item.setSelected(false);
                BitmapUtil.selePhotoMax--;
                BitmapUtil.tempSelectBitmap.remove(item);
                imageView.setChecked(false);
            }

            //更改发送按钮文本的个数
            updateSendButton();
            updatePreviewState();
        });
    }

    /**
     * Cancel clears the shared selection yet still reports RESULT_OK, so callers must inspect the
     * selection rather than the result code.
     */
    private void cancelSelect() {
        BitmapUtil.resetSelect();
        setResult(RESULT_OK);
        finish();
    }

    private void createTakePicturePath() {
        takePicturePath = PhotoUtils.takePhoto(this);
    }

    public String getTakePicturePath() {
        return takePicturePath;
    }

    /**
     * True if the device declares either a back or a front camera feature.
     */
    public boolean hasCamera() {
        PackageManager pm = getApplicationContext().getPackageManager();
        return (pm != null) && (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT));
    }

    /**
     * 更新发送按钮的文本的显示
     */
    private void updateSendButton() {
        // The label shows the count; for example, 3 selected fills confirm_param with "3". At zero
        // the button is dimmed and not clickable. The size text is refreshed too, since it depends
        // on the same selection.
        int size = BitmapUtil.tempSelectBitmap.size();
        if (size > 0) {
            tvTitleSendPhoto.setText(String.format(getResources().getString(R.string.confirm_param), String.valueOf(size)));
            tvTitleSendPhoto.setTextColor(getResources().getColor(R.color.white));
            tvTitleSendPhoto.setClickable(true);
        } else {
            tvTitleSendPhoto.setText(getResources().getString(R.string.confirm));
            tvTitleSendPhoto.setTextColor(getResources().getColor(R.color.white_70));
            tvTitleSendPhoto.setClickable(false);
        }
        updateOriginalSize(cbOriginal.isChecked());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The camera cell requests the CAMERA permission here and launches only if it is granted;
        // a denial does nothing.
        if (view.getId() == R.id.iv_camera_button) {
            new RxPermissions(this).request(new String[]{Manifest.permission.CAMERA})
                    .subscribe(granted -> {
                        if (granted) {
                            createTakePicturePath();
                        }
                    });
        } else {
            if (imageList != null && imageList.size() > 0) {
                if (!BitmapUtil.isMulti) {//单张图片,直接返回所选路径
                    String path = null;
                    if (BitmapUtil.isCamera) {
                        // --position steps past the camera cell before the bounds check. For
                        // example, grid position 3 becomes index 2, while position 0 becomes -1
                        // and is rejected.
                        if (imageList.size() > --position && position >= 0) {
                            path = imageList.get(position).filePath;
                        }
                    } else {
                        if (imageList.size() > position && position >= 0) {
                            path = imageList.get(position).filePath;
                        }
                    }

                    // An invalid or missing path leaves the page open with no result.
                    if (BussinessUtil.isValid(path)) {
                        Intent intent = new Intent();
                        intent.putExtra("imagepath", path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {//多张图片,显示多选,图片可点击预览
                    // Multi mode opens the whole album at the tapped image, with the same one-cell
                    // offset in camera mode; request 3000 comes back to onActivityResult.
                    PhotoViewPagerActivity.startPhotoViewPagerActivity(this, imageList, 3000, BitmapUtil.isCamera ? position - 1 : position);
                }
            }
        }
    }

    /**
     * 这个是其他界面回来，需要更新显示已经选择图片的情况
     */
    @Override
    public void onResume() {
        super.onResume();

        // Drops items whose selected flag was cleared on another page, such as the preview, so the
        // count matches what the user sees. Null entries are kept.
        Iterator<ImageItem> iterator = BitmapUtil.tempSelectBitmap.iterator();
        while (iterator.hasNext()) {
            ImageItem imageItem = iterator.next();
            if (imageItem != null && !imageItem.isSelected()) {
                iterator.remove();
            }
        }

        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
            updateSendButton();
        }

        // Restores the original-size box from the shared flag, which another page may have
        // changed.
        cbOriginal.setChecked(BitmapUtil.isOriginalPic);
        updatePreviewState();
    }

    /**
     * 处理预览、拍照和裁剪返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3000 returns from the preview, 3001 uses the stored camera path, and 3002 reads
        // the UCrop output.
        switch (requestCode) {
            case 3000://多张浏览回来
                if (resultCode == RESULT_OK) {
                    // Passes the preview's chosen path through when there is one; otherwise it
                    // returns plain OK and leaves the selection in BitmapUtil. A cancelled preview
                    // keeps this page open.
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("imagepath")) {
                        Intent intent = new Intent();
                        intent.putExtra("imagepath", data.getStringExtra("imagepath"));
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
                break;
            case 3001:
                if (resultCode == RESULT_OK) {
                    String takePicturePath = getTakePicturePath();
                    Intent intent = new Intent();
                    intent.putExtra("imagepath", takePicturePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 3002:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // Only file-scheme URIs are turned into a path; any other scheme leaves
                        // the page open with no result.
                        if (resultUri.getScheme().equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
                            String imagepath = resultUri.getPath();
                            if (BussinessUtil.isValid(imagepath)) {
                                Intent intent = new Intent();
                                intent.putExtra("imagepath", imagepath);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * The preview text turns full black only while something is selected.
     */
    private void updatePreviewState() {
        if (BitmapUtil.tempSelectBitmap.size() > 0) {
            tvTitlePreview.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvTitlePreview.setTextColor(getResources().getColor(R.color.black_70));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This empties the static list for every instance, not just this one, once the page
        // finishes; a recreated page still finds it.
        if (isFinishing() && imageList != null) {
            imageList.clear();
            imageList = null;
        }
    }

    @OnClick(R2.id.tvTitleSendPhoto)
    public void onSendPhoto(View view) {
        // Single mode tags the result with send=sendimage; multi mode returns plain OK and the
        // caller reads the shared selection.
        if (!BitmapUtil.isMulti) {
            Intent intent = new Intent();
            intent.putExtra("send", "sendimage");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R2.id.tvTitlePreview)
    public void onTitlePreview(View view) {
        // Previews only the chosen items, not the whole album, and does nothing when none are
        // chosen.
        if (BitmapUtil.tempSelectBitmap.size() > 0) {
            PhotoViewPagerActivity.startPhotoViewPagerActivity(this, BitmapUtil.tempSelectBitmap, 3000);
        }
    }

    private void updateOriginalSize(boolean isChecked) {
        // The text comes from FileUtils, computed over the current selection with the original
        // flag passed in.
        cbOriginal.setText(FileUtils.calculateImagesSize(this, BitmapUtil.tempSelectBitmap, isChecked));
    }


    /**
     * Copies the elements into the static list, creating it again if onDestroy set it to null.
     */
    private static void cacheImageList(ArrayList<ImageItem> imageList) {
        if (imageList != null && imageList.size() > 0) {
            if (ShowAllPhotoActivity.imageList == null) {
                ShowAllPhotoActivity.imageList = new ArrayList<ImageItem>();
            }
            ShowAllPhotoActivity.imageList.clear();
            ShowAllPhotoActivity.imageList.addAll(imageList);
        }
    }
}
