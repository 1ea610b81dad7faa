/*
 * Runs the hold-to-talk voice panel. VoiceTouchListener reports the press gesture through the
 * VoiceActionCallback methods, and this fragment starts and ends the SDK AudioRecorder and keeps
 * the tip text and icons in step. A normal release completes the recording, and onRecordSuccess
 * sends it at once. A release over the delete zone cancels it. A release over the play zone sets
 * playMode, so onRecordSuccess holds the message in pendingMessage for preview, and from there the
 * user plays, cancels or sends it. A handler-driven one-second timer shows the elapsed time while
 * recording.
 */
package cn.fenlador.core.im.msg.actions.voice;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.message.audio.player.AudioPlayer;
import cn.fenlador.core.message.audio.playback.AudioPlaybackListeners;
import cn.fenlador.core.message.audio.playback.AudioPlayable;
import cn.fenlador.core.im.msg.fragment.ActionFragment;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class VoiceActionFragment extends ActionFragment implements VoiceActionCallback, IAudioRecordCallback {
    
    @BindView(R2.id.flPlayContainer)
    FrameLayout flPlayContainer;
    
    @BindView(R2.id.flDeleteContainer)
    FrameLayout flDeleteContainer;
    
    @BindView(R2.id.ivPlayIcon)
    ImageView ivPlayIcon;
    
    @BindView(R2.id.tvVoiceTip)
    TextView tvVoiceTip;
    
    @BindView(R2.id.rlVoiceOperatorPanel)
    RelativeLayout llVoiceOperatorPanel;
    
    @BindView(R2.id.tvVoiceCancel)
    TextView tvVoiceCancel;
    
    @BindView(R2.id.tvVoiceSend)
    TextView tvVoiceSend;
    
    @BindView(R2.id.ivVoice)
    ImageView ivVoice;
    
    @BindView(R2.id.ivPlayer)
    ImageView ivPlayer;
    
    @BindView(R2.id.ivDeleteIcon)
    ImageView ivDeleteIcon;
    
    /**
     * Recording time shown in the tip, in milliseconds. timerTask adds 1000 on each tick and
     * resetRecordState sets it back to zero.
     */
    private long elapsedMs;
    private AudioRecorder audioRecorder;
    private Context context;
    private AudioPlayer voicePlayer;
    /**
     * Audio message built from the last successful recording. It is held for preview in play mode
     * and cleared once it is sent or cancelled.
     */
    private IMMessage pendingMessage;
    /**
     * True from a release over the play zone until send or cancel. onRecordSuccess reads it to
     * decide whether to send the message or hold it.
     */
    private boolean playMode;
    /**
     * Length of the held recording, written back into the tip when preview playback ends.
     */
    private long recordedDurationMs;
    
    public static VoiceActionFragment newInstance() {
        return new VoiceActionFragment();
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice_action;
    }
    
    /**
     * 切换到试听模式
     */
    @Override
    public void onPlayModeEnter() {
        ivVoice.setVisibility(View.GONE);
        ivPlayer.setVisibility(View.VISIBLE);
        resetPanel();
        setPanelVisibility(false, true);
        llVoiceOperatorPanel.setVisibility(View.VISIBLE);
        // playMode must be set before finishRecording, so that the success callback holds the
        // message instead of sending it.
        playMode = true;
        finishRecording(false);
    }
    
    @Override
    protected void parseIntent(Bundle bundle) {
    
    }
    
    @Override
    protected void initData() {
        // The listener receives the play and delete containers so it can hit-test finger positions
        // against them.
        VoiceTouchListener touchListener = new VoiceTouchListener(context, this, flPlayContainer, flDeleteContainer);
        ivVoice.setOnTouchListener(touchListener);
        resetRecordState();
    }
    
    @Override
    protected void initView() {
        
        tvVoiceCancel.setOnClickListener(v -> {
            cancelVoice();
        });
        
        tvVoiceSend.setOnClickListener(v -> {
            sendVoice();
        });
        
        ivPlayer.setOnClickListener(v -> {
            playVoice();
        });
        if (audioRecorder == null) {
            // The recorder is created only once and the fragment receives its callbacks. The value
            // 60 is passed as the recorder's duration limit, and onRecordReachedMaxTime handles
            // reaching it.
            audioRecorder = new AudioRecorder(this.getActivity(), RecordType.AAC, 60, this);
        }
    }
    
    @Override
    protected void initPresenter() {
    
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestPermissions(Manifest.permission.RECORD_AUDIO);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity;
        do {
            activity = getActivity();
            context = activity;
        } while (activity == null);
        
        this.voicePlayer = AudioPlayer.getInstance(activity);
    }
    
    private Handler handler = new Handler();
    
    /**
     * Once onRecordStart posts it, the task reposts itself every second, so elapsedMs grows by
     * 1000 per tick. It is removed on success, on failure, on cancel and in onDestroyView.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedMs += 1000;
            updateRecordTip();
            handler.postDelayed(this, 1000);
        }
    };
    
    private void updateRecordTip() {
        if (isAdded()) {
            // Rounds to whole seconds: after three ticks elapsedMs is 3000 and the tip shows 3.
            // The isAdded check stops a late tick from reading resources after the fragment is
            // detached.
            tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_recording, Math.round((float) elapsedMs / 1000f)));
        }
    }
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending timer ticks so that none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void onRecordCancel() {
        resetRecordState();
        handler.removeCallbacks(timerTask);
    }
    
    @Override
    public void onRecordFail() {
        tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_nor));
        handler.removeCallbacks(timerTask);
    }
    
    @Override
    public void onRecordReachedMaxTime(int i) {
        resetRecordState();
        // Resets the panel first, then hands the limit value back to the recorder's
        // handleEndRecord.
        this.audioRecorder.handleEndRecord(true, i);
    }
    
    @Override
    public void onRecordReady() {
    
    }
    
    @Override
    public void onRecordStart(File file, RecordType recordType) {
        // The first tick comes one second after the recorder reports that it has started.
        handler.postDelayed(timerTask, 1000);
    }
    
    @Override
    public void onRecordStart2() {
        ivVoice.setImageResource(R.drawable.msg_voice_active);
        showRecordingTip();
        // Keeps the screen on while the finger is held; finishRecording clears the flag.
        sessionContext.activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        this.audioRecorder.startRecord();
    }
    
    @Override
    public void onRecordSuccess(File file, long l, RecordType recordType) {
        handler.removeCallbacks(timerTask);
        // The message is built on both paths, so play mode previews exactly the message that would
        // be sent.
        pendingMessage = MessageBuilder.createAudioMessage(sessionContext.sessionId, sessionContext.sessionType, file, l);
        if (playMode) {
            recordedDurationMs = l;
            // The length is rounded to whole seconds for the tip, so 2600 ms shows as 3.
            tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_ready_play, Math.round((float) l / 1000f)));
        } else {
            sendMessage4(pendingMessage);
        }
    }
    
    @Override
    public void onCancelRelease() {
        finishRecording(true);
    }
    
    @Override
    public void onRecordFinished(long audioLength) {
        // Normal release: hides the zone icons, then completes the recording without cancelling
        // it. Because playMode is false, onRecordSuccess sends the message. Finally the idle panel
        // is restored.
        setPanelVisibility(false, true);
        finishRecording(false);
        resetRecordState();
        
    }
    
    public void resetRecordState() {
        // Returns early when the fragment is detached, since the method touches views and
        // resources. initData also calls it to set the idle state.
        if (!isAdded()) {
            return;
        }
        ivVoice.setImageResource(R.drawable.msg_input_audio);
        elapsedMs = 0;
        tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_nor));
        llVoiceOperatorPanel.setVisibility(View.GONE);
        ivVoice.setVisibility(View.VISIBLE);
        ivPlayer.setVisibility(View.GONE);
        resetPanel();
        setPanelVisibility(false, true);
    }
    
    public void resetPanel() {
    
    }
    
    public void showRecordingTip() {
        updateRecordTip();
        setPanelVisibility(true, true);
    }
    
    @Override
    public void onPlayHover(boolean anim) {
        // anim is true while the finger is outside the play zone, and then the tip keeps the
        // running timer. When it is false the finger is inside, and the tip switches to the ready
        // text.
        setPlayIcon(anim);
        if (anim) {
            updateRecordTip();
        } else {
            tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_ready));
        }
    }
    
    public void setPlayIcon(boolean press) {
        ivPlayIcon.setImageResource(press ? R.drawable.msg_input_voice_play_pre : R.drawable.msg_input_voice_play_ready);
    }
    
    /**
     * showPlay shows or hides both zone icons together. down selects the pressed or the ready
     * drawable for both icons.
     */
    private void setPanelVisibility(boolean showPlay, boolean down) {
        ivPlayIcon.setVisibility(showPlay ? View.VISIBLE : View.INVISIBLE);
        ivDeleteIcon.setVisibility(showPlay ? View.VISIBLE : View.INVISIBLE);
        setDeleteIcon(down);
        setPlayIcon(down);
    }
    
    @Override
    public void onDeleteHover(boolean anim) {
        setDeleteIcon(anim);
        if (anim) {
            updateRecordTip();
        } else {
            tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_delete));
        }
    }
    
    private void requestPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        register(rxPermissions.request(permissions).subscribe(granted -> {
        }));
    }
    
    public void setDeleteIcon(boolean press) {
        ivDeleteIcon.setImageResource(press ? R.drawable.msg_input_voice_del_pre : R.drawable.msg_input_voice_del_ready);
    }
    
    private void finishRecording(boolean cancel) {
        // Setting no flag bits under the FLAG_KEEP_SCREEN_ON mask clears that flag.
        this.sessionContext.activity.getWindow().setFlags(
                0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        if (this.audioRecorder != null) {
            // cancel set to true discards the recording; false completes it.
            this.audioRecorder.completeRecord(cancel);
        }
    }
    
    /**
     * Leaves play mode: stops any preview, restores the idle panel and drops the pending message,
     * so a later tap on play shows the file-error toast.
     */
    private void cancelVoice() {
        this.voicePlayer.stop();
        tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_nor));
        resetRecordState();
        this.playMode = false;
        recordedDurationMs = 0;
        pendingMessage = null;
    }
    
    private void playVoice() {
        if (pendingMessage == null) {
            ToastUtil.show(context.getString(R.string.msg_audio_file_error));
            return;
        }
        // The tip counts playback progress in rounded seconds and goes back to the recorded length
        // when playback ends.
        this.voicePlayer.play(pendingMessage, new AudioPlaybackListeners.PlaybackListener() {
            @Override
            public void onPlayStart(AudioPlayable playable) {
                tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_ready_play, 0));
                ivPlayer.setImageResource(R.drawable.msg_input_voice_stop_play);
            }
            
            @Override
            public void onPlayEnd(AudioPlayable playable) {
                tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_ready_play, Math.round((float) recordedDurationMs / 1000f)));
                ivPlayer.setImageResource(R.drawable.msg_input_player);
            }
            
            @Override
            public void onPlayProgress(AudioPlayable playable, long progressMs) {
                tvVoiceTip.setText(getResources().getString(R.string.msg_input_voice_tip_ready_play, Math.round((float) progressMs / 1000f)));
                
            }
        });
    }
    
    private void sendVoice() {
        this.voicePlayer.stop();
        // State is reset before the null check, so the panel returns to idle even when no message
        // is pending.
        resetRecordState();
        playMode = false;
        recordedDurationMs = 0;
        if (pendingMessage == null) {
            ToastUtil.show(context.getString(R.string.msg_audio_file_error));
            return;
        }
        sendMessage4(pendingMessage);
        // Cleared after sending, so a second tap on send reports the file error instead of sending
        // again.
        pendingMessage = null;
    }
    
    private void sendMessage4(IMMessage message) {
        // Outgoing audio messages are passed to the session listener's filterMessage.
        this.sessionContext.listener.filterMessage(message);
    }
}
