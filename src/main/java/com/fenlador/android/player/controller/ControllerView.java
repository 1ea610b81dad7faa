/*
 * The contract for a playback control bar. IjkVideoView hands itself over through setMediaPlayer
 * and setAnchorView and enables the bar once prepared. It then calls onStart, onPause and
 * onCompletion as playback changes, and calls onMediaReady when preparing ends, including on
 * errors.
 */
package com.fenlador.android.player.controller;

import android.view.View;

/**
 * 视频控制条：播放器通过它通知播放状态，并把自己交给它控制
 */
public interface ControllerView {
    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    boolean isShowing();

    void show();

    void show(int timeout);

    void showIfHidden();

    void showIfHiddenOnLayout();

    void showIfHiddenOnAttach();

    void fadeOut();

    void onStart();

    void onPause();

    void onCompletion();

    void onMediaReady();
}
