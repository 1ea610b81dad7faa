/*
 * Shows a full-screen preview of one video, reached by route path, with the video path and a
 * preview-only flag taken from the intent extras. onCreate injects those arguments first, makes
 * the status bar translucent, builds the player on a caching proxy URL with SimpleMediaController
 * attached, and then picks which toolbar actions to show. The complete and delete actions change
 * the shared selection repository, notify listeners and close the screen. The drag-dismiss chrome
 * fader listens only between onResume and onPause, and the player is released in onDestroy.
 */
package com.fenlador.album.preview.video

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.VideoCacheProxy
import cn.fenlador.baselib.widget.ElasticDragDismissFrameLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.R
import com.fenlador.album.selection.SelectionManager
import com.fenlador.android.player.AVOptions
import com.fenlador.android.player.IjkVideoView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlinx.android.synthetic.main.activity_album_preview_video.*

import android.os.Bundle

@Route(path = "/album/preview/video")
class VideoPreviewActivity: AppCompatActivity() {

    @Autowired
    @JvmField
    var videoPath: String = ""

    @Autowired
    @JvmField
    var previewOnly: Boolean = false

    /**
     * Created once in onCreate, then added to the drag frame in onResume and removed in onPause,
     * so it only reacts while the screen is in the foreground.
     */
    private lateinit var chromeFader: ElasticDragDismissFrameLayout.SystemChromeFader

    private fun setupPlayer() {
        val options = AVOptions().apply {
            this.setInteger("render_view", 1)
        }
        video_view.setAVOptions(options)
        val controller = SimpleMediaController(this@VideoPreviewActivity)
        video_view.setMediaController(controller)
        // The player reads through the cache proxy's URL for videoPath rather than the raw path.
        val videoUrl = VideoCacheProxy.instance.getProxyUrl(videoPath)
        video_view.setVideoPath(videoUrl)
        video_view.start()
    }

    override fun finish() {
        super.finish()
        // Running after super.finish gives every close path, including both action buttons, the
        // same exit animation.
        overridePendingTransition(R.anim.push_in_top, R.anim.pop_out_bottom)
    }

    fun initView() {
        // Preview-only hides both actions. Otherwise an empty currentItem offers complete, which
        // selects this video, and an existing item offers delete, which clears it.
        if (previewOnly) {
            btn_complete.visibility = View.GONE
            btn_delete.visibility = View.GONE
            fl_toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        } else if (SelectionManager.MediaRepository.getInstance().currentItem == null) {
            btn_complete.visibility = View.VISIBLE
            btn_delete.visibility = View.GONE
        } else {
            btn_complete.visibility = View.GONE
            btn_delete.visibility = View.VISIBLE
        }
        btn_back.setOnClickListener {
            onBackPressed()
        }
        btn_complete.setOnClickListener {
            SelectionManager.MediaRepository.getInstance().selectVideoByPath(videoPath)
            SelectionManager.MediaRepository.getInstance().notifySelectionCleared()
            finish()
        }
        btn_delete.setOnClickListener {
            SelectionManager.MediaRepository.getInstance().currentItem = null
            SelectionManager.MediaRepository.getInstance().notifySelectionCleared()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before setupPlayer and initView, so videoPath and previewOnly already
        // hold the extras when the player and buttons read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        setContentView(R.layout.activity_album_preview_video)
        chromeFader =
            ElasticDragDismissFrameLayout.SystemChromeFader(this)
        setupPlayer()
        initView()
    }

    override fun onDestroy() {
        video_view?.release(true)
        super.onDestroy()
    }

    override fun onPause() {
        draggableFrame.removeListener(chromeFader)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        draggableFrame.addListener(chromeFader)
    }
}
