/*
 * Adapts AgoraAudioEngine to the AudioRoomController and AudioMixer interfaces. join replaces the
 * engine wrapper with a new one; until then, and after release, every call is ignored or returns a
 * default of 0 or false. Listeners set before join are dropped, since they are forwarded only to
 * an existing wrapper.
 */
package cn.fenlador.chatroom.audio.agora;

import cn.fenlador.chatroom.audio.AudioEventListener;
import cn.fenlador.chatroom.audio.AudioMixer;
import cn.fenlador.chatroom.audio.AudioMixingListener;
import cn.fenlador.chatroom.audio.AudioRoomController;
import cn.fenlador.chatroom.audio.JoinCallback;
import cn.fenlador.chatroom.audio.VolumeListener;

public class LocalAudioPlayer implements AudioRoomController, AudioMixer {

    private AgoraAudioEngine engine;

    public LocalAudioPlayer() { }

    @Override
    public void join(String channel, String profile, JoinCallback joinCallback) {
        // A fresh wrapper per join, so mute, role, mixing state and the volume listener from an
        // earlier wrapper do not carry over.
        engine = new AgoraAudioEngine();
        engine.join(channel, profile, joinCallback);
    }

    public void setRemoteMuted(boolean muted) {
        if (engine == null) {
            return;
        }
        engine.setRemoteMuted(muted);
    }

    @Override
    public void resetMixing() {
        // Acts only while a mix is playing; a paused mix has mixingPlaying false and is left as it
        // is.
        if (engine == null || !engine.isMixingPlaying()) {
            return;
        }
        engine.stopMixing();
        engine.resetState();
    }

    @Override
    public void leave() {
        if (engine == null) {
            return;
        }
        // Switches to audience and stops mixing but stays in the channel; only release leaves it.
        engine.setBroadcasterRole(false);
        stopMixing();
    }

    public void pauseMixing() {
        if (engine != null) {
            engine.pauseMixing();
        }
    }

    public void stopMixing() {
        if (engine != null) {
            engine.stopMixing();
        }
    }

    public void resumeMixing() {
        if (engine != null) {
            engine.resumeMixing();
        }
    }

    @Override
    public void setBroadcaster() {
        if (engine == null) {
            return;
        }
        engine.setBroadcasterRole(true);
    }

    public int getMixingVolume() {
        return engine != null ? engine.getMixingVolume() : 0;
    }

    public int getMixingPosition() {
        return engine != null ? engine.getMixingPosition() : 0;
    }

    @Override
    public void setMute(boolean mute) {
        if (engine == null) {
            return;
        }
        engine.setMute(mute);
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        if (engine != null) {
            engine.setVolumeListener(volumeListener);
        }
    }

    public void startMixing(String file, boolean loop, boolean loopback, AudioMixingListener mixingListener) {
        if (engine != null) {
            // A null listener keeps whatever listener the wrapper already holds.
            if (mixingListener != null) {
                engine.setMixingListener(mixingListener);
            }
            engine.startMixing(file, loopback, loop);
        }
    }

    public void setMixingVolume(int volume) {
        if (engine != null) {
            engine.setMixingVolume(volume);
        }
    }

    /**
     * The listener is ignored.
     */
    @Override
    public void setEventListener(AudioEventListener eventListener) {

    }

    @Override
    public void release() {
        if (engine == null) {
            return;
        }
        // Mixing is stopped and the volume listener detached while the engine still exists, then
        // the channel is left and the wrapper dropped so later calls become no-ops.
        resetMixing();
        setVolumeListener(null);
        engine.leaveChannel();
        engine = null;
    }

    @Override
    public boolean isMute() {
        if (engine == null) {
            return false;
        }
        return engine.isMuted();
    }
}
