/*
 * Renders a voice message as a bubble whose width grows with the clip duration, with a duration
 * label, an unread dot and a playback animation tied to the shared AudioPlayer. A content click
 * checks permission and download state, then starts playback with this holder's listener, which
 * updates the label and animation as the clip plays. On each bind, a row showing the message
 * currently playing re-attaches its listener and resumes the animation. Other rows detach the
 * listener only if the player holds this holder's own listener. onRecycle does the same detach
 * check, so a recycled row stops receiving progress for another message.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.TimeUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.message.audio.playback.AudioPlayable;
import cn.fenlador.core.message.audio.playback.AudioPlaybackListeners;
import cn.fenlador.core.message.audio.player.AudioPlayer;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AudioMessageItem extends AbstractMessageItem {
    private ImageView playingAnimation;

    private TextView durationText;

    private View unreadIndicator;
    private View container;

    private AudioPlayer audioPlayer; // 语音播放控件

    /**
     * Durations longer than this many seconds get the maximum bubble width.
     */
    public static int MAX_DURATION_SECONDS = 120;//最长时长

    // 动画
    private AudioPlaybackListeners.PlaybackListener playbackListener = new AudioPlaybackListeners.PlaybackListener() {
        @Override
        public void onPlayProgress(AudioPlayable audio, long playTime) {
            // Progress past the clip's duration is ignored, so the label never shows more than the
            // total length.
            if (playTime > audio.getDuration()) {
                return;
            }

            setDurationText(playTime);
        }

        @Override
        public void onPlayEnd(AudioPlayable audio) {
            setDurationText(audio.getDuration());
            stopPlaybackAnimation();
        }

        @Override
        public void onPlayStart(AudioPlayable audio) {
            startPlaybackAnimation();
        }
    };

    /**
     * Sixty percent of the smaller screen dimension; for example, 1080 px gives 648.
     */
    public static int getMaxBubbleWidth() {
        return (int) (DensityUtil.getScreenMin() * 0.6);
    }

    /**
     * 27/144 uses float division so the fraction is not truncated to zero. For example, 1080 ×
     * 0.1875 = 202.5, which truncates to 202.
     */
    public static int getMinBubbleWidth() {
        return (int) (DensityUtil.getScreenMin() * (27 / 144f));
    }

    @Override
    public void onRecycle() {
        super.onRecycle();

        if (audioPlayer.getPlaybackListener() != null && audioPlayer.getPlaybackListener().equals(playbackListener)) {
            audioPlayer.setPlaybackListener(null);
        }
    }

    @Override
    protected void onBindContent() {
        // updateStatusViews runs after the base updateSendStatus, so its alert and progress
        // settings override the base ones.
        applyBubbleStyle();
        updateStatusViews();
        playAudio();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    protected void initContentViews() {
        durationText = findViewById(R.id.message_item_audio_duration);
        container = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        playingAnimation = findViewById(R.id.message_item_audio_playing_animation);
        // Runs inside createView, so setContext must be called before the view is created.
        audioPlayer = AudioPlayer.getInstance(context);
    }

    @Override
    protected void onContentClick() {
        // 没有权限
        if (!BussinessUtil.isCanPlayMedia(0, context)) {
            return;
        }

        // 语音控件不存在
        if (audioPlayer == null) {
            return;
        }

        // 语音文件未下载
        if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
            return;
        }

        // 已读
        if (message.getStatus() != MsgStatusEnum.read) {
            // The unread dot is hidden as soon as playback is requested for a message that is not
            // yet read.
            unreadIndicator.setVisibility(View.GONE);
        }

        // 语音播放
        audioPlayer.startPlay(500L, message, playbackListener);
        audioPlayer.setPlayNext(true, adapter, message);
    }

    /**
     * 设置语音时长
     */
    private void setDurationText(long milliseconds) {
        // A non-negative result is shown as seconds followed by a double quote, for example 7". A
        // negative result clears the label.
        long seconds = TimeUtil.getSecondsByMilliseconds(milliseconds);
        if (seconds >= 0) {
            durationText.setText(seconds + "\"");
        } else {
            durationText.setText("");
        }
    }

    /**
     * 更新语音长度
     */
    private void updateBubbleWidth(long durationInMillisecond) {
        long duration = TimeUtil.getSecondsByMilliseconds(durationInMillisecond);
        int width = calculateBubbleWidth(duration, AudioMessageItem.MAX_DURATION_SECONDS);

        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        container.setLayoutParams(params);
    }

    /**
     * 计算设置语音长度
     */
    private int calculateBubbleWidth(long duration, int maxDuration) {
        // Width follows an arctangent curve from the minimum toward the maximum. With a minimum of
        // 202 and a maximum of 648, a 10-second clip gets atan(1)·2/π = 0.5 of the 446 px range,
        // giving 425. Zero or negative durations get 202, and durations over maxDuration get 648.
        // The final clamp keeps the result inside the range.
        int MAX_LEN = getMaxBubbleWidth();
        int MIN_LEN = getMinBubbleWidth();
        int width = MIN_LEN;
        if (duration <= 0) {
            width = MIN_LEN;
        } else if (duration > 0 && duration <= maxDuration) {
            width = (int) ((MAX_LEN - MIN_LEN) * (2.0 / Math.PI) * Math.atan(duration / 10.0) + MIN_LEN);
        } else {
            width = MAX_LEN;
        }

        if (width < MIN_LEN) {
            width = MIN_LEN;
        } else if (width > MAX_LEN) {
            width = MAX_LEN;
        }
        return width;
    }

    protected boolean isSameMessage(AudioPlayer audioPlayer, IMMessage message) {
        // Returns false when nothing is playing. Otherwise it compares the playing message with
        // isTheSame rather than by reference.
        return audioPlayer.getPlayingMessage() != null && audioPlayer.getPlayingMessage().isTheSame(message);
    }

    private void applyBubbleStyle() {
        // Incoming bubbles put the animation at the start and the duration at the end, with black
        // text on the receive background. Outgoing bubbles mirror this, use white text, and always
        // hide the unread dot. The 15 dp padding sits on the sender's side.
        if (isIncoming()) {
            setGravity(playingAnimation, Gravity.START | Gravity.CENTER_VERTICAL);
            setGravity(durationText, Gravity.END | Gravity.CENTER_VERTICAL);
            container.setBackgroundResource(R.drawable.bg_message_receive);
            container.setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(8), DensityUtil.dip2px(10), DensityUtil.dip2px(8));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationText.setTextColor(Color.BLACK);
        } else {
            setGravity(playingAnimation, Gravity.END | Gravity.CENTER_VERTICAL);
            setGravity(durationText, Gravity.START | Gravity.CENTER_VERTICAL);
            unreadIndicator.setVisibility(View.GONE);
            container.setBackgroundResource(R.drawable.bg_message_send);
            container.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(8), DensityUtil.dip2px(15), DensityUtil.dip2px(8));
            playingAnimation.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationText.setTextColor(Color.WHITE);
        }
    }

    private void startPlaybackAnimation() {
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) playingAnimation.getBackground();
            animation.start();
        }
    }

    private void updateStatusViews() {
        // The cast relies on this class being used only for audio attachments, as
        // MessageItemFactory registers it.
        AudioAttachment msgAttachment = (AudioAttachment) message.getAttachment();

        MsgStatusEnum status = message.getStatus();
        AttachStatusEnum attachStatus = message.getAttachStatus();
        // The alert is changed only when the attachment has no local path. Otherwise the value set
        // by updateSendStatus stays.
        if (TextUtils.isEmpty(msgAttachment.getPath())) {
            if (attachStatus == AttachStatusEnum.fail || status == MsgStatusEnum.fail) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
        }

        // 进度条
        if (status == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // 未读标识
        if (isIncoming()) {
            // The dot marks incoming clips that have downloaded but are not read yet.
            if (attachStatus == AttachStatusEnum.transferred && status != MsgStatusEnum.read) {
                unreadIndicator.setVisibility(View.VISIBLE);
            } else {
                unreadIndicator.setVisibility(View.GONE);
            }
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    private void playAudio() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // Despite its name, playAudio does not start playback. It resizes the bubble and syncs the
        // label and animation with the player's current state.
        long duration = attachment.getDuration();
        updateBubbleWidth(duration);

        if (!isSameMessage(audioPlayer, message)) {
            if (audioPlayer.getPlaybackListener() != null && audioPlayer.getPlaybackListener().equals(playbackListener)) {
                audioPlayer.setPlaybackListener(null);
            }
            setDurationText(duration);
            stopPlaybackAnimation();
        } else {
            audioPlayer.setPlaybackListener(playbackListener);
            startPlaybackAnimation();
        }
    }

    private void stopPlaybackAnimation() {
        if (playingAnimation.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) playingAnimation.getBackground();
            animation.stop();
            // After stopping, the drawable rests on the frame at index 2.
            animation.selectDrawable(2);
        }
    }
}
