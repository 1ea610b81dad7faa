/*
 * Playback contract: load a file path, control playback, and seek by position.
 */
package com.fenlador.music;

public interface MusicPlayer {
    void setDataSource(String filePath);
    void play();
    void pause();
    void stop();
    void seekTo(int currentPosition);
    int getCurrentPosition();
}
