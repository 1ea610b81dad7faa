/*
 * Wraps an Agora RtcEngine for a voice chat room. join lazily creates and configures the engine,
 * joins the channel with the local user's number as uid, and reports the outcome once through
 * JoinCallback. The anonymous event handler turns volume reports into VolumeListener calls and
 * mixing completion into AudioMixingListener calls. Mixing, mute and role state are kept in fields
 * next to the engine calls so queries can be answered and the right mixing callback chosen; calls
 * that check for a null engine do nothing before join or after leaveChannel.
 */
package cn.fenlador.chatroom.audio.agora;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.sp.SPUtil;
import cn.fenlador.chatroom.ChatRoomModule;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.audio.AudioMixingListener;
import cn.fenlador.chatroom.audio.JoinCallback;
import cn.fenlador.chatroom.audio.VolumeListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Agora 引擎封装类
 * <p>
 * 封装语聊房通用的音频功能，并将音量、混音等回调事件输出至应用层
 */
public class AgoraAudioEngine {
    private final String TAG = AgoraAudioEngine.class.getSimpleName();
    /**
     * Created by initEngine; set back to null by leaveChannel or by a failed creation.
     */
    private RtcEngine rtcEngine;
    /**
     * Pending join result; cleared after the first report so the callback fires at most once.
     */
    private JoinCallback joinCallback;
    private AudioMixingListener mixingListener;
    private VolumeListener volumeListener;
    private String mixingFile;
    /**
     * Snapshot taken in stopMixing and compared with mixingDuration to choose between stopped and
     * finished.
     */
    private int mixingPosition;
    /**
     * Read from the engine only after a successful startMixing; 0 until then and after resetState.
     */
    private int mixingDuration;
    private int mixingVolume;
    private boolean mixingPaused;
    private boolean mixingPlaying;
    private boolean muted;
    /**
     * Current role as last applied by setBroadcasterRole; it also gates unmuting in setMute.
     */
    private boolean broadcaster;
    /**
     * Used both as the join uid and in place of uid 0 in volume reports.
     */
    private int localUid;

    /**
     * The local uid is read once here, when the wrapper is constructed.
     */
    AgoraAudioEngine() {
        mixingFile = "";
        mixingPosition = 0;
        mixingDuration = 0;
        mixingPaused = false;
        mixingVolume = 0;
        localUid = NumberConvertUtils.toInt(ChatRoomUserHelper.getUserNo());
        muted = false;
        broadcaster = false;
    }

    /**
     * Handed to RtcEngine.create, so these overrides run as the SDK raises events.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.d(TAG, channel + "|" + uid + "|" + elapsed);
            if (joinCallback != null) {
                joinCallback.onJoinResult(0);
                joinCallback = null;
            }
            // Audio is routed to the speakerphone after every successful join.
            setSpeakerphone(true);
        }

        public void onError(int err) {
            super.onError(err);
        }

        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            Log.d(TAG, stats.toString());
        }

        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);

        }

        public void onConnectionLost() {
            super.onConnectionLost();

        }

        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers != null && volumeListener != null) {
                for (AudioVolumeInfo volumeInfo : speakers) {
                    // Converts raw volume to 20*log10; under 20 means a raw volume below 10, e.g.
                    // volume 10 gives 20 and is kept, 9 gives about 19.1 and is skipped, and 0
                    // gives negative infinity and is skipped.
                    double power = Math.log10(volumeInfo.volume) * 20;
                    if (power < 20) {
                        continue;
                    }
                    // uid 0 stands for the local user
                    if (volumeInfo.uid == 0) {
                        volumeInfo.uid = localUid;
                    }
                    volumeListener.onSpeaking(volumeInfo.uid);
                }
            }
        }

        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();

            if (mixingListener != null) {
                mixingListener.onMixingFinished();
            }
        }
    };

    private boolean isMixingPaused() {
        return mixingPaused;
    }

    /**
     * On failure the listener gets error code 0, not the SDK's return value; the same holds for
     * resume, stop and start.
     */
    void pauseMixing() {
        int ret = rtcEngine.pauseAudioMixing();
        if (ret == 0) {
            mixingPaused = true;
            mixingPlaying = false;

            if (mixingListener != null) {
                mixingListener.onMixingPaused();
            }
        } else {
            Log.d(TAG, "pause mixing failed");

            if (mixingListener != null) {
                mixingListener.onMixingError(0);
            }
        }
    }

