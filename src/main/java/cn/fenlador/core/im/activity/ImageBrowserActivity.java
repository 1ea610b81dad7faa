/*
 * Full-screen pager that shows images in one of three modes chosen by the image_type extra. Album
 * mode takes a list of paths and a start position, photo mode takes one path, and message mode
 * takes every image message of the session that the passed IMMessage belongs to. In message mode
 * the NIM message service is queried. Images not yet downloaded show their thumbnail while a
 * download starts, and msgStatusObserver swaps in the full path once the transfer finishes. The
 * page label follows ViewPager selection, a touch on an image closes the screen after a delay, and
 * showSavePicDialog offers to save one page to the gallery.
 */
package cn.fenlador.core.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.widget.BottomMenuDialog;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.im.msg.adapter.ImageBrowserAdapter;
import cn.fenlador.core.view.im.PhotoTextView;
import cn.fenlador.core.view.im.ScrollViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageBrowserAdapter.OnImageTouchListener {

    @BindView(R2.id.btn_back)
    ImageButton btn_back;
    @BindView(R2.id.iv_download)
    ImageView mIvDownload;
    @BindView(R2.id.ptv_page)
    PhotoTextView mPtvPage;
    @BindView(R2.id.svp_pager)
    ScrollViewPager mSvpPager;

    public static final String IMAGE_TYPE = "image_type";
    public static final String TYPE_ALBUM = "image_album";
    public static final String TYPE_PHOTO = "image_photo";
    public static final String TYPE_MESSAGE = "image_message";

    /**
     * Page chosen for saving. showSavePicDialog sets it and saveImage reads it.
     */
    private int index = -1; //保存哪张图片

    /**
     * Paths in pager order. updateAttachment replaces the entry at the same index it finds in
     * messageList, so the two lists are expected to stay aligned.
     */
    private ArrayList<String> photoPaths;//照片路径

    private String imageType;//当前展示图片详情类型

    private int currentPosition;//记录当前页
    private int totalCount;//记录总页数

    private ImageBrowserAdapter adapter;

    /**
     * Filled only in message mode, in the reverse of the order the query returns.
     */
    private List<IMMessage> messageList = new ArrayList<>();

    private IMMessage sessionMessage;

    /**
     * Read from the "page_from" extra in parseIntent. It is used only in photo mode, to hide the
     * page label.
     */
    private String pageFrom;

    /**
     * Messages are matched by uuid, so a status update matches its list entry even when it is a
     * different object.
     */
    protected boolean isSameMessage(IMMessage message, IMMessage message1) {
        return message.getUuid().equals(message1.getUuid());
    }

    /**
     * Searches messageList in order. On the first uuid match that has an image attachment, the
     * path at the same index is replaced and the whole list is handed to the adapter again.
     * Remove-then-add at i keeps the size and the positions of the other pages unchanged.
     */
    private void updateAttachment(IMMessage message) {
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage msg = messageList.get(i);
            if (isSameMessage(message, msg)) {
                if (message.getAttachment() instanceof ImageAttachment) {
                    photoPaths.remove(i);
                    photoPaths.add(i, ((ImageAttachment) message.getAttachment()).getPath());
                    adapter.setPhotoPaths(photoPaths);
                    break;
                }

            }
        }
    }

    private void onAttachFailed() {

    }

    /**
     * Non-image messages count as ready, so setupPager never starts a download for them. An image
     * is ready only when its status is transferred and it has a non-empty local path.
     */
    private boolean isAttachmentReady(IMMessage message) {
        if (!(message.getAttachment() instanceof ImageAttachment)) {
            return true;
        } else {
            return (message.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath()));
        }
    }

    private void queryImageMessages() {
        // Builds an empty message stamped 0 in the same session to act as the query anchor. The
        // Integer.MAX_VALUE limit leaves the number of image messages returned unbounded.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionMessage.getSessionId(), sessionMessage.getSessionType(), 0L);
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.image, anchor, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        messageList.addAll(imMessages);
                        // messageList is empty before this in message mode, so the pager order is
                        // exactly the reverse of the query result.
                        Collections.reverse(messageList);
                        setupPager();
                    }

                    @Override
                    public void onFailed(int i) {
                        // On failure the pager never gets an adapter, and only a toast is shown.
                        ToastUtil.show("加载失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtil.show("加载失败");
                    }
                });
    }

    /**
     * Must run after messageList is filled, which is why the query callback calls it. It builds
     * photoPaths and finds the page of the message the screen was opened with.
     */
    private void setupPager() {
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage message = messageList.get(i);
            if (isSameMessage(sessionMessage, message)) {
                // Stays 0 if the opening message is not in the list, so the pager then starts on
                // the first image.
                currentPosition = i;
            }
            if (isAttachmentReady(message)) {
                if (message.getAttachment() instanceof ImageAttachment) {
                    photoPaths.add(((ImageAttachment) message.getAttachment()).getPath());
                }
            } else {
                // An image that is not ready shows its thumbnail path for now and starts a
                // download. msgStatusObserver later replaces that entry once the status reports
                // transferred.
                if (message.getAttachment() instanceof ImageAttachment) {
                    photoPaths.add(((ImageAttachment) message.getAttachment()).getThumbPath());
                    NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                }
            }
        }
        //记录总页数
        totalCount = photoPaths.size();
        if (currentPosition > totalCount) {
            currentPosition = photoPaths.size() - 1;
        }
        // The label is 1-based. For example, currentPosition 2 with 5 images shows "3/5".
        mPtvPage.setText((currentPosition % (totalCount) + 1) + "/" + totalCount);
        adapter = new ImageBrowserAdapter(this, photoPaths, imageType, this);
        mSvpPager.setAdapter(adapter);

        //设置当前项
        mSvpPager.setCurrentItem(currentPosition);
    }

    /**
     * 注册消息状态改变监听
     */
    private void registerObservers(boolean register) {
        // The same observer instance is passed for both registering and unregistering, so the
        // false call in onDestroy removes exactly what initView added.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, register);
    }

    /**
     * 消息状态变化监听
     */
    private Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage msg) {
            // Ready images update their page, and images with fail status go to onAttachFailed.
            // Other statuses, such as still transferring, are ignored here.
            if (msg == null || msg.getMsgType() != MsgTypeEnum.image) {
                return;
            }
            if (isAttachmentReady(msg)) {
                // 下载成功
                updateAttachment(msg);
            } else if (msg.getAttachStatus() == AttachStatusEnum.fail) {
                //下载失败
                onAttachFailed();
            }
        }
    };


    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imagebrowser;
    }

    @Override
    public boolean lightModelStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        // A missing or unknown type matches no branch, so no adapter is set.
        imageType = getIntent().getStringExtra(IMAGE_TYPE);
        if (TYPE_ALBUM.equals(imageType)) {
            mIvDownload.setVisibility(View.GONE);
            //获取当前项的索引
            currentPosition = getIntent().getIntExtra("position", 0);
            //获取照片数据源
            photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("photos");
            //记录总页数
            totalCount = photoPaths.size();
            if (currentPosition > totalCount) {
                currentPosition = photoPaths.size() - 1;
            }
            mPtvPage.setText((currentPosition % (totalCount) + 1) + "/" + totalCount);
            adapter = new ImageBrowserAdapter(this, photoPaths, imageType, this);
            mSvpPager.setAdapter(adapter);

            //设置当前项
            mSvpPager.setCurrentItem(currentPosition);
        } else if (TYPE_PHOTO.equals(imageType)) {
            mIvDownload.setVisibility(View.GONE);
            // A single image from the "photo" extra, so the label is always "1/1".
            String imageUrl = getIntent().getStringExtra("photo");
            photoPaths = new ArrayList<>();
            photoPaths.add(imageUrl);
            mPtvPage.setText("1/1");
            adapter = new ImageBrowserAdapter(this, photoPaths, imageType, this);
            mSvpPager.setAdapter(adapter);

            // Hides the label only when pageFrom, filled in parseIntent, equals "fabudongtai".
            if (BussinessUtil.isValid(pageFrom)) {
                if ("fabudongtai".equals(pageFrom)) {
                    mPtvPage.setVisibility(View.GONE);
                }
            }
        } else if (TYPE_MESSAGE.equals(imageType)) {
            // Message mode lets the system decide orientation. The pager is filled later from the
            // query callback, so until then it has no adapter.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mIvDownload.setVisibility(View.GONE);
            sessionMessage = (IMMessage) getIntent().getSerializableExtra("message");
            photoPaths = new ArrayList<>();
            queryImageMessages();
        }
    }

    @Override
    protected void initView() {
        btn_back.setOnClickListener(v -> finish());
        mSvpPager.addOnPageChangeListener(this);
        registerObservers(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. With RESULT_OK, a "cancel" page_from is passed on as
        // the same marker, and anything else passes on the "path" extra. The screen finishes in
        // both cases. Null data or any other result code leaves it open.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                if ("cancel".equals(data.getStringExtra("page_from"))) {
                    Intent intent = new Intent();
                    intent.putExtra("page_from", "cancel");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    String path = data.getStringExtra("path");
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        registerObservers(false);
    }

    @Override
    public void onImageTouch() {
        // A touch on any image closes the screen through finishActivity's delayed finish.
        finishActivity();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Uses the same 1-based formula as the setup code, so selecting page 0 of 4 shows "1/4".
        currentPosition = i;
        mPtvPage.setText(StringUtil.appendWithStrings((currentPosition % (totalCount) + 1) + "/" + totalCount));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void parseIntent(Intent originIntent) {
        // Both null checks let the activity start with no extras. pageFrom then stays null, which
        // BussinessUtil.isValid screens out in initData.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageFrom = getIntent().getExtras().getString("page_from");
        }
    }

    /**
     * Message mode. The message is passed as a Serializable extra and read back in initData.
     */
    public static void startImageBrowserActivity(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowserActivity.class);
        intent.putExtra(IMAGE_TYPE, TYPE_MESSAGE);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    public static void startImageBrowserActivity(Context context, ArrayList<String> photoPaths) {
        // Opens the album on its first page.
        startImageBrowserActivity(context, photoPaths, 0);
    }

    public static void startImageBrowserActivity(Context context, ArrayList<String> photoPaths, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowserActivity.class);
        intent.putExtra(IMAGE_TYPE, TYPE_ALBUM);
        intent.putExtra("position", position);
        intent.putExtra("photos", photoPaths);
        context.startActivity(intent);
    }

    public void finishActivity() {
        // The Handler is bound to the calling thread's Looper and runs finish after 320 ms. The
        // isFinishing check skips finish if the screen is already closing, for example after a
        // back press during the delay.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                finish();
            }
        }, 320L);
    }


    /**
     * 显示保存图片对话框
     */
    public void showSavePicDialog(int index) {
        this.index = index;
        // index is stored even when negative, and a negative index shows no menu.
        if (index > -1) {
            BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();
            builder.addItem("保存图片", view -> saveImage())
                    .build()
                    .show(getSupportFragmentManager());
        }
    }

    private void saveImage() {
        if (photoPaths == null) {
            return;
        }
        // Bounds check against photoPaths. For example, index 3 with 3 paths returns without
        // saving.
        if (index <= -1 || index >= photoPaths.size()) {
            return;
        }
        // The adapter's item is looked up in the image loader's cache, and register ties the
        // subscription to this activity. The mapping step then picks a file and copies it to the
        // gallery.
        register(ImageLoader.cacheFile(adapter.getItem(index))
                .map(file -> {
                    if(file == null){
                        // 缓存不存在时使用原始路径
                        file = new File(photoPaths.get(index));
                    }
                    // If the chosen file does not exist, the map yields null instead of a gallery
                    // result.
                    if (file.exists()) {
                        return FileUtils.saveImageToGallery(file);
                    }
                    return null;
                })
                .compose(RxSchedulers.transformer())
                .subscribeWith(new SimpleObserver<String>() {
                    @Override
                    public void onNext(@Nullable String s) {
                        // Shows whatever string saveImageToGallery returned.
                        ToastUtil.show(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("保存失败");
                    }
                }));
    }
}
