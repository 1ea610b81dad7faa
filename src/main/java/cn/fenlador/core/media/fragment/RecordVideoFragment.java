/*
 * Records a short video with the android.hardware.Camera API and MediaRecorder, then hands the
 * file to the host activity for preview. onResume opens the camera, and the preview starts there
 * or when the surface is created; setupPreview picks focus, flash, video and preview sizes and
 * rotation, then resizes the surface and bottom panel. The record button alternates between
 * startRecording, which unlocks the camera into the recorder and starts a 100 ms tick, and
 * stopRecording, which relocks the camera and stops the recorder. A clip of at least 3 s goes to
 * VideoPickCallback.onShowPreview, and a shorter one is deleted. onPause and onDestroyView cancel
 * the tick and release the recorder and camera.
 */
package cn.fenlador.core.media.fragment;

import static android.hardware.Camera.Parameters.FLASH_MODE_AUTO;
import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;

import android.graphics.Point;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.constant.Constant;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.StatusBarUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.setting.CropParam;
import cn.fenlador.core.media.VideoFileCreator;
import cn.fenlador.core.media.VideoPickCallback;
import cn.fenlador.core.media.materialcamera.ScreenRotationHelper;
import cn.fenlador.core.util.MediaUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RecordVideoFragment extends BaseFragment {
    @BindView(R2.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R2.id.ivFlash)
    ImageView ivFlash;
    @BindView(R2.id.ivFacing)
    ImageView ivFacing;
    @BindView(R2.id.btnRecord)
    TextView btnRecord;
    @BindView(R2.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.tvRecordTime)
    TextView tvRecordTime;
    @BindView(R2.id.tvRecordHint)
    TextView tvRecordHint;
    @BindView(R2.id.tvLimitTimeHint)
    TextView tvLimitTimeHint;

    /**
     * Used both as MediaRecorder's max duration and, divided by 1000, as the 15 s cap on the tick
     * timer.
     */
    private static final int MAX_DURATION_MILLS = 15000;
    /**
     * Clips with fewer recorded seconds than this are deleted instead of being previewed.
     */
    private static final int MIN_DURATION_SECONDS = 3;

    private Point screenSize;
    private Camera camera;

    private SurfaceHolder surfaceHolder;

    private MediaRecorder mediaRecorder;
    private CamcorderProfile profile;
    /**
     * Grows by 0.1 on each tick and is reset to 0 in stopRecorder's finally block; float sums of
     * 0.1 are inexact, so the 3 s and 15 s checks can land one tick either side.
     */
    private float recordedSeconds;

    /**
     * Index passed to Camera.open; toggleFacing flips it between 0 and 1 and keeps facingMode in
     * step, with 1 treated as front.
     */
    private int cameraId = 0;

    private VideoPickCallback callback;

    /**
     * Set for each recording from VideoFileCreator and nulled when a too-short clip is discarded.
     */
    private String outputPath; // 录像保存路径

    /**
     * Computed in applyDisplayRotation and reused as the recorder's orientation hint.
     */
    private int displayRotation;

    /**
     * Created with the constructing thread's Looper; timerTask and its reposts run there.
     */
    private Handler handler = new Handler();

    /**
     * Chosen in setupPreview; used as the recorder's frame size and serialized into CropParam.
     */
    private Camera.Size videoSize;
    private int facingMode;
    /**
     * Screen height minus a square of screen width, the status bar, a fixed bar and a gap; e.g.
     * 1920 − 1080 − 60 − 300 − 18 = 462 px.
     */
    private int recordAreaHeight;

    public static RecordVideoFragment newInstance() {
        Bundle args = new Bundle();

        RecordVideoFragment fragment = new RecordVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R2.id.ivBack)
    public void back() {
        if (callback == null) {
            return;
        }

        callback.onCancel();
    }

    @OnClick(R2.id.ivFlash)
    public void controlFlash() {
        Camera.Parameters params = getCameraParameters();
        if (params == null) {
            return;
        }

        // Cycles auto → torch → off → auto; any other current mode, including null, leaves the
        // flash unchanged.
        String flashMode = params.getFlashMode();
        if (FLASH_MODE_AUTO.equals(flashMode)) {
            setFlashMode(params, FLASH_MODE_TORCH);
        } else if (FLASH_MODE_TORCH.equals(flashMode)) {
            setFlashMode(params, FLASH_MODE_OFF);
        } else if (FLASH_MODE_OFF.equals(flashMode)) {
            setFlashMode(params, FLASH_MODE_AUTO);
        }
    }

    private void setFlashMode(Camera.Parameters params, String mode) {
        List<String> modes = params.getSupportedFlashModes();
        // Does nothing when the device lists no flash modes or lacks this one, so the icon changes
        // only when the mode really changes.
        if (modes == null || modes.size() <= 0) {
            return;
        }

        if (!modes.contains(mode)) {
            return;
        }

        params.setFlashMode(mode);
        camera.setParameters(params);

        int flickerResId = flashIconFor(mode);
        // -1 means flashIconFor has no icon for the mode, and the current icon stays.
        if (flickerResId != -1)
            ivFlash.setImageResource(flickerResId);
    }

    private Camera.Parameters getCameraParameters() {
        if (camera == null) {
            return null;
        }
        return camera.getParameters();
    }

    @OnClick(R2.id.ivFacing)
    public void toggleFacing() {
        // ivFacing is disabled while recording, so this normally runs with the recorder idle;
        // openCamera opens the new id and starts its preview at once.
        if (cameraId == 0) {
            cameraId = 1;
            facingMode = Constant.CAMERA_POSITION_FRONT;
        } else {
            cameraId = 0;
            facingMode = Constant.CAMERA_POSITION_BACK;
        }
        lockCamera();
        releaseCamera();
        openCamera();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_record_video;
    }

    @Override
    protected void initData() {
        // Both dimensions are read in pixels, so recordAreaHeight is in pixels as well.
        int navBarHeight = getResources().getDimensionPixelSize(R.dimen.margin_hundred);
        int gap = getResources().getDimensionPixelSize(R.dimen.margin_six);
        recordAreaHeight = BaseModule.getScreenHeight() - BaseModule.getScreenWidth() - StatusBarUtils.getsStatusbarHeight(getResources()) - navBarHeight - gap;
    }

    @Override
    protected void initView() {
        surfaceHolder = surfaceView.getHolder();
        // The preview is started both here and from openCamera because either the surface or the
        // camera may become ready first; startPreview returns early without a camera.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // 开启预览
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Once the surface is gone the camera is released, and a later onResume opens it
                // again through openCamera.
                releaseCamera();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The tick is cancelled first so it cannot call stopRecording during teardown; false stops
        // the recorder without opening the preview, and the camera is relocked before release.
        cancelTimer();

        stopRecorder(false);
        lockCamera();
        releaseCamera();

        resetState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Repeating the work after onPause is harmless because releaseCamera and stopRecorder skip
        // null fields.
        cancelTimer();
        lockCamera();
        releaseCamera();
        stopRecorder(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    private void openCamera() {
        try {
            // Opens only when no camera is held; failures such as a busy camera are swallowed and
            // leave camera null, which startRecording reports with a toast.
            if (camera == null) {
                camera = Camera.open(cameraId);
                startPreview();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void parseIntent(Bundle bundle) {
        // callback stays null when the activity does not implement VideoPickCallback, and back and
        // openCropPreview then do nothing.
        if (getActivity() instanceof VideoPickCallback) {
            callback = (VideoPickCallback) getActivity();
        }
    }

    @Override
    protected void initPresenter() {
    }

    private void startPreview() {
        try {
            if (camera == null) return;

            // Parameters and display orientation are applied before the surface is attached and
            // the preview starts; an IOException from attaching is ignored.
            setupPreview(camera);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
        }
    }

    @OnClick(R2.id.btnRecord)
    public void switchRecord() {
        // The button's selected state is the recording flag. Stopping returns it to idle, and
        // startRecording marks it only once recording has started.
        boolean isRecording = btnRecord.isSelected();
        if (isRecording) {
            stopRecording();
            // The argument is the state being left: true clears the selected flag and shows the
            // start-record hint.
            updateRecordButton(isRecording);
        } else {
            startRecording();
        }
    }

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // 15000 / 1000f = 15.0; each tick adds 0.1 and reposts after 100 ms, so about 150
            // ticks reach the cap.
            if (recordedSeconds < MAX_DURATION_MILLS / 1000f) { // 小于 15 s
                recordedSeconds += 0.1f;
                updateProgress(recordedSeconds);
                startTimer();
                // Once 3 s are reached, the flashing minimum-length hint is hidden.
                if (hasMinimumDuration()) {
                    hideLimitTimeHint();
                }
            } else { //  摄像停止
                stopRecording();
                updateRecordButton(true);
            }
        }
    };

    private boolean hasMinimumDuration() {
        return recordedSeconds >= MIN_DURATION_SECONDS;
    }

    private void startRecording() {
        try {
            // Tries once more if the camera was lost; if it is still null, a toast is shown and
            // facing is enabled again.
            if (camera == null) {
                openCamera();
            }

            // Facing stays disabled for the whole recording so the camera cannot be swapped under
            // the recorder.
            ivFacing.setEnabled(false);

            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                // Reuses a recorder left from earlier; stopRecorder normally nulls it, so a new
                // one is usually built.
                mediaRecorder.reset();
            }

            if (camera == null) {
                ToastUtil.show(getString(R.string.hint_camera_is_null));
                ivFacing.setEnabled(true);
                return;
            }

            // Unlocking hands the camera to MediaRecorder; stopRecording, the error listener and
            // the IOException catch all call lockCamera to take it back.
            camera.unlock();

            mediaRecorder.setCamera(camera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioChannels(2);

            // The first supported profile is used, trying 480P first and then larger ones, HIGH
            // and LOW; if none matches, profile keeps any earlier value.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_LOW)) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            }

            if (profile != null) {
                // The profile is edited to AAC mono at 16 kHz with H.264 before setProfile, which
                // also sets the output format and overrides the two audio channels requested
                // above.
                profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
                profile.audioChannels = 1;
                profile.audioSampleRate = 16000;

                profile.videoCodec = MediaRecorder.VideoEncoder.H264;
                mediaRecorder.setProfile(profile);
            }

            // Applied after setProfile, so the size chosen in setupPreview and a 2,000,000 bps (2
            // Mbps) bitrate replace the profile's values.
            mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
            mediaRecorder.setVideoEncodingBitRate(2000000);
            outputPath = VideoFileCreator.createVideoFile().getAbsolutePath();
            mediaRecorder.setOutputFile(outputPath);
            // The recorder stops writing at 15 s on its own, matching the tick cap that calls
            // stopRecording.
            mediaRecorder.setMaxDuration(MAX_DURATION_MILLS);
            mediaRecorder.setOrientationHint(displayRotation);

            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

            // On a recorder error the tick stops, the camera is relocked and the recorder released
            // without preview, and the UI returns to idle.
            mediaRecorder.setOnErrorListener((mediaRecorder, what, extra) -> {
                cancelTimer();
                lockCamera();
                stopRecorder(false);
                resetState();
            });

            // prepare must come before start; after start the tick begins, the hint flashes, and
            // false marks the button selected and shows the stop text.
            mediaRecorder.prepare();
            mediaRecorder.start(); // 开始录像
            startTimer();
            showLimitTimeHint();
            updateRecordButton(false);
        } catch (IOException e) {
            // Only IOException is caught here; the camera is relocked and facing enabled again,
            // while the button stays idle.
            e.printStackTrace();
            lockCamera();
            ivFacing.setEnabled(true);
        }
    }

    private void startTimer() {
        // timerTask calls this again on each run, so one call starts a 100 ms loop that lasts
        // until cancelTimer.
        handler.postDelayed(timerTask, 100);
    }

    private void cancelTimer() {
        handler.removeCallbacks(timerTask);
    }

    private void stopRecording() {
        // The tick stops before the camera is relocked, and stopRecorder(true) then chooses
        // between preview and discard.
        cancelTimer();

        lockCamera();
        stopRecorder(true);

        ivFacing.setEnabled(true);

        hideLimitTimeHint();
    }

    private void updateRecordButton(boolean isRecording) {
        // selected is the inverse of the argument, so false marks recording and true marks idle.
        btnRecord.setSelected(!isRecording);
        String btnText = getString(isRecording ? R.string.start_record : R.string.stop_record);
        tvRecordHint.setText(btnText);
    }

    // 停止录像
    private void stopRecorder(boolean isCallCropEngine) {
        try {
            if (mediaRecorder != null) {
                // stop throws a RuntimeException when no valid data was recorded, for example when
                // it is called right after start; the catch then discards the file.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                if (isCallCropEngine) {
                    // recordedSeconds is checked here before the finally block resets it.
                    if (hasMinimumDuration()) { // 最少录制3s ,才允许进行预览
                        openCropPreview();
                    } else {
                        discardRecording();
                    }
                }
            }
        } catch (RuntimeException e) {
            // Failed stops share the short-clip path, so the user sees the same duration-limit
            // toast and the file is deleted.
            discardRecording();
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            mediaRecorder = null;
        } finally {
            // Runs on every path, including when no recorder exists, so the next recording always
            // counts from 0.
            recordedSeconds = 0;
        }
    }

    private void discardRecording() {
        resetState();
        showDurationLimitToast();
        // outputPath may already be null here, for example after an earlier discard.
        FileUtils.deleteFile(outputPath);
        outputPath = null;
    }

    private void resetState() {
        updateProgress(0f);
        // true returns the button to idle with the start-record hint.
        updateRecordButton(/*isRecording = */true);
        hideLimitTimeHint();
        ivFacing.setEnabled(true);
    }

    private void showDurationLimitToast() {
        ToastUtil.show(getString(R.string.hint_record_video_duration_limit));
    }

    private void showLimitTimeHint() {
        tvLimitTimeHint.setVisibility(View.VISIBLE);
        // Fades between 20% and full opacity over 1 s, reversing indefinitely until
        // hideLimitTimeHint clears the animation.
        Animation alphaAnimation = new AlphaAnimation(0.2f, 1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        tvLimitTimeHint.startAnimation(alphaAnimation);
    }

    private void hideLimitTimeHint() {
        tvLimitTimeHint.clearAnimation();
        tvLimitTimeHint.setVisibility(View.GONE);
    }

    private void openCropPreview() {
        // No path means the clip was discarded, so there is nothing to preview.
        if (TextUtils.isEmpty(outputPath)) {
            return;
        }

        // The flash is switched off before the preview is handed to the activity.
        turnOffFlash();
        if (callback != null) {
            CropParam cropParam = new CropParam();
            cropParam.videoPath = outputPath;
            // The chosen video size travels as a Gson JSON string together with the path and
            // camera index.
            cropParam.size = new Gson().toJson(videoSize);
            cropParam.cameraId = cameraId;
            callback.onShowPreview(cropParam, true);
        }
    }

    private void turnOffFlash() {
        Camera.Parameters params = getCameraParameters();
        if (params == null) {
            return;
        }

        setFlashMode(params, FLASH_MODE_OFF);
    }

    private void lockCamera() {
        if (camera == null)
            return;
        try {
            // Errors are printed and ignored, so callers can use this whether or not the recorder
            // currently holds the camera.
            camera.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The field is nulled after release so openCamera can open a camera again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void loadScreenSize() {
        if (screenSize == null) {
            screenSize = new Point();
        }
        // Fills the reused Point with the display size in pixels, which setupPreview needs before
        // choosing a preview size.
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    /**
     * 设置预览参数
     */
    private void setupPreview(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }

        loadScreenSize();

        if (supportsContinuousFocus(parameters)) {
            // Continuous focus is set only when the camera lists it; otherwise the current focus
            // mode stays.
            parameters.setFocusMode(FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.size() > 0) {
            String flash = parameters.getFlashMode();
            // Flash starts at auto whenever it is supported, which is where controlFlash's cycle
            // begins.
            if (flashModes.contains(FLASH_MODE_AUTO)) {
                if (!FLASH_MODE_AUTO.equals(flash)) {
                    parameters.setFlashMode(FLASH_MODE_AUTO);
                }
            }
        }

        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        // Falls back to preview sizes when the camera reports no separate video sizes.
        if ((videoSizes == null || videoSizes.size() == 0))
            videoSizes = parameters.getSupportedPreviewSizes();
        this.videoSize = MediaUtil.choosePreviewSize(videoSizes);

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // A size close to the screen is tried first; if there is none, one matching the video
        // size's ratio is used.
        Camera.Size previewSize = MediaUtil.findClosestSize(previewSizes, screenSize.x, screenSize.y);
        if (previewSize == null)
            previewSize = MediaUtil.findSizeWithRatio(parameters.getSupportedPreviewSizes(),
                    screenSize.x,
                    screenSize.y,
                    videoSize);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        // Rotation is set before setParameters so it goes in the same update as the sizes, flash
        // and focus.
        applyDisplayRotation(parameters);
        camera.setParameters(parameters);

        adjustPreviewLayout(previewSize);
    }

    private void adjustPreviewLayout(Camera.Size previewSize) {
        // 调整预览窗口大小
        int width = BaseModule.getScreenWidth();
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        if (previewSize != null && previewSize.height > 0) {
            // Camera sizes are landscape, so width and height swap for portrait; a 1280×720
            // preview on a 1080 px wide screen gives 1080 × 1280 / 720 = 1920.
            lp.height = width * previewSize.width / previewSize.height;
        } else {
            lp.height = BaseModule.getScreenHeight();
        }

        lp = rlBottom.getLayoutParams();
        lp.height = recordAreaHeight;
        int gap = getResources().getDimensionPixelSize(R.dimen.margin_hundred);
        // Centers the hint within the bottom area after a fixed bar height; e.g. (462 − 300) / 2 =
        // 81 px.
        int topMargin = (recordAreaHeight - gap) / 2;
        RelativeLayout.LayoutParams lpText = (RelativeLayout.LayoutParams) tvRecordHint.getLayoutParams();
        lpText.topMargin = topMargin;
    }

    private void applyDisplayRotation(Camera.Parameters parameters) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int screenRotation = ScreenRotationHelper.getDisplayRotation(getActivity());
        // Offset between sensor orientation and screen rotation, with front cameras handled
        // separately; it also becomes the recorder's orientation hint.
        displayRotation = ScreenRotationHelper.getRotationOffset(info.orientation, screenRotation, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        int cameraRotation = 0;
        // When isChromiumDevice is true, neither the preview nor the capture is rotated; otherwise
        // the front camera in portrait gets the opposite rotation, while displayRotation stays as
        // computed.
        if (MediaUtil.isChromiumDevice()) {
            cameraRotation = 0;
        } else {
            cameraRotation = displayRotation;
            if (ScreenRotationHelper.isPortrait(screenRotation) && facingMode == Constant.CAMERA_POSITION_FRONT) {
                cameraRotation = ScreenRotationHelper.oppositeRotation(cameraRotation);
            }
        }

        // setRotation affects captured image orientation, and setDisplayOrientation rotates the
        // on-screen preview.
        parameters.setRotation(cameraRotation);
        camera.setDisplayOrientation(cameraRotation);
    }

    private boolean supportsContinuousFocus(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.size() > 0) {
            return focusModes.contains(FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        return false;
    }

    private int flashIconFor(String mode) {
        // -1 marks a mode with no icon; only the three modes that controlFlash cycles through map
        // to drawables.
        int res = -1;
        if (FLASH_MODE_AUTO.equals(mode)) {
            res = R.drawable.ic_flash_auto;
        } else if (FLASH_MODE_TORCH.equals(mode)) {
            res = R.drawable.ic_flash_open;
        } else if (FLASH_MODE_OFF.equals(mode)) {
            res = R.drawable.ic_flash_close;
        }
        return res;
    }

    private void updateProgress(float recordedSeconds) {
        // Locale.US keeps a dot as the decimal mark, giving e.g. "4.5s".
        tvRecordTime.setText(String.format(Locale.US, "%.1fs", recordedSeconds));

        // Scales seconds to the bar's range over 15 s; with max 100, 4.5 s gives (int) (4.5 × 100
        // / 15) = 30.
        int progress = (int) (recordedSeconds * progressBar.getMax() / 15f);
        progressBar.setProgress(progress);
    }
}
