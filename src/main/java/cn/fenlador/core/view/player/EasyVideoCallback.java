/*
 * Callbacks through which EasyVideoPlayer reports preparation, playback, pause, completion,
 * errors, retries and buffering progress to a single listener.
 */
package cn.fenlador.core.view.player;

import android.net.Uri;

/**
 * EasyVideoPlayer 的状态回调
 */
public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player, Uri uri);

    void onBuffering(EasyVideoPlayer player);

    /**
     * The exception message carries the MediaPlayer what and extra codes.
     */
    void onError2(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    /**
     * 出错后点击播放按钮重试
     */
    void onRetry(EasyVideoPlayer player, Uri uri);

    /**
     * The only callback with no player argument; the percent comes straight from the MediaPlayer
     * buffering listener.
     */
    void onBufferingUpdate(int percent);
}
