/*
 * Records microphone audio to a cache file and plays audio back through one MediaPlayer at a time,
 * tracking recording progress in a three-state enum. startRecording writes 3GP/AMR-NB to a
 * timestamped path kept in audioPath, and stopRecording ends it and moves the state to FINISH.
 * playAudio builds a player through play the first time, which prepares asynchronously so that
 * onPrepared notifies the listener and starts sound. Later calls pause or resume that same player.
 * The recorder and player fields are shared by all methods and are nulled on release, so null
 * checks decide whether a new one is built.
 */
package cn.fenlador.core.webpage.h5manager;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.ToastUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;

/**
 * Registers itself as the prepared, buffering and error listener of each player it creates, while
 * completion goes to the listener supplied from outside.
 */
public class AudioController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private final static String tag = AudioController.class.getName();
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Starts at WAIT. Only a successful startRecording sets RECORDING and only a stop() that
     * returns sets FINISH, while resetState and discardRecording put it back to WAIT.
     */
    private RecordState recordState = RecordState.WAIT;
    /**
     * Assigned before the recorder is prepared, so it holds the new path even when startRecording
     * returns false. discardRecording sets it to null.
     */
    private String audioPath;
    private AudioPlayListener audioListener;
    /**
     * Read only when play creates the next player, so setting it while a player already exists
     * leaves that player unchanged.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private Activity activity;

    public AudioController(Activity activity) {
        this.activity = activity;
        // Asks for microphone permission as soon as the controller is built. The result only
        // triggers a toast when denied and blocks no later call.
        new RxPermissions(activity).request(new String[]{android.Manifest.permission.RECORD_AUDIO}).subscribe(granted -> {
            if (!granted)
                ToastUtil.show(activity, "请开启录音权限");
        });
    }

    public enum RecordState {
        WAIT, RECORDING, FINISH
    }

    /**
     * 播放开始的监听
     */
    public interface AudioPlayListener {
        void onPlayStart(MediaPlayer player);
    }

    public void play(String audioPath) {
        try {
            // A null or empty path leaves player null, which makes playAudio return false.
            if(TextUtils.isEmpty(audioPath))
                return;
            // playAudio reaches this only when the field is null, so one player exists at a time
            // in that path.
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.setOnBufferingUpdateListener(this);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            // Returns at once and playback begins later in onPrepared, so playAudio reports true
            // before any sound starts.
            player.prepareAsync();//prepare it

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(tag, "play prepare() failed");
            // Releasing and nulling the player here makes playAudio return false for a bad data
            // source.
            releasePlayer();
        }
    }

    public boolean isFinished() {
        return RecordState.FINISH.equals(recordState);
    }

    public boolean isRecording() {
        return RecordState.RECORDING.equals(recordState);
    }

    /**
     * 播放本地录音
     */
    public boolean playRecording() {
        // With a null audioPath and no player this returns false. If a player exists, it toggles
        // that player regardless of the path.
        return playAudio(audioPath);
    }

    /**
     * 重置录音状态并释放播放器
     */
    public void resetState() {
        // Only the state flag and the player are reset. audioPath and the file on disk stay, so
        // playRecording can still play the last take.
        recordState = RecordState.WAIT;
        releasePlayer();
    }

    public boolean startRecording() {
        new RxPermissions(activity).request(new String[]{android.Manifest.permission.RECORD_AUDIO}).subscribe(granted -> {
            if (!granted)
                ToastUtil.show(activity, "请开启录音权限");
        });
        // 创建media recorder对象
        try {
            // For example, a clock reading of 12345 gives audio_12345.3gp, appended directly to
            // the cache folder string.
            String audioName = "audio_" + System.currentTimeMillis() + ".3gp";
            audioPath = FileUtils.getAudioCacheFolder() + audioName;
            // The setter order (source, format, encoder, file, prepare, start) follows
            // MediaRecorder's state machine. Setting the encoder before the format throws
            // IllegalStateException, which lands in the generic catch below.
            recorder = new MediaRecorder();
            // 设置录音的声音来源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录制的声音的输出格式，必须在设置声音编码格式之前设置
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // 设置声音数据编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 设置录制的声音的保存路径
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            recordState = RecordState.RECORDING;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(tag, "record prepare() failed");
            releaseRecorder();
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            releaseRecorder();
            return false;
        }
    }

    /**
     * Releases without calling stop and leaves recordState untouched, since it is used only when
     * setup failed.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Each step returns early on a null field, so a repeated call does nothing more.
     */
    public void release() {
        // 停止并释放录音资源
        stopRecording();
        // 停止并释放播放资源
        releasePlayer();
    }

    public void releasePlayer() {
        // 停止并释放音乐播放资源
        if (player == null)
            return;
        try {
            // The field is nulled only after release returns. If release throws, the old reference
            // is kept.
            player.release();
            player = null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void stopRecording() {
        // 停止并释放音乐录制资源
        if (recorder == null)
            return;

        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // called right after start. The state is then left as it was, but finally still
            // releases the recorder.
            recorder.stop();
            recordState = RecordState.FINISH;
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mplayer, int percent) {

        Log.e(tag, "percent:" + percent);
    }

    @Override
    public boolean onError(MediaPlayer mplayer, int what, int extra) {
        Log.e(tag, "onError--what:" + what + " extra--:" + extra);
        // Returning false makes MediaPlayer go on to call the completion listener after the error.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mplayer) {
        // 准备完成
        if (audioListener != null) {
            // The listener gets the player just before start, here and on resume in playAudio, so
            // it sees every start.
            audioListener.onPlayStart(mplayer);
        }
        // 开始播放
        mplayer.start();
    }

    public void setOnAudioControllerListener(AudioPlayListener listener) {
        audioListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * @param audioPath 录音的文件路径
     */
    public boolean playAudio(String audioPath) {
        // There are three cases. With no player, it builds one and reports whether it exists. If
        // the player is playing, it pauses and returns false. If paused or finished, it notifies
        // the listener, starts, and returns true. The path is ignored once a player exists, so a
        // different file needs releasePlayer or resetState first.
        if (player == null) {
            play(audioPath);
            return player != null;
        } else {
            if (player.isPlaying()) {
                player.pause();
                return false;
            } else {
                if (audioListener != null) {
                    audioListener.onPlayStart(player);
                }
                player.start();
                return true;
            }
        }
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void discardRecording() {
        // Shows a toast about a five-second minimum, but the length is not checked here. It then
        // deletes the file and clears the path.
        Toast.makeText(activity, "录音最短需5秒哦", Toast.LENGTH_SHORT).show();
        recordState = RecordState.WAIT;
        FileUtils.deleteFile(audioPath);
        audioPath = null;
    }
}
