/*
 * Provides a hold-to-record voice widget with playback. Pressing the record button asks for
 * microphone permission and starts a MediaRecorderWrapper, and releasing it stops; clips under
 * five seconds are discarded and the widget resets. Two Handler runnables tick once per second to
 * show elapsed recording and playback time, and both use the shared duration field as their
 * measure. Playback goes through the AudioPlayer singleton, using either the fresh recording or a
 * path given to loadAudio. setupRecorder must run before any touch or detach, since it creates the
 * recorder and permission helper. Detaching disposes subscriptions, removes pending ticks,
 * releases the recorder and stops the player.
 */
package cn.fenlador.core.skill.apply

import android.Manifest
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import cn.fenlador.baselib.baseui.DisposableDelegate
import cn.fenlador.baselib.baseui.IDisposableManager
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.TimeUtil
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.util.AudioPlayer

import com.fenlador.android.record.MediaRecorderWrapper
import com.fenlador.android.record.RecordConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

import java.io.File

class RecordView : FrameLayout, IDisposableManager {

    /**
     * Created on the first register call; onDetachedFromWindow unregisters whatever was collected.
     */
    private var disposableDelegate: DisposableDelegate? = null

    /**
     * Set on touch down and cleared on touch up, before the async permission result arrives.
     * startRecording checks it, so a finger lifted before the grant never starts recording.
     */
    private var recording: Boolean = false

    /**
     * True only for a kept fresh recording or an existing file restored in setupRecorder; it
     * selects audioSavePath over playPath for playback.
     */
    private var hasRecording: Boolean = false

    /**
     * Length in milliseconds, counted in whole-second steps by the recording ticker or set from
     * seconds in setup or loadAudio.
     */
    private var duration: Int = 0

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for a view is
     * the main thread.
     */
    private var handler: Handler = Handler()

    private lateinit var rxPermissions: RxPermissions

    private val recordingTicker: RecordingTicker

    private val playbackTicker: PlaybackTicker

    private lateinit var audioSavePath: String

    /**
     * Playback position in milliseconds, advanced by the playback ticker.
     */
    private var position = 0

    private var playPath: String = ""

    private lateinit var mediaRecorder: MediaRecorderWrapper

