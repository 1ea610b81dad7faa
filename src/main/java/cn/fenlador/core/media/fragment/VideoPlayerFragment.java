/*
 * Shows a recorded video for review, sizes the bars above and below it, and runs a compression
 * task that must finish before the video is handed to the hosting activity. parseIntent reads the
 * CropParam stored by newInstance, initView configures the player and bar heights, and initData
 * takes the activity as a VideoPickCallback. onResume restarts compression while it is unfinished,
 * and onPause cancels it. The compressDone and useRequested flags let the use-video tap arrive
 * before or after compression ends; whichever comes second calls notifyVideoUsed.
 */
package cn.fenlador.core.media.fragment;

import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.StatusBarUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.setting.CropParam;
import cn.fenlador.core.util.MediaUtil;
import cn.fenlador.core.media.ProgressTransformer;
import cn.fenlador.core.media.VideoPickCallback;
import cn.fenlador.core.view.player.EasyVideoPlayer;
import cn.fenlador.core.view.player.EasyVideoCallback;

import com.google.gson.Gson;

import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 视频播放
 */
public class VideoPlayerFragment extends BaseFragment implements EasyVideoCallback {

    @BindView(R2.id.easyVideoPlayer)
    EasyVideoPlayer easyVideoPlayer;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R2.id.ivPlay)
    ImageView ivPlay;

    // dialog
    private ProgressTransformer compressDialog;
    @BindView(R2.id.viewBottom)
    View viewBottom;

    /**
     * The "crop_param" key must match the one parseIntent reads back.
     */
    public static VideoPlayerFragment newInstance(CropParam param) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("crop_param", param);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CropParam cropParam;
    private VideoPickCallback callback;

    private Camera.Size previewSize;    // size of preview frame

    private float previewRatio; // toolbar margin relative to screen height
    private String outputPath;  // output file path
    private boolean compressDone = false; // compress done
    /**
     * Set by clickUseVideo so that onComplete, if it finishes later, still delivers the video.
     */
    private boolean useRequested = false; // 使用视频

    private Point screenSize;   // screen size
    /**
     * Kept so that onPause can cancel a compression that has not finished.
     */
    private Subscription compressSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_player;
    }

    @Override
    protected void initView() {
        // Without arguments, the player gets no source and the bars keep their layout heights.
        if (cropParam == null) {
            return;
        }
        // init video player
        easyVideoPlayer.setCallback(this);
        easyVideoPlayer.setThemeColor(getResources().getColor(R.color.black_transparent_50));
        easyVideoPlayer.setPlayDrawableRes(R.drawable.ic_play);
        easyVideoPlayer.setSeekBarDrawables(R.drawable.white_circle_small, R.drawable.layer_seekbar);

        // init video param
        easyVideoPlayer.setSource(Uri.parse(cropParam.videoPath));

        // Dynamic resize toolbar area and bottom control area
        int statusAreaHeight = StatusBarUtils.getsStatusbarHeight(getResources());

        int topHeight;
        // Get video display area size
        previewSize = new Gson().fromJson(cropParam.size, Camera.Size.class);
        int playerHeight;
        if (previewSize == null) {
            topHeight = getResources().getDimensionPixelSize(R.dimen.margin_hundred);
        } else {
            // The frame's width/height ratio is applied to the screen width. For a 640x480 frame
            // on a 1000x2000 screen, this gives (int)(1000 * 1.333) = 1333.
            int previewHeight = (int) (BaseModule.getScreenWidth() * ((float) previewSize.width / previewSize.height));
            // This is half the vertical space left after the frame and status bar. With a 60px
            // status bar: (2000 - 1333 - 60) / 2 = 303.
            int topPadding = (BaseModule.getScreenHeight() - previewHeight - statusAreaHeight) / 2;
            // The fixed margin is expressed as a fraction of screen height. A 200px margin on a
            // 2000px screen gives 0.1.
            previewRatio = getResources().getDimensionPixelSize(R.dimen.margin_hundred) / (float) BaseModule.getScreenHeight();
            playerHeight = (int) (previewHeight * previewRatio);
            // Continuing the example, playerHeight is (int)(1333 * 0.1) = 133, so the top bar is
            // 303 + 133 = 436.
            topHeight = topPadding + playerHeight;
        }

        // The bottom bar takes whatever is left below an area as tall as the screen is wide. In
        // the example, 2000 - 1000 - 436 - 60 = 504.
        int bottomHeight = BaseModule.getScreenHeight() - BaseModule.getScreenWidth() - topHeight - statusAreaHeight;
        rlToolbar.getLayoutParams().height = topHeight;
        viewBottom.getLayoutParams().height = bottomHeight;
    }

    @Override
    protected void initData() {
        updateScreenSize();
        // The hosting activity must implement VideoPickCallback, or this cast throws
        // ClassCastException.
        callback = (VideoPickCallback) getActivity();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void parseIntent(Bundle intent) {
        cropParam = (CropParam) intent.getSerializable("crop_param");
    }

    /**
     * Starts the video compression task, reporting progress through the compress dialog.
     */
    private void compressVideo() {
        final String message = this.getString(R.string.compressing_video_notice);

        // The same ProgressTransformer is used as the FlowableTransformer below and as the dialog
        // that clickUseVideo shows.
        compressDialog = new ProgressTransformer(getActivity(), message);
        compressDialog.setShowDialog(false);

        Flowable
                .create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                        // emits nothing
                    }
                }, BackpressureStrategy.BUFFER)
                .compose(compressDialog)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Integer>() {
                    // Demand of Integer.MAX_VALUE is requested up front, so items are never held
                    // back waiting for further requests.
                    @Override
                    public void onSubscribe(Subscription s) {
                        compressSubscription = s;
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    // Failures only show a toast, so compressDone stays false and the next
                    // onResume tries again.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        ToastUtil.show(getString(R.string.create_video_failed));
                    }

                    @Override
                    public void onComplete() {
                        // This is set first so that later taps and onResume no longer wait on or
                        // restart compression.
                        compressDone = true;
                        FileUtils.deleteFile(cropParam.videoPath);
                        MediaUtil.scanMediaFile(Uri.fromFile(new File(outputPath)));

                        // The user already tapped use-video while compression was running, so the
                        // result is delivered now.
                        if (useRequested) {
                            notifyVideoUsed();
                        }
                    }
                });
    }

    /**
     * The Point is reused across calls and keeps its old value when the fragment has no activity.
     */
    private void updateScreenSize() {
        if (screenSize == null) {
            screenSize = new Point();
        }

        if (null != getActivity()) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getSize(screenSize);
        }
    }

    /**
     * The current player duration is passed along with the output path.
     */
    private void notifyVideoUsed() {
        if (callback != null) {
            callback.onUseVideo(outputPath, easyVideoPlayer.getDuration());
        }
    }

    @OnClick(R2.id.ivBack)
    public void back() {
        if (callback == null) {
            return;
        }
        callback.onRetry(null);
    }

    @OnClick(R2.id.tvUseVideo)
    public void clickUseVideo() {
        if (easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.stop();
        }

        // This is recorded before the check so that a compression finishing later still notifies
        // the activity.
        useRequested = true;

        if (compressDone) {
            notifyVideoUsed();
        } else {
            // Compression is still running, so the progress dialog is shown; onComplete finishes
            // the hand-off.
            compressDialog.show();
        }
    }

    @OnClick(R2.id.rlVideoCover)
    public void controlVideo() {
        if (easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.pause();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            easyVideoPlayer.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Compression is abandoned on pause, and onResume starts a new run because compressDone is
        // still false.
        if (compressSubscription != null && !compressDone) {
            compressSubscription.cancel();
        }

        if (easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // default not playing
        easyVideoPlayer.reset();
        ivPlay.setVisibility(View.VISIBLE);

        // Each resume before completion creates a fresh dialog and subscription.
        if (!compressDone) {
            compressVideo();
        }
    }

    @OnClick(R2.id.ivPlay)
    public void play() {
        if (!easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.start();
        }
    }

    /**
     * This and onPaused keep the play overlay in sync when playback changes outside the fragment's
     * own buttons.
     */
    @Override
    public void onStarted(EasyVideoPlayer player) {
        ivPlay.setVisibility(View.GONE);
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
        ivPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player, Uri uri) {

    }

    @Override
    public void onBuffering(EasyVideoPlayer player) {

    }

    @Override
    public void onError2(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri uri) {

    }

    @Override public void onBufferingUpdate(int percent) {

    }
}
