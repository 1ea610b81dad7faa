/*
 * Dialog for recording a short voice clip by holding a button, replaying it, and handing the file
 * path and length to a listener. Pressing the image starts recording in AudioController. A handler
 * message (what 1018) counts seconds up to maxDuration, and a CountDownTimer advances the progress
 * bar every 50 ms. Releasing the button or reaching the limit stops both and switches to the
 * finished state with play and complete controls. The recorded length is kept as the Integer tag
 * of audioDurTv, which playback ticks and submitting read back. Setup happens in
 * onActivityCreated, so the controller and the touch handler exist only after that.
 */
package cn.fenlador.core.view.dialog;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.webpage.h5manager.AudioController;

import java.util.concurrent.TimeUnit;

public class RecordAudioDialog extends BaseDialogFragment implements MediaPlayer.OnCompletionListener {

    @BindView(R2.id.ivPlay)
    ImageView playIv;
    @BindView(R2.id.tvRecordHint)
    TextView tvRecordHint;
    @BindView(R2.id.tvAudioDur)
    TextView audioDurTv;
    @BindView(R2.id.tvRecordComplete)
    TextView recordCompleteTv;
    @BindView(R2.id.tvRecordPlay)
    TextView tvRecordPlay;
    @BindView(R2.id.tvRecordDurRemind)
    TextView recordDurRemindTv;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    /**
     * Built by initProgressTimer and reused for each take; progressTicks counts its 50 ms steps.
     */
    private CountDownTimer progressTimer;
    private int progressTicks;

    AudioController audioController;
    /**
     * Recording limit in seconds; onActivityCreated replaces it with a positive "audio_duration"
     * argument and otherwise keeps 15.
     */
    private int maxDuration = 15;
    /**
     * Seconds counted in the current take; its shown value is also written to audioDurTv's tag.
     */
    private int recordSeconds = 0;
    /**
     * Position shown during playback; it returns to 0 only when a playback tick reaches the
     * recorded length.
     */
    private int playSeconds = 0;

