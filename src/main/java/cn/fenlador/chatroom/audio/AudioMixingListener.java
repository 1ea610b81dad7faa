/*
 * Receives the mixing lifecycle events passed to AudioMixer.startMixing, plus an error code.
 */
package cn.fenlador.chatroom.audio;

public interface AudioMixingListener {
    void onMixingStarted();

    void onMixingStopped();

    void onMixingPaused();

    void onMixingResumed();

    void onMixingError(int err);

    void onMixingFinished();
}
