// Stand-in for the NetEase IM (NIM) SDK's voice recorder (a device: the microphone). It records
// with Android's MediaRecorder into the app's cache; where no microphone answers, the recording
// fails through onRecordFail.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxReached = this::onMaxReached;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public boolean startRecord() {
        callback.onRecordReady();
        try {
            file = new File(context.getCacheDir(), "nim_audio_" + System.currentTimeMillis() + ".aac");
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception | Error e) {
            release();
            callback.onRecordFail();
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxReached, maxSeconds * 1000L);
        return true;
    }

    private void onMaxReached() {
        if (recorder != null) callback.onRecordReachedMaxTime(maxSeconds);
    }

    /** Ends the recording: cancel drops the file, else it is handed over. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = stop();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /** Ends the recording after onRecordReachedMaxTime (duration in seconds). */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (recorder == null) return;
        long length = stop();
        if (isSuccess) callback.onRecordSuccess(file, length, recordType);
        else callback.onRecordFail();
    }

    private long stop() {
        handler.removeCallbacks(maxReached);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any sound was taken: the file stays as it is
        }
        release();
        return SystemClock.elapsedRealtime() - startTime;
    }

    private void release() {
        if (recorder != null) recorder.release();
        recorder = null;
    }
}