    // 1018: recording second tick, 1019: playback second tick
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Ticks are dropped once the fragment has no activity or the activity is finishing, so
            // no views are touched after that.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (what) {
                case 1018:
                    onRecordTick();
                    break;
                case 1019:
                    onPlaybackTick();
                    break;
            }
        }
    };

    private void initProgressTimer() {
        // Set current state to progressbar.
        setProgress(progressTicks);

        // Fire every 50ms and increment progress.
        final int ticks = Math.round(TimeUnit.SECONDS.toMillis(maxDuration) / 50.0F);
        // Example: with maxDuration 15, 15000 ms / 50 = 300 ticks, so the bar reaches its max when
        // the limit runs out.
        progressBar.setMax(ticks);

        // Any earlier timer is cancelled and dropped before the new one replaces it; the new timer
        // is only built here and startProgressTimer starts it.
        cancelProgressTimer();
        progressTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(maxDuration), 50L) {
            @Override
            public void onFinish() {
                setProgress(ticks);
                progressTicks = 0;
            }

            @Override
            public void onTick(long millisRemaining) {
                progressTicks++;
                setProgress(progressTicks);
            }
        };
    }

    /**
     * Counting restarts from 0; nothing happens if initProgressTimer has not run yet.
     */
    private void startProgressTimer() {
        progressTicks = 0;
        if (progressTimer != null) {
            progressTimer.start();
        }
    }

    private void showCompleteControls() {
        tvRecordPlay.setVisibility(View.VISIBLE);
        recordCompleteTv.setVisibility(View.VISIBLE);
    }

    /**
     * Setting tag 0 first means the duration never reads a stale tag from an earlier take; the
     * immediate 1018 message shows 0 and schedules the next tick.
     */
    private void startRecording() {
        recordSeconds = 0;
        audioDurTv.setTag(0);
        handler.sendEmptyMessage(1018);
        startProgressTimer();
    }

    /**
     * Shows the current position and schedules the first 1019 tick one second later.
     */
    private void startPlaybackTimer() {
        audioDurTv.setText(StringUtil.formatSecond(playSeconds));
        handler.sendEmptyMessageDelayed(1019, 1000);
    }

    /**
     * A finished take is reset first so that a new press starts fresh; if the controller does not
     * start, only a retry toast appears and no timers run.
     */
    private void onRecordPressed() {
        if (audioController.isFinished()) {
            audioController.resetState();
        }
        boolean flag = audioController.startRecording();
        if (flag) {
            audioDurTv.setTextColor(ResourceUtils.getColor(R.color.mainThemeTextColor));
            progressBar.setVisibility(View.VISIBLE);
            startRecording();
            updateRecordHint();
        } else {
            Toast.makeText(getActivity(), getString(R.string.hint_please_retry_later), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result of playRecording decides everything: true means playback started, so the stop
     * icon and the second ticks follow; false shows the play icon and removes pending ticks.
     */
    private void togglePlayback() {
        boolean startPlay = audioController.playRecording();
        tvRecordPlay.setBackgroundResource(startPlay ? R.drawable.icon_recordview_audio_stop : R.drawable.icon_recordview_audio_play);
        if (startPlay) {
            startPlaybackTimer();
        } else {
            stopPlaybackTimer();
        }
    }

    /**
     * The tag and the text change together; the tag is the number that getRecordDuration and
     * onPlaybackTick read.
     */
    private void updateDurationText() {
        audioDurTv.setTag(recordSeconds);
        audioDurTv.setText(StringUtil.formatSecond(recordSeconds));
    }

    /**
     * Finished state shows the re-record hint and the play and complete controls and keeps the
     * count. The recording and idle states reset the count to 0 and hide those controls.
     */
    private void updateRecordHint() {
        if (audioController.isFinished()) {
            tvRecordHint.setText("重新录音");
            showCompleteControls();
            updateMaxDurHint();
        } else {
            if (audioController.isRecording()) {
                recordSeconds = 0;
                updateDurationText();
                tvRecordHint.setText("录音中");
                hideCompleteControls();
                updateMaxDurHint();
            } else {
                recordSeconds = 0;
                updateDurationText();
                tvRecordHint.setText("按住按钮开始录音,松手完成录音");
                hideCompleteControls();
                updateMaxDurHint();
            }
        }
    }

    public void submitRecording() {
        listener.onRecordComplete(audioController.getAudioPath(), getRecordDuration());
        dismiss();
    }

    @OnClick(R2.id.tvRecordComplete)
    public void recordComplete() {
        // Takes shorter than 5 seconds are discarded and the dialog returns to its idle hint.
        // Example: a tag of 3 discards the take, and a tag of 5 submits it.
        if (hasMinDuration()) {
            submitRecording();
        } else {
            audioController.discardRecording();
            recordSeconds = 0;
            updateDurationText();
            tvRecordHint.setText("按住按钮开始录音,松手完成录音");
            hideCompleteControls();
        }
    }

    @OnClick(R2.id.tvRecordPlay)
    public void recorePlay() {
        togglePlayback();
    }

    /**
     * Counts up to the recorded length held in the tag. Example: for a 4 s take, the text shows 1
     * to 4 over four seconds; the tick at 5 s resets playSeconds to 0 and stops.
     */
    private void onPlaybackTick() {
        int totalSeconds = (int) audioDurTv.getTag();
        if (playSeconds < totalSeconds) {
            playSeconds += 1;
            audioDurTv.setText(StringUtil.formatSecond(playSeconds));
            handler.sendEmptyMessageDelayed(1019, 1000);
        } else {
            playSeconds = 0;
            stopPlaybackTimer();
        }
    }

    /**
     * Each tick shows the count before incrementing it. Example with 15: ticks at 0 to 14 s show 0
     * to 14, and the tick at 15 s finds recordSeconds equal to maxDuration, shows 15 and stops the
     * take the same way a release would. Larger values do nothing.
     */
    private void onRecordTick() {
        if (recordSeconds < maxDuration) {
            updateDurationText();
            handler.sendEmptyMessageDelayed(1018, 1000);
            recordSeconds += 1;
        } else if (recordSeconds == maxDuration) {
            audioDurTv.setTextColor(ResourceUtils.getColor(R.color.mainThemeContentColor));
            progressBar.setVisibility(View.INVISIBLE);
            stopRecordTimers();
            updateDurationText();
            audioController.stopRecording();
            updateRecordHint();
        }
    }

    private void updateMaxDurHint() {
        recordDurRemindTv.setText(getString(R.string.hint_record_max_dur, maxDuration));
    }

    /**
     * Returns early when the bar field is null, as it is after the bindings are cleared.
     */
    private void setProgress(int progress) {
        if (this.progressBar == null) return;
        this.progressBar.setProgress(progress);
    }

    /**
     * Cancels the CountDownTimer but keeps it so the next take can start it again;
     * cancelProgressTimer also drops it.
     */
    private void stopRecordTimers() {
        handler.removeMessages(1018);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void stopPlaybackTimer() {
        handler.removeMessages(1019);
    }

    private boolean hasMinDuration() {
        return getRecordDuration() >= 5;
    }

    /**
     * Returns early when nothing is recording, for example after the limit already stopped the
     * take or the start failed. The tag keeps the last shown second, so releasing at 3.5 s gives a
     * duration of 3.
     */
    private void onRecordReleased() {
        if (!audioController.isRecording()) {
            return;
        }
        audioDurTv.setTextColor(ResourceUtils.getColor(R.color.mainThemeContentColor));
        progressBar.setVisibility(View.INVISIBLE);
        stopRecordTimers();
        audioController.stopRecording();
        updateRecordHint();
    }

    /**
     * Unboxes the Integer tag set by startRecording and updateDurationText.
     */
    private int getRecordDuration() {
        return (int) audioDurTv.getTag();
    }

    private void hideCompleteControls() {
        tvRecordPlay.setVisibility(View.GONE);
        recordCompleteTv.setVisibility(View.GONE);
    }

    @OnClick(R2.id.ivCancel)
    public void cancelOperation() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_record_audio;
    }

    @Override
    public void initView() {
        tvRecordHint.setText("按住按钮开始录音,松手完成录音");
        // The watcher sets the progress bar back to 0 whenever the duration text becomes exactly
        // "00:00".
        audioDurTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && "00:00".equals(s.toString())) {
                    setProgress(0);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog width becomes 75% of the screen width, for example 810 px on a 1080 px
            // screen.
            lp.width = (int) (BaseModule.getScreenWidth() * 0.75);
        }
        if (getArguments() != null) {
            int duration = getArguments().getInt("audio_duration");
            // A missing key makes getInt return 0, so an absent or non-positive value falls back
            // to 15 seconds.
            maxDuration = duration <= 0 ? 15 : duration;
            updateMaxDurHint();
        }

        audioController = new AudioController(getActivity());
        audioController.setOnCompletionListener(this);

        // Must come after maxDuration is read, because the timer length and the bar's max are
        // computed from it.
        initProgressTimer();

        // Only DOWN and UP are acted on; returning false leaves the event to the view's own
        // handling.
        playIv.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onRecordPressed();
                    break;
                case MotionEvent.ACTION_UP:
                    onRecordReleased();
                    break;
            }
            return false;
        });
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only the icon resets here; the second ticks stop themselves when they reach the tagged
        // length.
        tvRecordPlay.setBackgroundResource(R.drawable.icon_recordview_audio_play);
    }

    @Override
    public void onDestroy() {
        // Calling stopRecordTimers again after onDestroyView does no harm, because removing
        // messages and cancelling the timer can both repeat.
        stopRecordTimers();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Recording ticks and the progress timer are stopped before the controller is released and
        // the bar is cleared.
        stopRecordTimers();
        audioController.release();
        setProgress(0);
        super.onDestroyView();
    }

    OnRecordAudioListener listener;

    public void setOnRecordAudioListener(OnRecordAudioListener listener) {
        this.listener = listener;
    }

    /**
     * duration is the whole number of seconds from the tag; it is at least 5 when delivered
     * through recordComplete.
     */
    public interface OnRecordAudioListener {

        void onRecordComplete(String audioPath, int duration);

        void onCancel();
    }
}
