/*
 * Singleton that plays one audio URL at a time through a single MediaPlayer. play builds a new
 * player, releasing any current one first, and prepares it asynchronously. onPrepared then
 * notifies the controller listener and starts playback. On natural completion the completion
 * listener is called and the player is released. play also calls that listener when it interrupts
 * a track that is playing. Buffering progress and errors are only logged.
 */
package cn.fenlador.core.util;

import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener{

    private OnAudioControllerListener audioControllerListener;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    private AudioPlayer() {
    }

    private void startPlayer(String url) {
        try {
            // If setup fails, for example on a bad data source, the partly built player is
            // released and the field left null, so the next play starts fresh.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(mp -> {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
                // Releasing after completion makes isPlaying false and forces the next play to
                // build a new player.
                stop();
            });
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            // prepareAsync returns at once, and playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
        }
    }

    private static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            // Creates the shared instance on the first call.
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    private void releasePlayer() {
        try {
            // The field is nulled even if release throws, so later calls see no player.
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            mediaPlayer = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.e("tag", "percent:" + percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("tag", "onError--what:" + what + " extra--:" + extra);
        // Returning false makes MediaPlayer also invoke the completion callback, which notifies
        // completionListener and releases the player.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 音频开始播放
        if (audioControllerListener != null) {
            // The listener is told before playback starts.
            audioControllerListener.onAudioPrepared(mp);
        }
        mp.start();
    }

    public interface OnAudioControllerListener {

        void onAudioPrepared(MediaPlayer mp);
    }

    public void setOnAudioControllerListener(OnAudioControllerListener listener) {
        this.audioControllerListener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play(final String url) {
        if (this.mediaPlayer == null) {
            startPlayer(url);
            return;
        }
        // A player that is still preparing or paused is released without a completion callback.
        // Only an audible track reports completion here.
        if (this.mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
        releasePlayer();
        // After releasePlayer the field is null, so this recursive call goes straight to
        // startPlayer.
        play(url);
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        releasePlayer();
    }

    /**
     * Returns this so the listener can be chained with play.
     */
    public AudioPlayer setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
        return this;
    }
}
