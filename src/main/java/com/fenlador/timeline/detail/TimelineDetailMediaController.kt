/*
 * Video controller for the timeline detail screen: it shows a progress bar while loading, shows
 * the play/pause button only while paused, and restarts playback on completion so the video loops.
 * A `loading` flag is set when the controller is laid out or attached and cleared in
 * `showIfHiddenOnAttach`. While it is set, play-state changes leave the views alone.
 */
package com.fenlador.timeline.detail

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import cn.fenlador.baselib.utils.ToastUtil

import com.fenlador.android.player.controller.BaseMediaController
import com.fenlador.timeline.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class TimelineDetailMediaController(context: Context) : BaseMediaController(context) {
    override fun getControllerLayoutId(): Int = R.layout.mc_timeline

    private var loading = false

    override fun showIfHiddenOnLayout() {
        loading = true
        findViewById<ProgressBar>(R.id.pb)?.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loading = true
        findViewById<ProgressBar>(R.id.pb)?.visibility = View.VISIBLE
    }

    /**
     * `showIfHidden` and `showIfHiddenOnAttach` both end loading mode and refresh the play state.
     */
    override fun showIfHidden() = showIfHiddenOnAttach()

    override fun showIfHiddenOnAttach() {
        loading = false
        updatePlayState()
    }

    override fun onCompletion() {
        mPlayer?.start()
    }

    override fun onPlayingChanged(playing: Boolean) {
        // After a 200 ms delay this reads the player's current state rather than `playing`, so
        // only the state at that moment is shown.
        findViewById<View>(R.id.btn_play_pause)?.postDelayed({
            if (loading) return@postDelayed
            if (mPlayer?.isPlaying == true) {
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.GONE
                findViewById<QMUIAlphaImageButton>(R.id.btn_play_pause)?.visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.GONE
                findViewById<QMUIAlphaImageButton>(R.id.btn_play_pause)?.visibility = View.VISIBLE
            }
        }, 200)
    }

    override fun onViewInflated(view: View) {
        // Taps anywhere on the root and on the button both go to the inherited pause listener.
        findViewById<ConstraintLayout>(R.id.cl_root)?.setOnClickListener(mPauseListener)
        findViewById<QMUIAlphaImageButton>(R.id.btn_play_pause)?.setOnClickListener(mPauseListener)
    }

    override fun onMediaReady() {
        ToastUtil.show("播放错误")
    }
}
