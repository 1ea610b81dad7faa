/*
 * Records either audio only or camera video with microphone audio into the output path of a
 * RecordConfig, using one Android MediaRecorder. start checks the file extension, then
 * prepareAndStart creates the recorder if needed, resets it, configures audio or video depending
 * on whether a camera is held, and prepares and starts it. The volatile recording flag is shared
 * by these methods and keeps a second start from touching a running session. stopRecording stops
 * and resets the recorder so it can be reused, while release stops it and frees it entirely.
 */
package com.fenlador.android.record;

import android.media.CamcorderProfile;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 录音或录像
 */
public class MediaRecorderWrapper {

    private static final String TAG = "MtMediaRecorder";

    private volatile boolean recording = false;

    private MediaRecorder recorder;
    private CameraController camera;
    private RecordConfig config;


    public MediaRecorderWrapper(RecordConfig config) {
        this.config = config;
    }


    private boolean hasValidOutputFile() {
        final String outputFile = config.getOutputFile();
        if (TextUtils.isEmpty(outputFile)) {
            return false;
        }
        // Audio-only recording needs a .m4a path and video needs a .mp4 path, so "clip.mp4" is
        // rejected when no camera is held.
        return isAudioOnly() ? outputFile.endsWith(".m4a") : outputFile.endsWith(".mp4");
    }

    private void configureAudio() {
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setAudioChannels(config.getAudioChannels());
        recorder.setAudioSamplingRate(config.getAudioSampleRate());
        recorder.setAudioEncodingBitRate(config.getAudioBitRate());
        recorder.setOutputFile(config.getOutputFile());
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
    }

    private void configureVideo() {
        // MediaRecorder can use the camera only after it is unlocked; on failure configuration
        // stops here and leaves the recorder without sources.
        if (!camera.unlock()) {
            Log.e(TAG, "unlock camera failed");
            return;
        }
        recorder.setCamera(camera.getCamera());
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        CamcorderProfile profile;
        // A 720p profile is preferred as the base, with the device's highest-quality profile as
        // the fallback; its codec, bit rate and frame size fields are then overwritten from the
        // config.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        }
        if (profile == null) {
            return;
        }
        profile.audioCodec = MediaRecorder.AudioEncoder.HE_AAC;
        profile.audioBitRate = config.getAudioBitRate();
        profile.audioSampleRate = config.getAudioSampleRate();
        profile.audioChannels = config.getAudioChannels();
        profile.videoCodec = MediaRecorder.VideoEncoder.H264;

        profile.videoFrameWidth = config.getVideoSize().getWidth();
        profile.videoFrameHeight = config.getVideoSize().getHeight();
        profile.videoBitRate = config.getVideoBitRate();

        // setProfile applies output format, encoders, bit rates and frame size in one call, so the
        // profile fields must be filled in before it.
        recorder.setProfile(profile);

        // setVideoEncodingProfileLevel exists only from API 26; older devices keep the encoder's
        // default H.264 profile.
        if (Build.VERSION.SDK_INT >= 26) {
            recorder.setVideoEncodingProfileLevel(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh,
                    MediaCodecInfo.CodecProfileLevel.AVCLevel31);
        }
        recorder.setOutputFile(config.getOutputFile());
        recorder.setOrientationHint(camera.getOrientationHint());
        recorder.setPreviewDisplay(camera.getPreviewSurface());
    }

    private boolean deleteOutputFile() {
        File outputFile = new File(config.getOutputFile());
        if (outputFile.exists()) {
            return outputFile.delete();
        }
        return false;
    }


    private boolean isAudioOnly() {
        return camera == null;
    }

    private void prepareAndStart() {
        try {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }

            // This check comes after creation but before reset, so a second start while recording
            // leaves the running session untouched.
            if (recording) {
                return;
            }
            // The flag is raised before configuring so that other callers see it at once; the
            // catch below lowers it again if any step throws.
            recording = true;
            reset();
            if (isAudioOnly()) {
                configureAudio();
            } else {
                configureVideo();
            }
            // A value of zero or below means no limit, so the recorder's default is kept.
            if (config.getMaxDuration() > 0) {
                recorder.setMaxDuration(config.getMaxDuration());
            }

            recorder.setOnErrorListener((mediaRecorder, what, extra) -> {
                Log.e(TAG, "MediaRecorder onError, what: " + what);
            });

            recorder.prepare();
            recorder.start();
        } catch (Throwable throwable) {
            Log.e(TAG, "MediaRecorder config failed, reason: " + throwable.getMessage());
            recording = false;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void release() {
        try {
            if (null != recorder) {
                try {
                    // IllegalStateException is caught first because it is itself a
                    // RuntimeException; MediaRecorder.stop throws other runtime errors when no
                    // valid data was received, and then the output file is deleted.
                    recorder.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    deleteOutputFile();
                }

                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even when releasing throws, so isRecording is false afterwards.
            recording = false;
        }
    }

    public void reset() {
        if (recorder != null) {
            recorder.reset();
        }
    }

    public void start() {
        if (!hasValidOutputFile()) {
            Log.e(TAG, "record file should endsWith .m4a for audio or mp4 for video");
            return;
        }
        prepareAndStart();
    }

    public void stopRecording() {
        // Clearing the flag first turns a repeated stop into a no-op; reset after stop returns the
        // recorder to idle so that prepareAndStart can configure it again.
        if (!recording) {
            return;
        }
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
                deleteOutputFile();
            }
        }
    }

}
