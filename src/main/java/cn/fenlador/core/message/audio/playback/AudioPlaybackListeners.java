/*
 * Serves only as a namespace for the playback callback interface and cannot be instantiated.
 */
package cn.fenlador.core.message.audio.playback;

/**
 * 语音播放的回调，都在主线程
 */
public final class AudioPlaybackListeners {

    private AudioPlaybackListeners() {
    }

    public interface PlaybackListener {

        /**
         * Fired once the player has actually started, not when play is requested.
         */
        void onPlayStart(AudioPlayable playable);

        // 已播放的毫秒数
        void onPlayProgress(AudioPlayable playable, long progressMs);

        // 播完、被停止或播放失败
        void onPlayEnd(AudioPlayable playable);
    }
}