    /**
     * Clears only file, position and duration; the playing and paused flags and the volume are
     * left unchanged.
     */
    void resetState() {
        mixingFile = "";
        mixingPosition = 0;
        mixingDuration = 0;
    }

    void resumeMixing() {
        int ret = rtcEngine.resumeAudioMixing();
        if (ret == 0) {
            mixingPlaying = true;
            mixingPaused = false;

            if (mixingListener != null) {
                mixingListener.onMixingResumed();
            }
        } else {
            Log.d(TAG, "resume mixing failed");

            if (mixingListener != null) {
                mixingListener.onMixingError(0);
            }
        }
    }

    void stopMixing() {
        if (rtcEngine == null) {
            return;
        }
        // The position is read before the engine stops. With duration 180000 and position 60000
        // the listener gets onMixingStopped; at 180000 it gets onMixingFinished, as it does for
        // any position when duration is still 0.
        mixingPosition = getMixingPosition();

        int ret = rtcEngine.stopAudioMixing();
        if (ret == 0) {
            mixingPaused = false;
            mixingPlaying = false;

            if (mixingListener != null) {
                if (mixingPosition < mixingDuration) {
                    mixingListener.onMixingStopped();
                } else {
                    mixingListener.onMixingFinished();
                }
            }
        } else {
            Log.d(TAG, "stop mixing failed");

            if (mixingListener != null) {
                mixingListener.onMixingError(0);
            }
        }
    }

    /**
     * Does nothing when the role is unchanged or there is no engine. Playback volume is dropped to
     * 0 for the switch and brought back to 100 by a 200 ms timer, not to any earlier level.
     */
    public void setBroadcasterRole(boolean value) {
        if (rtcEngine == null) {
            return;
        }
        if (broadcaster == value) {
            return;
        }
        rtcEngine.adjustPlaybackSignalVolume(0);
        if (value) {
            // broadcaster
            rtcEngine.setClientRole(1);
        } else {
            // audience
            rtcEngine.setClientRole(2);
        }
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeWith(new SimpleObserver<Long>() {
            @Override
            public void onNext(@Nullable Long aLong) {
                // The engine may have been released during the delay, so it is checked again.
                if (rtcEngine != null) {
                    rtcEngine.adjustPlaybackSignalVolume(100);
                }
            }
        });
        broadcaster = value;
    }

