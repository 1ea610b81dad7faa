// Plain stand-in for Agora voice SDK 3.x's engine (a device and its servers; the served SDK is native
// and does not load on the JVM). Joining, leaving, roles and mutes keep their state and answer as the
// SDK does (0, or a negative error code); the event handler hears of a join and a leave on the main
// thread, in the order they were asked for. No audio is captured or received, so no volume is
// reported. Audio mixing plays the file locally through MediaPlayer.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.util.Random;

public class RtcEngine {
    private static final int ERR_FAILED = -1, ERR_INVALID_ARGUMENT = -2, ERR_NOT_READY = -3, ERR_JOIN_CHANNEL_REJECTED = -17;
    private static RtcEngine instance;

    private IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private long joinedAt;
    private int channelProfile, clientRole = 1, audioProfile, audioScenario;
    private boolean localMuted, remoteMuted, speakerphone, videoEnabled = true;
    private int playbackVolume = 100, mixingVolume = 100, volumeInterval;
    private String parameters;
    private MediaPlayer mixer;
    private int mixingCyclesLeft;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static String getSdkVersion() {
        // This is a fixed string, whereas the SDK reports the version of the library actually
        // loaded.
        return "3.4.0";
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create needs a context and an app id");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        // one engine per app: a later create with a handler hands the events to it
        if (handler != null) instance.handler = handler;
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopAudioMixing();
            instance.channel = null;
            instance = null;
        }
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final int joinedUid = uid;
        // This is posted to the main looper, whereas the SDK calls its event handler on a worker
        // thread of its own.
        main.post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        stopAudioMixing();
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // The user count is always one, whereas the SDK counts the channel's users.
        stats.users = 1;
        channel = null;
        main.post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int setChannelProfile(int profile) {
        if (profile < 0 || profile > 2) {
            return ERR_INVALID_ARGUMENT;
        }
        channelProfile = profile;
        return 0;
    }

    /** 1 = broadcaster, 2 = audience. */
    public int setClientRole(int role) {
        if (role != 1 && role != 2) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setParameters(String json) {
        try {
            new JSONObject(json);
        } catch (Exception e) {
            return ERR_INVALID_ARGUMENT;
        }
        parameters = json;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // The interval is only stored and onAudioVolumeIndication is never called, although the
        // SDK reports at this interval when it is above zero.
        volumeInterval = interval;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        // The value is only stored, whereas the SDK switches the audio route between speaker and
        // earpiece.
        speakerphone = enabled;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    /** cycle: how many times to play the file, -1 without end. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty() || cycle == 0 || cycle < -1) {
            return ERR_INVALID_ARGUMENT;
        }
        stopAudioMixing();
        // The loopback and replace arguments are ignored and the file plays only on this device,
        // whereas the SDK mixes it into what the channel hears unless loopback is set.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setLooping(cycle == -1);
            player.setVolume(mixingVolume / 100f, mixingVolume / 100f);
            player.setOnCompletionListener(this::onMixingCycleEnd);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            return ERR_FAILED;
        }
        mixer = player;
        mixingCyclesLeft = cycle;
        return 0;
    }

    private void onMixingCycleEnd(MediaPlayer player) {
        if (player != mixer) {
            return;
        }
        if (mixingCyclesLeft > 1) {
            mixingCyclesLeft--;
            player.seekTo(0);
            player.start();
            return;
        }
        stopAudioMixing();
        handler.onAudioMixingFinished();
    }

    public int pauseAudioMixing() {
        if (mixer == null) {
            return ERR_NOT_READY;
        }
        mixer.pause();
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixer == null) {
            return ERR_NOT_READY;
        }
        mixer.start();
        return 0;
    }

    public int stopAudioMixing() {
        if (mixer != null) {
            mixer.release();
            mixer = null;
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        if (mixer != null) {
            mixer.setVolume(volume / 100f, volume / 100f);
        }
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mixer == null ? 0 : mixer.getCurrentPosition();
    }

    public int getAudioMixingDuration() {
        return mixer == null ? 0 : mixer.getDuration();
    }
}