    val recordTime: Int
        get() = duration / 1000

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_record_view, this)
        recordingTicker = RecordingTicker()
        playbackTicker = PlaybackTicker()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_record_view, this)
        recordingTicker = RecordingTicker()
        playbackTicker = PlaybackTicker()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        disposableDelegate?.unregister()
        // Requires setupRecorder to have initialized mediaRecorder.
        mediaRecorder.release()
        AudioPlayer.getInstance().stop()
    }

    override fun register(disposable: Disposable) {
        if (disposableDelegate == null) {
            disposableDelegate = DisposableDelegate()
        }
        disposableDelegate?.register(disposable)
    }

    // Advances the recording time once per second while recording.
    private inner class RecordingTicker : Runnable {
        override fun run() {
            // The first tick fires one second after start, so duration counts only completed
            // seconds; it keeps rescheduling until showRecordedUi or resetUi removes it.
            duration += 1000
            showRecordTime(duration)
            handler.postDelayed(this, 1000)
        }
    }

    private fun startRecording() {
        // Skips the start if the touch already ended while the permission request was pending.
        if (!recording) {
            return
        }
        hasRecording = false
        findViewById<TextView>(R.id.txv_top).visibility = VISIBLE
        findViewById<ImageView>(R.id.btn_record).setImageResource(R.drawable.msg_voice_active)
        duration = 0
        showRecordTime(0)
        // Removing first keeps a second ticker from running in parallel and double-counting.
        handler.removeCallbacks(recordingTicker)
        handler.postDelayed(recordingTicker, 1000)
        mediaRecorder.start()
    }

    private fun stopRecording() {
        // This is reached when recording never started, for example when permission was denied, so
        // only the UI is reset.
        if (!mediaRecorder.isRecording) {
            resetUi()
            return
        }
        mediaRecorder.stopRecording()
        // Because duration steps by whole seconds, a 5.9 s hold gives 5000 and is kept, while a
        // 4.9 s hold gives 4000 and is discarded with a toast.
        if (duration < 5000) {
            ToastUtil.show("录音少于5秒，请重新录制。")
            resetUi()
            return
        }
        hasRecording = true
        showRecordedUi()
    }

    private fun togglePlayback() {
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stop()
            findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.msg_input_player)
            handler.removeCallbacks(playbackTicker)
            findViewById<TextView>(R.id.txv_top).text = "点击播放"
        } else {
            // A fresh recording plays from the save path, and audio from loadAudio plays from
            // playPath.
            if (hasRecording) {
                AudioPlayer.getInstance().setOnCompletionListener { mp -> resetPlayUi() }
                AudioPlayer.getInstance().play(audioSavePath)
            } else {
                AudioPlayer.getInstance().setOnCompletionListener { mp -> resetPlayUi() }
                AudioPlayer.getInstance().play(playPath)
            }
            findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.msg_input_voice_stop_play)
            // Restarts the position at zero, and the pending tick is cleared before reposting so
            // only one playback ticker runs.
            position = 0
            showPlayTime(0)
            handler.removeCallbacks(playbackTicker)
            handler.postDelayed(playbackTicker, 1000)
        }
    }

    // Advances the playback time once per second until the recorded length is reached.
    private inner class PlaybackTicker : Runnable {

        override fun run() {
            position += 1000
            showPlayTime(position)
            // With duration 7000, ticks at 1000 through 7000 run, and the seventh resets the play
            // controls. The completion listener may end it first.
            if (position >= duration) {
                resetPlayUi()
                return
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Swaps the record button for the play and record-again controls and stops the recording
     * ticker.
     */
    private fun showRecordedUi() {
        findViewById<ImageView>(R.id.btn_record).setImageResource(R.drawable.msg_input_audio)
        findViewById<ImageView>(R.id.btn_record).visibility = GONE
        handler.removeCallbacks(recordingTicker)
        findViewById<ImageView>(R.id.btn_play).visibility = VISIBLE
        findViewById<TextView>(R.id.txv_top).text = "点击播放"
        findViewById<TextView>(R.id.txv_top).visibility = VISIBLE
        findViewById<TextView>(R.id.txv_bottom).visibility = GONE
        findViewById<Button>(R.id.btn_record_again).visibility = VISIBLE
    }

    private fun resetPlayUi() {
        // Resets only the play controls; hasRecording and the chosen source are unchanged.
        handler.removeCallbacks(playbackTicker)
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.msg_input_player)
        findViewById<TextView>(R.id.txv_top).text = "点击播放"
    }

    private fun resetUi() {
        // Returns to the empty state, stopping playback and both tickers. It is used by
        // record-again, by short clips and after a recording that never started.
        AudioPlayer.getInstance().stop()
        hasRecording = false
        findViewById<ImageView>(R.id.btn_play).visibility = GONE
        findViewById<ImageView>(R.id.btn_play).setImageResource(R.drawable.msg_input_player)
        findViewById<Button>(R.id.btn_record_again).visibility = GONE
        findViewById<TextView>(R.id.txv_top).visibility = GONE
        findViewById<ImageView>(R.id.btn_record).visibility = VISIBLE
        findViewById<ImageView>(R.id.btn_record).setImageResource(R.drawable.msg_input_audio)
        findViewById<TextView>(R.id.txv_bottom).visibility = VISIBLE
        handler.removeCallbacks(playbackTicker)
        handler.removeCallbacks(recordingTicker)
    }

    @JvmOverloads
    fun setupRecorder(nestedScrollView: NestedScrollView, savePath: String, seconds: Int = 0) {
        audioSavePath = savePath
        val recordConfig = RecordConfig.create(audioSavePath)
        recordConfig.setMaxDuration(120 * 1000)
        mediaRecorder = MediaRecorderWrapper(recordConfig)
        val activity = MTActivityLifecycleCallbacks.getInstance().topActivity
        // The permission helper is built from the current top activity taken from the lifecycle
        // callbacks.
        rxPermissions = RxPermissions(activity)
        val file = File(audioSavePath)
        if (file.exists() && seconds > 0) {
            hasRecording = true
            duration = seconds * 1000
            showRecordedUi()
        }
        findViewById<ImageView>(R.id.btn_record).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops the scroll view from taking over the gesture, which would send CANCEL
                    // and end the recording mid-hold.
                    nestedScrollView.requestDisallowInterceptTouchEvent(true)
                    recording = true
                    // The subscription is registered so detaching disposes it.
                    register(rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe { aBoolean ->
                        if (aBoolean!!) {
                            startRecording()
                        } else {
                            ToastUtil.show("请开启录音权限")
                        }
                    })
                }
                // Both release and cancel end the recording the same way.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    nestedScrollView.requestDisallowInterceptTouchEvent(false)
                    recording = false
                    stopRecording()
                }
            }
            // Returning true consumes DOWN, which is needed to receive the later UP or CANCEL.
            true
        }
        findViewById<ImageView>(R.id.btn_play).setOnClickListener { v -> togglePlayback() }
        findViewById<Button>(R.id.btn_record_again).setOnClickListener { v -> resetUi() }
    }

    private fun showRecordTime(millSec: Int) {
        // Integer division drops any part of a second before formatting.
        findViewById<TextView>(R.id.txv_top).text = ResourceUtils.getString(R.string.format_record_time, TimeUtil.secToTime(millSec / 1000))
    }

    private fun showPlayTime(millSec: Int) {
        findViewById<TextView>(R.id.txv_top).text = ResourceUtils.getString(R.string.format_play_time, TimeUtil.secToTime(millSec / 1000))
    }

    fun hasRecording(): Boolean {
        return hasRecording
    }

    fun loadAudio(playPath: String?, seconds: Int) {
        // Null or empty paths and non-positive lengths are ignored. hasRecording stays unchanged,
        // so a loaded clip plays from playPath unless a fresh recording exists.
        if (playPath.isNullOrEmpty() || seconds <= 0) {
            return
        }
        this.playPath = playPath
        duration = seconds * 1000
        showRecordedUi()
    }
}
