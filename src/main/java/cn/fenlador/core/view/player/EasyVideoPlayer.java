/*
 * A frame stacking a VideoView that fills it, a centered play button and a bottom seek bar,
 * reporting state to one EasyVideoCallback. setSource clears the prepared and failed flags and
 * loads the URI; the prepared listener then sets prepared, sizes the bar and starts
 * progressTicker, which refreshes the bar every 200 ms while the video plays. The play button
 * toggles start and pause, or reloads the same source after an error. Seeking from the bar and
 * getDuration take effect only while prepared is true; an error clears it until the next
 * successful preparation.
 */
package cn.fenlador.core.view.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

/**
 * 视频播放器：视频画面、居中的播放按钮和底部进度条，状态通过 EasyVideoCallback 通知
 */
public class EasyVideoPlayer extends FrameLayout {

    /**
     * Five seek bar updates per second while playing.
     */
    private static final int PROGRESS_INTERVAL_MS = 200;

    private final VideoView videoView;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private EasyVideoCallback callback;
    /**
     * Last URI given to setSource; retry and reset reload it.
     */
    private Uri source;
    /**
     * True from the prepared callback until the next setSource, reset or error; guards seeking and
     * getDuration.
     */
    private boolean prepared;
    /**
     * Set by the error listener so the next play button tap retries instead of starting.
     */
    private boolean failed;

    /**
     * Reschedules itself only while the video is playing, so after pause or completion it does one
     * last update and stops; start and the prepared listener post it again.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                // Max and progress are both in milliseconds, the same unit seekTo takes, so a
                // dragged position maps straight to a seek.
                seekBar.setMax(videoView.getDuration());
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public EasyVideoPlayer(Context context) {
        this(context, null);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Children added later draw on top, so the button and the bar stay above the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playButton = new ImageView(context);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(v -> {
            // After an error a tap reloads instead of toggling, and onRetry fires before
            // onPreparing.
            if (failed) {
                failed = false;
                if (callback != null) {
                    callback.onRetry(this, source);
                }
                setSource(source);
            } else if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser excludes the ticker's own setProgress calls, and prepared blocks seeks
                // before the video is loaded.
                if (fromUser && prepared) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(mp -> {
            prepared = true;
            seekBar.setMax(mp.getDuration());
            // Removing first keeps a single ticker loop when start already posted one.
            removeCallbacks(progressTicker);
            post(progressTicker);
            // Buffering updates are attached here to the prepared MediaPlayer, since VideoView has
            // no setter for them.
            mp.setOnBufferingUpdateListener((player, percent) -> {
                if (callback != null) {
                    callback.onBufferingUpdate(percent);
                }
            });
            if (callback != null) {
                callback.onPrepared(this, source);
            }
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && callback != null) {
                callback.onBuffering(this);
            }
            // Returning false reports the info event as not handled.
            return false;
        });
        videoView.setOnCompletionListener(mp -> {
            // The ticker stops on its own once isPlaying turns false.
            playButton.setVisibility(VISIBLE);
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            failed = true;
            prepared = false;
            playButton.setVisibility(VISIBLE);
            if (callback != null) {
                callback.onError2(this, new Exception("MediaPlayer error " + what + ", " + extra));
            }
            // Returning true marks the error handled, so VideoView shows no error dialog of its
            // own and the completion listener is not called for it.
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * 控件（播放按钮、进度条）下方的底色
     */
    public void setThemeColor(int color) {
        seekBar.setBackgroundColor(color);
    }

    public void setPlayDrawableRes(int res) {
        playButton.setImageResource(res);
    }

    public void setSeekBarDrawables(int thumbRes, int progressRes) {
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), thumbRes));
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressRes));
    }

    public void setSource(Uri source) {
        this.source = source;
        // Seeking stays off and getDuration returns -1 until the new video's prepared callback.
        prepared = false;
        failed = false;
        if (callback != null) {
            callback.onPreparing(this);
        }
        // Preparation is asynchronous; the prepared or error listener fires later.
        videoView.setVideoURI(source);
    }

    public int getDuration() {
        // -1 means not prepared yet, for example right after setSource or after an error.
        return prepared ? videoView.getDuration() : -1;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void start() {
        // If called before preparation, VideoView starts the video once prepared; the ticker
        // posted below then runs once, sees nothing playing and stops, and the prepared listener
        // posts it again.
        videoView.start();
        playButton.setVisibility(GONE);
        removeCallbacks(progressTicker);
        post(progressTicker);
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        // The ticker is not removed here; it stops itself on its next run because the video is no
        // longer playing.
        videoView.pause();
        playButton.setVisibility(VISIBLE);
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    /**
     * 停止并回到开头
     */
    public void stop() {
        // Pause rather than stopPlayback keeps the media loaded, so prepared stays valid and a
        // later start resumes from the beginning.
        videoView.pause();
        if (prepared) {
            // Seeking before preparation is skipped, as prepared guards every seek.
            videoView.seekTo(0);
        }
        seekBar.setProgress(0);
        playButton.setVisibility(VISIBLE);
        removeCallbacks(progressTicker);
        if (callback != null) {
            // There is no separate stop callback; stop is reported as a pause.
            callback.onPaused(this);
        }
    }

    /**
     * 释放当前视频，重新加载同一来源
     */
    public void reset() {
        removeCallbacks(progressTicker);
        // stopPlayback releases the media player, which is why prepared is cleared next.
        videoView.stopPlayback();
        prepared = false;
        seekBar.setProgress(0);
        playButton.setVisibility(VISIBLE);
        // With no source set, reset only stops; otherwise it reloads the same URI and calls
        // onPreparing.
        if (source != null) {
            setSource(source);
        }
    }
}
