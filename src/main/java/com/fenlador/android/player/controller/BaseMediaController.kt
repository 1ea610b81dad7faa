package com.fenlador.android.player.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import java.util.Formatter
import java.util.Locale

/**
 * Base [ControllerView] that provides default behaviour:
 *
 * - Inflate the layout resource [getControllerLayoutId] into this view and attach it to the anchor view.
 * - Play/pause button wired to [MediaPlayerControl]
 * - SeekBar seek on change; update on 1 second tick
 * - Tap to toggle visibility; auto-hide after [showTimeout] ms when it is non-zero
 * - [updatePlayState] icon update; [fadeOut] animated hide
 *
 * Subclasses must:
 * 1. Implement [getControllerLayoutId] to point at their own layout.
 * 2. Override [onPlayingChanged] to update the play/pause icon.
 * 3. Override [onTimeUpdated] to update the time display.
 * 4. Optionally override [onProgressUpdate] for SeekBar progress updates.
 * 5. Optionally override [onViewInflated] to cache additional views after inflation.
 */
abstract class BaseMediaController(
    context: Context,
    private var showTimeout: Int = 0,
) : FrameLayout(context), ControllerView {

  // ── Media reference ─────────────────────────────────────────

  private var player: MediaPlayerControl? = null

  protected var mPlayer: MediaPlayerControl?
    get() = player
    set(value) { player = value }

  // ── View references ─────────────────────────────────────────

  private var controllerView: View? = null
  private var anchorView: View? = null

  // ── State ───────────────────────────────────────────────────

  private var showing = false
  private var dragging = false
  private var maxPosition = 0

  // ── Handlers ────────────────────────────────────────────────

  private val hideRunnable = Runnable { fadeOut() }
  private val progressRunnable = object : Runnable {
    override fun run() {
      val position = updateProgress()
      if (!dragging && isShowing() && player?.isPlaying == true) {
        // Schedules the next tick on the next whole second of playback, e.g. position 2350 gives a
        // 650 ms delay. Ticking stops while dragging, hidden or paused.
        postDelayed(this, 1000L - (position % 1000))
      }
    }
  }

  // ── Abstract / override points ──────────────────────────────

  /**
   * Return the layout resource ID to inflate for this controller.
   */
  abstract fun getControllerLayoutId(): Int

  /**
   * Hook called after [controllerView] is inflated.
   * Override to cache additional view references.
   */
  open fun onViewInflated(view: View) {}

  /**
   * Called when the playing state changes (play or pause).
   * Override to update play/pause button icon.
   */
  open fun onPlayingChanged(isPlaying: Boolean) {}

  /**
   * Called whenever the playback progress changes.
   * Override to update SeekBar / progress indicators.
   */
  open fun onProgressUpdate(progressMs: Long) {}

  /**
   * Called whenever the time display needs updating.
   * Override to refresh the time text view(s).
   */
  open fun onTimeUpdated(currentTimeText: String, durationText: String) {}

  // ── Click handlers ──────────────────────────────────────────

  protected val mPauseListener = android.view.View.OnClickListener {
    togglePlayback()
    show(showTimeout)
  }

  protected val mSeekListener = object : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
      // Keeps the controller up for an hour while dragging. show posts a tick, so dragging is set
      // and the tick removed afterwards.
      show(3600000)
      dragging = true
      removeCallbacks(progressRunnable)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      if (!fromUser) return
      val duration = player!!.duration.toLong()
      // Reads progress on a 0..1000 scale, so 500 of a 60000 ms track seeks to 30000. Long avoids
      // overflow once duration exceeds about 2147483 ms.
      val newPosition = duration * progress / 1000L
      player?.seekTo(newPosition.toInt())
      // Raising or lowering maxPosition to the seek target lets updateProgress show the new spot
      // straight away.
      maxPosition = newPosition.toInt()
      onTimeUpdated(formatTime(newPosition.toInt()), formatTime(duration.toInt()))
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
      // Must be cleared before updateProgress, which returns 0 without updating while dragging.
      dragging = false
      updateProgress()
      updatePlayState()
      show(showTimeout)
      post(progressRunnable)
    }
  }

  private val mSkipForwardListener = android.view.View.OnClickListener {
    val newPos = player!!.currentPosition + DEFAULT_SKIP_FORWARD
    player?.seekTo(newPos)
    maxPosition = newPos
    updateProgress()
    show(showTimeout)
  }

  private val mSkipBackwardListener = android.view.View.OnClickListener {
    val newPos = player!!.currentPosition - DEFAULT_SKIP_BACKWARD
    player?.seekTo(newPos)
    maxPosition = newPos
    updateProgress()
    show(showTimeout)
  }

  init {
    setupFocus()
  }

  private var formatBuilder: StringBuilder? = StringBuilder()
  /**
   * Formatter appends to formatBuilder, so formatTime clears it first. Both initialize after the
   * init block, so nothing called from init may format time.
   */
  private var formatter: Formatter? = Formatter(formatBuilder, Locale.getDefault())

  // ── Helpers ──────────────────────────────────────────────────

  private fun togglePlayback() {
    if (player?.isPlaying == true) {
      player?.pause()
    } else {
      // Restart from the beginning once playback has finished
      if (player?.isCompleted() == true) {
        player?.seekTo(0)
        // Resetting maxPosition stops the restarted playback being shown pinned at the old end
        // position.
        maxPosition = 0
      }
      player?.start()
    }
  }

  private fun setupFocus() {
    isFocusable = true
    isFocusableInTouchMode = true
    // Children get focus first. This view still takes keys for dispatchKeyEvent.
    descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    requestFocus()
  }

  private fun inflateControllerView(): View? {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Passing this as root attaches the layout here and returns this view, not the layout's own
    // root.
    val view: View? = inflater.inflate(getControllerLayoutId(), this)
    controllerView = view
    if (view != null) onViewInflated(view)
    return controllerView
  }

  private fun formatTime(milliseconds: Int): String {
    val seconds = milliseconds / 1000
    val s = seconds % 60
    val m = (seconds / 60) % 60
    val h = seconds / 3600
    formatBuilder!!.setLength(0)
    // 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
    return if (h > 0) {
      formatter!!.format("%d:%02d:%02d", h, m, s).toString()
    } else {
      formatter!!.format("%02d:%02d", m, s).toString()
    }
  }

  private fun updateProgress(): Int {
    if (player == null || dragging) return 0
    var position = player?.currentPosition ?: 0
    val duration = player?.duration ?: 0
    // maxPosition keeps the shown position from moving backwards, including to a pre-seek position
    // reported before a seek lands.
    if (position < maxPosition) {
      position = maxPosition
    }
    maxPosition = position
    // Treat the last 5% as finished
    if (position.toFloat() / duration > 0.95f) {
      position = duration
    }
    if (duration > 0) {
      // Long arithmetic avoids Int overflow. Progress runs 0..1000, e.g. 30000 of 60000 ms gives
      // 500.
      val requestedProgress = 1000L * position / duration
      onProgressUpdate(requestedProgress)
    }
    onBufferPercent(player?.bufferPercentage ?: 0)
    onTimeUpdated(formatTime(position), formatTime(duration))
    return position
  }

  private fun toggleVisibility() {
    if (showing) fadeOut() else show(showTimeout)
  }

  /**
   * Called when buffer percent is available.
   * Default implementation does nothing (no built-in buffer bar in base).
   */
  open fun onBufferPercent(percent: Int) {}

  // ── Key event handling ─────────────────────────────────────

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val keyCode = event.keyCode
    // Only the first down counts. Repeats and up events of handled keys are still consumed.
    val isDown = event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN

    when (keyCode) {
      KeyEvent.KEYCODE_HEADSETHOOK,
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
      KeyEvent.KEYCODE_SPACE -> {
        if (isDown) {
          togglePlayback()
          show(showTimeout)
        }
        return true
      }
      KeyEvent.KEYCODE_MEDIA_PLAY -> {
        if (isDown) {
          if (!player!!.isPlaying) {
            if (player?.isCompleted() == true) maxPosition = 0
            player?.start()
            updatePlayState()
            show(showTimeout)
          }
        }
        return true
      }
      KeyEvent.KEYCODE_MEDIA_STOP,
      KeyEvent.KEYCODE_MEDIA_PAUSE -> {
        if (isDown) {
          if (player!!.isPlaying) {
            player!!.pause()
            updatePlayState()
            show(showTimeout)
          }
        }
        return true
      }
      KeyEvent.KEYCODE_VOLUME_DOWN,
      KeyEvent.KEYCODE_VOLUME_UP,
      KeyEvent.KEYCODE_VOLUME_MUTE,
      KeyEvent.KEYCODE_CAMERA -> {
        // Volume and camera keys pass through without restarting the hide timer.
        return super.dispatchKeyEvent(event)
      }
      KeyEvent.KEYCODE_BACK,
      KeyEvent.KEYCODE_MENU -> {
        if (isDown) fadeOut()
        return true
      }
      else -> {
        // Any other key restarts the hide timer before normal dispatch.
        show(showTimeout)
      }
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * Sync the play/pause button icon with the current playing state.
   */
  protected fun updatePlayState() {
    onPlayingChanged(player?.isPlaying == true)
  }

  // ── ControllerView contract ──────────────────────────────────

  final override fun isShowing(): Boolean = showing

  override fun setMediaPlayer(mp: MediaPlayerControl?) {
    player = mp
  }

  override fun onCompletion() {
    updatePlayState()
  }

  override fun onPause() {
    updatePlayState()
  }

  override fun onStart() {}

  override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
    when (event.action) {
      android.view.MotionEvent.ACTION_DOWN -> toggleVisibility()
      android.view.MotionEvent.ACTION_CANCEL -> fadeOut()
    }
    // Consumes every touch so the ACTION_DOWN toggle always fires.
    return true
  }

  override fun onTrackballEvent(ev: android.view.MotionEvent): Boolean {
    show(showTimeout)
    // Returns false so the trackball event continues to other handlers.
    return false
  }

  override fun setAnchorView(view: View?) {
    maxPosition = 0
    // Inflates and attaches only once. Later calls only reset maxPosition and keep the first
    // anchor.
    if (controllerView != null) return

    anchorView = view
    removeAllViews()
    inflateControllerView()

    // The anchor must be a non-null ViewGroup.
    val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    (anchorView as ViewGroup).addView(controllerView, params)
  }

  override fun onMediaReady() {}

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Shows without scheduling a hide.
    show(0)
  }

  // ── Show / hide ─────────────────────────────────────────────

  override fun show() {
    show(showTimeout)
  }

  override fun showIfHidden() {
    if (showing) {
      return
    }
    show()
  }

  override fun showIfHiddenOnLayout() {
    if (showing) {
      return
    }
    show()
  }

  override fun showIfHiddenOnAttach() {
    if (showing) {
      return
    }
    show()
  }

  override fun fadeOut() {
    animate()
        .alpha(0f)
        .setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator?) {
            animation?.removeAllListeners()
            visibility = GONE
            // showing stays true until the fade ends, so a tap mid-fade calls fadeOut again.
            showing = false
          }
        })
        .start()
  }

  override fun show(timeout: Int) {
    // Becomes visible only after an anchor is set. Icon and tick updates run regardless.
    animate().cancel()
    if (!showing && anchorView != null) {
      visibility = View.VISIBLE
      alpha = 1f
      updateProgress()
      showing = true
    }
    updatePlayState()
    post(progressRunnable)
    // Zero schedules no auto-hide.
    if (timeout != 0) {
      removeCallbacks(hideRunnable)
      postDelayed(hideRunnable, timeout.toLong())
    }
  }

  companion object {
    private const val DEFAULT_SKIP_FORWARD = 15000
    private const val DEFAULT_SKIP_BACKWARD = 5000
  }
}
