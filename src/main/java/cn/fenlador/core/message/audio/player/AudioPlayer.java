/*
 * Plays voice message attachments one at a time through a single app-wide MediaPlayer, with
 * callbacks on the main thread. startPlay stops any current clip and records the new message.
 * After an optional delay, startMediaPlayer marks an incoming message read, prepares and starts
 * the file, and schedules progressTask every 100 ms. Completion, player errors and setup failures
 * all go through onPlayEnd, which clears state, reports the end and, when playNext is set, plays
 * the next received unread voice message from the adapter. stop cancels all pending work and ends
 * the clip without chaining.
 */
package cn.fenlador.core.message.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.fenlador.core.im.msg.adapter.BaseMessageAdapter;
import cn.fenlador.core.message.audio.playback.AudioPlayable;
import cn.fenlador.core.message.audio.playback.AudioPlaybackListeners;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 语音消息播放器（全局一个）：一次只放一条，进度每 100 毫秒回调一次；
 * 收到的语音播放时标为已读，可接着播放后面未读的语音
 */
public class AudioPlayer {

    /**
     * Milliseconds between progress callbacks, which gives ten per second.
     */
    private static final long PROGRESS_INTERVAL = 100;

    private static AudioPlayer instance;

    private final Context context;

    /**
     * Bound to the main looper, so delayed starts and progress ticks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Non-null from creation in startMediaPlayer until releaseMediaPlayer; isPlaying reads only
     * this.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Set as soon as play is requested, before the delayed start, so a second tap on the same
     * message during the delay still stops it.
     */
    private IMMessage playingMessage;

    /**
     * Set when the delayed start runs, so stop reports onPlayEnd only for a clip that got that
     * far.
     */
    private MessageAudio playingAudio;

    private AudioPlaybackListeners.PlaybackListener playbackListener;

    private boolean playNext;

    private BaseMessageAdapter playNextAdapter;

    /**
     * Reposts itself while both mediaPlayer and playingAudio exist, so the chain ends once either
     * is cleared; onPlayEnd and stop also remove it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playingAudio != null) {
                if (playbackListener != null) {
                    playbackListener.onPlayProgress(playingAudio, mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayer(Context context) {
        // The application context is kept, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context passed on any later
     * call is ignored.
     */
    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    public AudioPlaybackListeners.PlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    public void setPlaybackListener(AudioPlaybackListeners.PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public IMMessage getPlayingMessage() {
        return playingMessage;
    }

    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    /**
     * 放完这条后是否接着放列表里它后面收到的未读语音
     */
    public void setPlayNext(boolean playNext, BaseMessageAdapter adapter, IMMessage message) {
        this.playNext = playNext;
        // The adapter is used both to find the next unread clip and to redraw when a message is
        // marked read.
        this.playNextAdapter = adapter;
    }

    public void play(IMMessage message, AudioPlaybackListeners.PlaybackListener listener) {
        startPlay(0, message, listener);
    }

    /**
     * 点正在放的那条则停止；否则停掉当前的，延迟 delayMs 后开始放这一条
     */
    public void startPlay(long delayMs, final IMMessage message, AudioPlaybackListeners.PlaybackListener listener) {
        // Ignored when the message is null or has no audio attachment.
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) {
            return;
        }
        // Tapping the message that is already requested or playing acts as a toggle and stops it.
        if (playingMessage != null && playingMessage.isTheSame(message)) {
            stop();
            return;
        }
        // stop reports onPlayEnd to the old listener before the listener is replaced below.
        stop();
        playingMessage = message;
        playbackListener = listener;
        // The identity check skips this start if stop or another startPlay changed playingMessage
        // during the delay.
        handler.postDelayed(() -> {
            if (playingMessage == message) {
                startMediaPlayer(message);
            }
        }, delayMs);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        MessageAudio audio = playingAudio;
        releaseMediaPlayer();
        playingMessage = null;
        playingAudio = null;
        if (audio != null && playbackListener != null) {
            playbackListener.onPlayEnd(audio);
        }
    }

    private void startMediaPlayer(IMMessage message) {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        playingAudio = new MessageAudio(attachment);
        // Without a local file nothing plays; onPlayEnd(false) reports the end, and no next clip
        // is chained.
        if (TextUtils.isEmpty(attachment.getPath())) {
            onPlayEnd(false);
            return;
        }
        // The message is marked read before the player is set up, so a clip that then fails to
        // play still counts as read.
        markRead(message);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setDataSource(attachment.getPath());
            mediaPlayer.setOnCompletionListener(mp -> onPlayEnd(true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onPlayEnd(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare is synchronous, so the file is loaded on the main thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            onPlayEnd(false);
            return;
        }
        if (playbackListener != null) {
            playbackListener.onPlayStart(playingAudio);
        }
        // The first tick comes after 100 ms, and progressTask then reschedules itself.
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    private void onPlayEnd(boolean completed) {
        // Only the progress task is removed here, unlike stop, which clears all handler work.
        handler.removeCallbacks(progressTask);
        // The finished message is saved before the state is cleared, because findNextUnread needs
        // its position in the list.
        IMMessage finished = playingMessage;
        MessageAudio audio = playingAudio;
        releaseMediaPlayer();
        playingMessage = null;
        playingAudio = null;
        if (playbackListener != null && audio != null) {
            playbackListener.onPlayEnd(audio);
        }
        // Only natural completion chains. The next clip starts with a null listener, so it sends
        // no callbacks, and playNext stays set, so chaining continues clip after clip.
        if (completed && playNext) {
            IMMessage next = findNextUnread(finished);
            if (next != null) {
                startPlay(0, next, null);
            }
        }
    }

    /**
     * Walks the adapter list in order and returns the first item after the finished message that
     * is an incoming audio message, downloaded and not read. For [A finished, B outgoing audio, C
     * incoming read, D incoming unread] it returns D. If the finished message is not in the list,
     * it returns null.
     */
    private IMMessage findNextUnread(IMMessage finished) {
        if (playNextAdapter == null || finished == null) {
            return null;
        }
        List<IMMessage> items = playNextAdapter.getItems();
        boolean after = false;
        for (IMMessage item : items) {
            if (after && item.getMsgType() == MsgTypeEnum.audio && item.getDirect() == MsgDirectionEnum.In
                    && item.getAttachStatus() == AttachStatusEnum.transferred && item.getStatus() != MsgStatusEnum.read) {
                return item;
            }
            if (item.isTheSame(finished)) {
                after = true;
            }
        }
        return null;
    }

    private void markRead(IMMessage message) {
        // Only incoming unread messages change; the new status is saved through MsgService and the
        // list redraws.
        if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            if (playNextAdapter != null) {
                playNextAdapter.notifyDataSetChanged();
            }
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed, such
                // as before prepare; it is ignored so release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Adapts an AudioAttachment to AudioPlayable by reading its duration and path on each call.
     */
    private static class MessageAudio implements AudioPlayable {
        private final AudioAttachment attachment;

        MessageAudio(AudioAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public long getDuration() {
            return attachment.getDuration();
        }

        @Override
        public String getPath() {
            return attachment.getPath();
        }
    }
}
