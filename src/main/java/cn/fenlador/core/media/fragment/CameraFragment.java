/*
 * Records video with the legacy Camera and MediaRecorder APIs behind a full-screen preview and one
 * toggle button. The camera is opened in onResume and released in onPause. The preview starts only
 * once both the camera and a valid surface exist, so whichever of onResume or surfaceCreated comes
 * last starts it. The button starts recording when recorder is null and stops it otherwise. The
 * camera is unlocked for the recorder and locked again when the recorder is released, and the
 * finished path goes to a host that implements MaterialCameraController.
 */
package cn.fenlador.core.media.fragment;

import android.app.Fragment;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.media.VideoFileCreator;
import cn.fenlador.core.media.materialcamera.MaterialCameraController;

/**
 * 拍摄页（系统 Camera API）：预览，点按钮开始录像，再点停止，文件交给宿主的 useVideo
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

    private Camera camera;
    /**
     * Non-null from the start of recording setup until releaseRecorder; the button uses it as its
     * on/off state.
     */
    private MediaRecorder recorder;
    private SurfaceView surfaceView;
    private Button btnRecord;
    /**
     * Path of the current recording file, which stopRecording hands to the host.
     */
    private String outputPath;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btnRecord = new Button(inflater.getContext());
        btnRecord.setText(R.string.start_record);
        btnRecord.setOnClickListener(v -> {
            if (recorder == null) startRecording();
            else stopRecording();
        });
        root.addView(btnRecord, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open returns null when there is no back camera and throws when it cannot
            // connect; either way camera ends null and startRecording shows a hint.
            if (camera == null) camera = Camera.open();
            startPreview();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The recorder must go first, because releasing it locks the camera, which must still be
        // held at that point.
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceView.getHolder().getSurface().isValid()) return;
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception ignored) {
        }
    }

    private void startRecording() {
        if (camera == null) {
            ToastUtil.show(getString(R.string.hint_camera_is_null));
            return;
        }
        try {
            outputPath = VideoFileCreator.createVideoFile().getAbsolutePath();
            // The camera must be unlocked before setCamera so MediaRecorder can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder requires this order: sources, output format, encoders, output file,
            // then prepare and start. Calling these out of order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(outputPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            btnRecord.setText(R.string.stop_record);
        } catch (Exception e) {
            // Any setup failure releases the partial recorder and relocks the camera, so the next
            // tap starts from a clean state.
            releaseRecorder();
            ToastUtil.show(e.toString());
        }
    }

    private void stopRecording() {
        boolean recorded = true;
        try {
            // stop throws a RuntimeException when no valid data was captured, for example on a
            // very short clip, and then the path is not passed on.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        releaseRecorder();
        btnRecord.setText(R.string.start_record);
        if (recorded && getActivity() instanceof MaterialCameraController) {
            ((MaterialCameraController) getActivity()).useVideo(outputPath);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) camera.lock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera itself is released in onPause.
        if (camera != null) camera.stopPreview();
    }
}
