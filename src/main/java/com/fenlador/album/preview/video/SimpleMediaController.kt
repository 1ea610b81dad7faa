/*
 * Drives a small video control overlay: its layout holds a seek bar, a play/pause button, two time
 * labels and a progress spinner, and the base controller calls back with buffer, progress, time
 * and play-state updates that are written straight onto those views. A loading flag is shared
 * across the callbacks. Attaching or a layout-time show sets it and reveals the spinner, while an
 * attach-time show clears it and refreshes play state.
 */
package com.fenlador.album.preview.video

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import cn.fenlador.baselib.utils.ToastUtil

import com.fenlador.album.R
import com.fenlador.android.player.controller.BaseMediaController

class SimpleMediaController : BaseMediaController {

    constructor(context: Context) : super(context, 2000)

    /**
     * While true, the delayed play-state check keeps the play icon even if the player reports
     * playing.
     */
    private var loading: Boolean = false

    override fun getControllerLayoutId(): Int {
        return R.layout.simple_media_controller
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loading = true
        findViewById<ProgressBar>(R.id.pb)?.visibility = View.VISIBLE
    }

    override fun onViewInflated(view: View) {
        findViewById<SeekBar>(R.id.sb_video)?.setOnSeekBarChangeListener(mSeekListener)
        findViewById<ImageButton>(R.id.btn_play_pause)?.setOnClickListener(mPauseListener)
    }

    /**
     * A plain show goes through the attach path, so it clears loading before refreshing play
     * state.
     */
    override fun showIfHidden() {
        showIfHiddenOnAttach()
    }

    override fun showIfHiddenOnLayout() {
        loading = true
        findViewById<ProgressBar>(R.id.pb)?.visibility = View.VISIBLE
    }

    override fun showIfHiddenOnAttach() {
        loading = false
        updatePlayState()
    }

    override fun onBufferPercent(percent: Int) {
        findViewById<SeekBar>(R.id.sb_video)?.secondaryProgress = percent
    }

    override fun onProgressUpdate(progress: Long) {
        findViewById<SeekBar>(R.id.sb_video)?.progress = progress.toInt()
    }

    override fun onTimeUpdated(currentTime: String, endTime: String) {
        findViewById<TextView>(R.id.txv_time_start)?.text = currentTime
        findViewById<TextView>(R.id.txv_time_end)?.text = endTime
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Refresh the play/pause icon a little later, once the player state has settled
        findViewById<ImageButton>(R.id.btn_play_pause)?.postDelayed({
            // Both branches hide the spinner and only the icon differs: loading false with a
            // playing player gives the pause icon, while loading true, a paused player or a null
            // mPlayer gives the play icon.
            if (!loading && mPlayer?.isPlaying == true) {
                findViewById<ImageButton>(R.id.btn_play_pause)?.setImageResource(R.drawable.icon_video_pause)
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.GONE
            } else {
                findViewById<ImageButton>(R.id.btn_play_pause)?.setImageResource(R.drawable.icon_video_play)
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.GONE
            }
        }, 200)
    }

    override fun onMediaReady() {
        ToastUtil.show("播放错误")
    }
}
