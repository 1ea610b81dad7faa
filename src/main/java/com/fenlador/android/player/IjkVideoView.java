/*
 * A video view that wraps an Android MediaPlayer and draws into a child TextureView or SurfaceView
 * created on first open. setVideoPath releases any earlier player and builds a new one whose
 * listeners update state, video size and buffering, then prepares it asynchronously. The render
 * surface arrives through the view callbacks and is attached whenever both it and a player exist.
 * state tracks where the player is, while targetState records what the caller asked for, so a
 * start requested before preparation is carried out in onPrepared. onMeasure scales the render
 * view to fit or fill the frame while keeping the video's proportions.
 */
package com.fenlador.android.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlador.android.player.controller.ControllerView;
import com.fenlador.android.player.controller.MediaPlayerControl;

import java.io.IOException;

/**
 * 视频播放控件，基于系统 MediaPlayer。
 * AVOptions "render_view"：1 用 TextureView 绘制，其他用 SurfaceView。
 * setAspectRatio：0 完整显示（保持比例），1 铺满（保持比例裁切）。
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    /**
     * The numeric order matters: inPlaybackState treats every value from STATE_PREPARED upward
     * (prepared, playing, paused, completed) as usable, and STATE_ERROR is -1 so it falls below.
     */
    private static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_ERROR = -1;

    /**
     * Read only when the render view is first created, so options set after the first setVideoPath
     * don't change the render type.
     */
    private AVOptions options = new AVOptions();
    private ControllerView controller;
    private MediaPlayer player;
    /**
     * The current render surface, or null while none exists; it is kept so a player created later
     * can be attached to it.
     */
    private Surface surface;
    private View renderView;
    private String path;
    private int state = STATE_IDLE;
    /**
     * The requested state; start and pause update it even when the player isn't ready.
     */
    private int targetState = STATE_IDLE;
    private int bufferPercent;
    /**
     * Any value other than 1 is treated as fit.
     */
    private int aspectRatio;
    private int videoWidth, videoHeight;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * The controller is enabled only once the player has reached prepared or a later state.
     */
    public void setMediaController(ControllerView controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
        controller.setEnabled(state >= STATE_PREPARED);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        if (path == null) return;
        // Resets and releases any earlier player, which also puts state back to idle.
        releasePlayer();
        // The render view is created once and reused for later videos.
        if (renderView == null) addRenderView();
        player = new MediaPlayer();
        // Runs after prepareAsync completes; a start requested during preparation is carried out
        // here.
        player.setOnPreparedListener(mp -> {
            state = STATE_PREPARED;
            if (controller != null) {
                controller.setEnabled(true);
                controller.showIfHiddenOnLayout();
            }
            if (targetState == STATE_PLAYING) start();
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            // A new video size triggers a re-measure so onMeasure can rescale the render view.
            requestLayout();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnCompletionListener(mp -> {
            state = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (controller != null) controller.onCompletion();
        });
        // Returning true marks the error as handled, so MediaPlayer doesn't also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            targetState = STATE_ERROR;
            // 控制条以 onMediaReady 提示播放错误
            if (controller != null) controller.onMediaReady();
            return true;
        });
        try {
            player.setDataSource(path);
            // If a surface already exists it is attached now; otherwise setSurface attaches it
            // when the render view creates one.
            if (surface != null) player.setSurface(surface);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            state = STATE_ERROR;
            if (controller != null) controller.onMediaReady();
        }
    }

    private void addRenderView() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // A missing option reads as 0, which selects SurfaceView.
        if (options.getInteger("render_view", 0) == 1) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    setSurface(new Surface(texture));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    // Detaches the surface from the player before releasing it; returning true
                    // tells the TextureView to release its SurfaceTexture.
                    Surface old = surface;
                    setSurface(null);
                    if (old != null) old.release();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    setSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Only detached here; this view doesn't release the holder's surface.
                    setSurface(null);
                }
            });
            renderView = surfaceView;
        }
        // Index 0 places the render view below any other children.
        addView(renderView, 0, params);
    }

    private void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) player.setSurface(surface);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until a video size is known, the default measurement stands.
        if (renderView == null || videoWidth <= 0 || videoHeight <= 0) return;
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // Example: a 1080x1080 frame and a 1920x1080 video give scales 0.5625 and 1.0. Fit takes
        // 0.5625, giving 1080x607; fill takes 1.0, giving 1920x1080, which is wider than the frame
        // and is centred and clipped.
        float scale = aspectRatio == 1
                ? Math.max((float) width / videoWidth, (float) height / videoHeight)
                : Math.min((float) width / videoWidth, (float) height / videoHeight);
        LayoutParams params = (LayoutParams) renderView.getLayoutParams();
        params.width = (int) (videoWidth * scale);
        params.height = (int) (videoHeight * scale);
        renderView.setLayoutParams(params);
        // Measures the child again at the exact scaled size, because super.onMeasure measured it
        // with the old params.
        measureChild(renderView, MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
    }

    private boolean inPlaybackState() {
        return player != null && state >= STATE_PREPARED;
    }

    @Override
    public void start() {
        // Before preparation nothing plays; only targetState is recorded, and onPrepared starts
        // playback later.
        if (inPlaybackState()) {
            player.start();
            state = STATE_PLAYING;
            if (controller != null) controller.onStart();
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // If the player isn't actually playing, nothing is paused and state stays as it was (e.g.
        // completed); only targetState changes.
        if (inPlaybackState() && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
            if (controller != null) controller.onPause();
        }
        targetState = STATE_PAUSED;
    }

    public void resume() {
        // Same as start, so it does nothing after release until setVideoPath builds a new player.
        start();
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /**
     * With clearTargetState false a pending start is kept, so the next setVideoPath begins playing
     * once prepared.
     */
    public void release(boolean clearTargetState) {
        releasePlayer();
        if (clearTargetState) targetState = STATE_IDLE;
    }

    private void releasePlayer() {
        if (player != null) {
            // reset stops playback and clears the data source before the native player is
            // released.
            player.reset();
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    @Override
    public int getDuration() {
        // Returns -1 for the duration until the player is prepared.
        return inPlaybackState() ? player.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return inPlaybackState() ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (inPlaybackState()) player.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return inPlaybackState() && player.isPlaying();
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last callback value whenever a player exists, even while it is still
        // preparing.
        return player != null ? bufferPercent : 0;
    }
}
