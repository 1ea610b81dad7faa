/*
 * Implemented by IjkVideoView, which returns a duration of -1 and a position of 0 before
 * preparation.
 */
package com.fenlador.android.player.controller;

/**
 * 控制条所操作的播放器
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    boolean isPlaying();

    boolean isCompleted();

    int getBufferPercentage();
}
