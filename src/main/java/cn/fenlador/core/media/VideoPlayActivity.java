/*
 * Plays a single video from a local path or an http or https address, with a play/pause button, a
 * progress bar and label, and, in pick mode, a confirm button that returns the video to the
 * caller. parseIntent reads the path, an optional duration string and a start position; initView
 * sets up the screen, registers the player listeners and loads the video after a short delay.
 * onPrepared starts playback and seeks to the start position once rendering begins, and a
 * self-reposting runnable then refreshes progress every 100 ms until pause, completion or destroy.
 * The selected state of the play/pause icon is the shared record of whether playback is running.
 */
package cn.fenlador.core.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.utils.StatusBarUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.logger.Logger;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.view.MTVideoView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.Random;

/**
 * @description :  视频播放界面
 */
public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    
    /**
     * The source is opened as a URI when the path starts with either prefix, otherwise as a file
     * path.
     */
    public static final String HTTP_HEAD = "http://", HTTPS_HEAD = "https://";
    
    /**
     * Request code for both this screen and RecordVideoActivity, so one onActivityResult branch
     * covers both.
     */
    public static final int REQUEST_VIDEO = 1021;
    @BindView(R2.id.video)
    MTVideoView videoView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.ivPlayPause)
    ImageView ivPlayPause;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R2.id.tvVideoProgress)
    TextView tvVideoProgress;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.tvVideoDuration)
    TextView tvVideoDuration;
    @BindView(R2.id.rlToolbar)
    RelativeLayout rlToolbar;

    String videoPath;
    String videoDuration;
    int startPosition;
    /**
     * Starts true, turns false on a player error and true again on prepare; confirm refuses to
     * return the video while it is false.
     */
    boolean playable = true;

    /**
     * Set to null in onDestroy; the start and stop helpers check for that so no progress poll is
     * posted after destroy.
     */
    private Handler handler = new Handler();

    /**
     * Each run updates the progress and posts itself again, giving a poll roughly every 100 ms
     * that lasts until stopProgressUpdates removes it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = videoView.getCurrentPosition();
            updateProgress(currentPosition, videoView.getDuration());
            startProgressUpdates();
        }
    };

    private void loadVideo() {
        videoView.postDelayed(() -> {
            videoView.setVisibility(View.VISIBLE);
            if (videoPath.startsWith(HTTP_HEAD) || videoPath.startsWith(HTTPS_HEAD)) {
                videoView.setVideoURI(Uri.parse(videoPath));
            } else {
                videoView.setVideoPath(videoPath);
            }
        }, 500);
    }

    
    /**
     * Returns the controls to the stopped state: icon unselected (paused), progress label at 00:00
     * and the bar at zero.
     */
    private void resetUi() {
        ivPlayPause.setSelected(false);
        tvVideoProgress.setText("00:00");
        seekBar.setProgress(0);
    }
    
    private void startProgressUpdates() {
        if(handler == null)
            return;
        handler.postDelayed(progressRunnable, 100);
    }
    
    private void stopProgressUpdates() {
        if(handler == null)
            return;
        handler.removeCallbacks(progressRunnable);
    }
    
    @Override
    protected void initData() {
    
    }
    
    
    /**
     * Pick mode when useVideo is true: the confirm button shows, and the result comes back under
     * REQUEST_VIDEO.
     */
    public static void start(Activity activity, String videoPath, String videoDuration, boolean useVideo) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("VIDEO_DURATION", videoDuration);
        intent.putExtra("use_video", useVideo);
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }
    
    @OnClick(R2.id.ivBack)
    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
    
    @OnClick(R2.id.tvConfirm)
    public void confirm() {
        // The cache name mixes the current time with a random int, and only the parent folders are
        // created here; the later onComplete returns the video only if this cache file exists by
        // then.
        long time = System.currentTimeMillis();
        String cachePath = String.format("/sdcard/sampleapp/video/cache%s.mp4", time + new Random().nextInt());
        File file = new File(cachePath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        {
            // Two checks run before any work: the source file must exist on disk and the player
            // must not have reported an error.
            File videoFile = new File(videoPath);
            if(!videoFile.exists()) {
                ToastUtil.show("该视频不存在，无法上传");
                return;
            }
            if(!playable) {
                ToastUtil.show("该视频不能播放，无法上传");
                return;
            }
        }
        
        // Events are produced on the computation scheduler and delivered on the main thread,
        // wrapped by ProgressTransformer with the compressing notice.
        Flowable.<Integer>create(emitter -> {
        }, BackpressureStrategy.BUFFER)
                .compose(new ProgressTransformer(this, getString(R.string.compressing_video_notice)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The subscription is kept so onDestroy can cancel it; it requests up to
                        // 100 items at once.
                        subscription = s;
                        subscription.request(100);
                    }
        
                    @Override
                    public void onNext(Integer integer) {
                        Logger.e(integer + "");
                    }
        
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        ToastUtil.show("生成视频失败");
                    }
        
                    @Override
                    public void onComplete() {
                        // Returns the source path with the player's duration as an int in the
                        // result.
                        if (file.exists()) {
                            Intent data = new Intent();
                            data.putExtra("VIDEO_PATH", videoPath);
                            data.putExtra("VIDEO_DURATION", videoView.getDuration());
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                });
    }

    private Subscription subscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) rlToolbar.getLayoutParams();
        toolbarLayoutParams.topMargin = StatusBarUtils.getsStatusbarHeight(getResources());
        rlToolbar.setLayoutParams(toolbarLayoutParams);

        // Without use_video the confirm button is hidden and the back icon becomes a close icon.
        boolean useVideo = getIntent().getBooleanExtra("use_video", false);
        tvConfirm.setVisibility(useVideo ? View.VISIBLE : View.GONE);
        ivBack.setImageResource(useVideo ? R.drawable.ic_toolbar_back : R.drawable.toolbar_close);
        // With no path the screen stops here: no listeners are set and nothing is loaded.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // The duration label first shows the passed string; onPrepared later overwrites it from
        // the player. A positive start position also pre-fills the progress, with the string
        // truncated to an int, so 12.7 becomes 12; a string that does not parse leaves the
        // progress untouched.
        if (!TextUtils.isEmpty(videoDuration)) {
            tvVideoDuration.setText(ImageItem.formatFloat(videoDuration));
            if (startPosition > 0) {
                try {
                    int duration = Float.valueOf(videoDuration).intValue();
                    updateProgress(startPosition, duration);
                } catch (Exception e) {
                }
            }
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        progressBar.setVisibility(View.VISIBLE);

        // The icon starts as playing because onPrepared starts playback by itself; the seek bar is
        // disabled and nothing here enables it, so it only displays progress.
        ivPlayPause.setSelected(true);
        seekBar.setEnabled(false);

        loadVideo();
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops polling and returns the controls to the start state after the video ends.
        stopProgressUpdates();
        resetUi();
    }
    
    @Override
    protected void onDestroy() {
        // Stops polling, drops the handler and cancels any pending confirm subscription.
        super.onDestroy();
        stopProgressUpdates();
        handler = null;
        if(subscription != null) {
            subscription.cancel();
        }
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        progressBar.setVisibility(View.GONE);
        playable = false;
        ToastUtil.show("视频播放失败");
        // Returning false tells MediaPlayer the error is not handled, which makes it call
        // onCompletion, so the controls are reset as well.
        return false;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Does nothing if the activity is already finishing.
        if (isFinishing())
            return;
        playable = true;
        // When the first frame renders with a start position, the spinner stays until the seek
        // finishes and the seek-complete listener starts polling; with no start position polling
        // begins at once.
        mp.setOnInfoListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (startPosition > 0) {
                    mediaPlayer.seekTo(startPosition);
                } else {
                    progressBar.setVisibility(View.GONE);
                    startProgressUpdates();
                }
            }
            return false;
        });
        mp.setOnSeekCompleteListener(mediaPlayer -> {
            progressBar.setVisibility(View.GONE);
            startProgressUpdates();
        });
        videoView.start();
        // Replaces the duration label with the player's own duration.
        tvVideoDuration.setText(ImageItem.formatDuration(videoView.getDuration()));
    }
    
    @Override
    protected void parseIntent(Intent intent) {
        videoPath = intent.getStringExtra("VIDEO_PATH");
        videoDuration = intent.getStringExtra("VIDEO_DURATION");
        // Defaults to 0, meaning play from the start without seeking.
        startPosition = intent.getIntExtra("current_position", 0);
    }
    
    @OnClick(R2.id.ivPlayPause)
    public void playPause() {
        // Taps are ignored while the spinner shows, that is while loading or seeking.
        if (progressBar.isShown()) {
            return;
        }
        boolean playing = ivPlayPause.isSelected();
        // When selected, a pause is attempted only if the player is actually playing; either way
        // the icon flips.
        if (playing) {
            if (videoView.isPlaying()) {
                videoView.pause();
                stopProgressUpdates();
            }
        } else {
            videoView.start();
            startProgressUpdates();
        }
        ivPlayPause.setSelected(!playing);
    }
    
    /**
     * Plain viewing: started without a result and with the confirm button hidden.
     */
    public static void start(Context context, String videoPath, int startPosition, String videoDuration) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("VIDEO_DURATION", videoDuration);
        intent.putExtra("current_position", startPosition);
        intent.putExtra("use_video", false);
        context.startActivity(intent);
    }
    
    public static void start(Context context, String videoPath) {
        // An empty duration skips the label setup in initView, so the duration appears only after
        // prepare.
        start(context, videoPath, 0, "");
    }
    
    private void updateProgress(int currentPosition, int videoDuration) {
        // Integer percentage of the duration, for example 30000 of 120000 gives 25.
        int progress = currentPosition * 100 / videoDuration;
        seekBar.setProgress(progress);
        tvVideoProgress.setText(ImageItem.formatDuration(currentPosition));
    }
}