    /**
     * Applied straight to the engine and not recorded in any field.
     */
    public void setRemoteMuted(boolean muted) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.muteAllRemoteAudioStreams(muted);
    }

    public boolean isMuted() {
        return muted;
    }

    boolean isMixingPlaying() {
        return mixingPlaying;
    }

    /**
     * The engine reference is dropped even when leaving fails; returns false when there was no
     * engine or the SDK returned non-zero.
     */
    public boolean leaveChannel() {
        int ret = -1;
        if (rtcEngine != null) {
            ret = rtcEngine.leaveChannel();
        }
        rtcEngine = null;
        return ret == 0;
    }

    /**
     * Callers must have checked for an engine; returns false on any non-zero SDK result.
     */
    private boolean setLocalMute(boolean muted) {
        int ret = rtcEngine.muteLocalAudioStream(muted);
        if (ret != 0) {
            Log.d(TAG, "adjustRecordingSignalVolume failed");

            return false;
        }
        return true;
    }

    /**
     * Any failure to create the engine is reported as -1. The callback is stored before
     * joinChannel so onJoinChannelSuccess can find it.
     */
    public void join(String channel, String profile, JoinCallback joinCallback) {
        Log.d(TAG, channel);

        initEngine(profile);
        if (rtcEngine == null) {
            Log.d(TAG, "engine not created, join skipped");
            if (joinCallback != null) {
                joinCallback.onJoinResult(-1);
            }
            return;
        }

        this.joinCallback = joinCallback;
        // Reached only when initEngine has created the engine.
        int ret = rtcEngine.joinChannel(null, channel, "", localUid);
        // A negative result means joining failed; report it right away
        if (this.joinCallback != null && ret < 0) {
            this.joinCallback.onJoinResult(ret);
            this.joinCallback = null;
        }
    }

    int getMixingVolume() {
        return mixingVolume;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * Muting is always attempted, but unmuting only as broadcaster: an audience member who is
     * muted and calls setMute(false) stays muted. The flag changes only when the SDK call
     * succeeds.
     */
    public void setMute(boolean value) {
        if (value || broadcaster) {
            if (rtcEngine == null) {
                return;
            }
            if (value) {
                if (setLocalMute(true)) {
                    muted = true;
                }
            } else {
                if (setLocalMute(false)) {
                    muted = false;
                }
            }
        }
    }

    int getMixingPosition() {
        if (rtcEngine == null) {
            return 0;
        }
        return rtcEngine.getAudioMixingCurrentPosition();
    }

    public boolean setSpeakerphone(Boolean speaker) {
        if (rtcEngine == null) {
            return false;
        }
        int ret = rtcEngine.setEnableSpeakerphone(speaker);
        return ret == 0;
    }

    /**
     * Runs only when no engine exists, so the profile passed to a later join is ignored until the
     * engine is cleared. setMixingVolume(100) works here because rtcEngine is already assigned.
     * Profile "1", "3" and any other value each select their own audio profile; the emulator flag
     * adds the bypass parameter only outside profile "1". On any exception the engine is destroyed
     * and nulled so join reports -1.
     */
    private void initEngine(String profile) {
        if (rtcEngine == null) {
            Log.d(TAG, RtcEngine.getSdkVersion());
            try {
                rtcEngine = RtcEngine.create(ChatRoomModule.getAppContext(), "YOUR_AGORA_APP_ID", eventHandler);
                rtcEngine.enableAudioVolumeIndication(500, 3, true);
                rtcEngine.setChannelProfile(1);
                rtcEngine.setClientRole(2);
                rtcEngine.adjustPlaybackSignalVolume(100);
                rtcEngine.disableVideo();
                setMixingVolume(100);
                // Defaults to false when the preference was never written.
                boolean isEmulator = SPUtil.getFromDefaultSP("is_emulator", false);
                if (!TextUtils.isEmpty(profile) && profile.equals("1")) {
                    rtcEngine.setAudioProfile(2, 1);
                } else if (!TextUtils.isEmpty(profile) && profile.equals("3")) {
                    rtcEngine.setAudioProfile(4, 3);
                    if (isEmulator) {
                        rtcEngine.setParameters("{\"che.audio.bypass.apm\":true}");
                    }
                } else {
                    rtcEngine.setAudioProfile(2, 3);
                    if (isEmulator) {
                        rtcEngine.setParameters("{\"che.audio.bypass.apm\":true}");
                    }
                }
            } catch (Exception e) {
                RtcEngine.destroy();
                rtcEngine = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Argument order is loopback then loop, the reverse of AudioMixer.startMixing. A paused mix is
     * stopped first, so the listener sees its stopped or finished event before onMixingStarted.
     * loop selects a cycle count of -1, otherwise 1.
     */
    void startMixing(String file, boolean loopback, boolean loop) {
        if (rtcEngine == null) {
            return;
        }
        mixingFile = file;
        // 如果混音处于暂停状态，先停止再播放新的音乐
        if (isMixingPaused()) {
            stopMixing();
        }

        int ret = rtcEngine.startAudioMixing(mixingFile, loopback, false, loop ? -1 : 1);
        if (ret == 0) {
            mixingPlaying = true;
            mixingPaused = false;
            mixingDuration = getMixingDuration();
            if (mixingListener != null) {
                mixingListener.onMixingStarted();
            }
        } else {
            Log.d(TAG, "play mixing failed");
            mixingPlaying = false;

            if (mixingListener != null) {
                mixingListener.onMixingError(0);
            }
        }
    }

    /**
     * The stored volume changes only when an engine exists to apply it.
     */
    void setMixingVolume(int volume) {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.adjustAudioMixingVolume(volume);
        mixingVolume = volume;
    }

    int getMixingDuration() {
        if (rtcEngine == null) {
            return 0;
        }
        return rtcEngine.getAudioMixingDuration();
    }

    void setMixingListener(AudioMixingListener mixingListener) {
        this.mixingListener = mixingListener;
    }
}
