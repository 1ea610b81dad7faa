/*
 * Single hook that tells a listener that playback has finished.
 */
package com.fenlador.music;

public interface MusicCallback {
    void onComplete();
}
