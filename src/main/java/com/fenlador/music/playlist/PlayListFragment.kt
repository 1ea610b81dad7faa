/*
 * Bottom-sheet playlist screen that ties the MusicPlayer2 singleton to a list, transport buttons,
 * a volume bar and a play-mode button. initView wires every widget, then subscribes to
 * loadPlayList. Its result fills the adapter, or swaps in the lazily inflated empty view when the
 * list is empty. After each player command, updatePlayButton repaints the play icon and redraws
 * all rows so the highlight matches the current track. A completion callback is set on the player
 * in initView and cleared in onDestroyView, so the singleton only calls back while the view
 * exists.
 */
package com.fenlador.music.playlist

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.dialog.BaseBottomSheetFragment
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SimpleSubscriber
import com.fenlador.music.MusicCallback
import com.fenlador.music.MusicHostActivity
import com.fenlador.music.MusicPlayer2
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.music.playsettings.PlayModeSettings
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class PlayListFragment : BaseBottomSheetFragment() {

    private lateinit var playListAdapter: PlayListAdapter
    /**
     * Inflated from the vs_empty stub on first show and then cached, since a ViewStub can inflate
     * only once; null until then.
     */
    private var emptyView: View? = null
    /**
     * Last applied play mode, read from PlayModeSettings at start and advanced modulo 3 by the
     * mode button.
     */
    private var playStyle = 0

    override fun getLayoutId(): Int {
        return R.layout.music_fragment_play_list
    }

    override fun initView() {

        rootView.findViewById<ImageButton>(R.id.btn_add_music).setOnClickListener { v -> MusicHostActivity.start(context) }
        // Starts with no data; rows arrive through setNewData once loadPlayList emits.
        playListAdapter = PlayListAdapter(null)
        playListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        rootView.findViewById<RecyclerView>(R.id.rv_play_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.rv_play_list).adapter = playListAdapter
        // 不会变大小，可以优化
        rootView.findViewById<RecyclerView>(R.id.rv_play_list).setHasFixedSize(true)
        // Tapping the current track toggles pause and play; tapping another track makes it
        // current, repaints, then starts it. The bounds check drops clicks whose position no
        // longer exists in the data.
        playListAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0 && position < adapter.data.size) {
                val music = adapter.data[position] as Music

                if (MusicPlayer2.getInstance().isCurrent(music)) {
                    if (MusicPlayer2.getInstance().isPlaying) pausePlayback() else play()
                } else {
                    MusicPlayer2.getInstance().updateCurrentMusic(music)
                    refreshPlayState()
                    play()
                }
            }
        }
        // Only the delete button is registered as a child click in the adapter. The track is
        // removed from the player first, then the row at the same position is removed from the
        // adapter.
        playListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position >= 0 && position < adapter.data.size) {
                val music = adapter.data[position] as Music
                if (view.id == R.id.btn_delete) {
                    MusicPlayer2.getInstance().removeMusic(music)
                    playListAdapter.remove(position)
                }
            }
        }

        // For an empty list the player's current track is reset to null. Otherwise a missing
        // current track defaults to the first entry, and the list repaints and scrolls to
        // currentIndex.
        register(MusicPlayer2.getInstance().loadPlayList()
                .subscribeWith(object : SimpleSubscriber<List<Music>>() {
                    override fun onNext(t: List<Music>?) {
                        if (t != null) {
                            if (t.isEmpty()) {
                                setEmptyViewVisible()
                                playListAdapter.setNewData(t)
                                MusicPlayer2.getInstance().setCurrentMusic(null)
                            } else {
                                setEmptyViewVisible(false)
                                playListAdapter.setNewData(t)

                                if (MusicPlayer2.getInstance().getCurrentMusic() == null) MusicPlayer2.getInstance().setCurrentMusic(t[0])
                                refreshPlayState()

                                rootView.findViewById<RecyclerView>(R.id.rv_play_list).scrollToPosition(MusicPlayer2.getInstance().currentIndex)
                            }
                        }

                        // This also runs for a null list, which shows a count of 0.
                        rootView.findViewById<TextView>(R.id.txv_title_play_list).text = ResourceUtils.getString(R.string.music_play_list, if (t == null) 0 else t.size)
                    }
                }))

        rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_prev).setOnClickListener { v ->
            MusicPlayer2.getInstance().playPrevious()
            refreshPlayState()
        }
        rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_play).setOnClickListener { v -> if (MusicPlayer2.getInstance().isPlaying) pausePlayback() else play() }
        rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_next).setOnClickListener { v ->
            MusicPlayer2.getInstance().playNext()
            refreshPlayState()
        }
        rootView.findViewById<ImageView>(R.id.iv_volume).setOnClickListener { v ->
            MusicPlayer2.getInstance().toggleMute()
            updateVolumeIcon()
        }
        // updateVolumeIcon sets progress in code, which re-enters this listener with fromUser
        // false; the fromUser check keeps those changes from being sent to the player again. While
        // muted, every drag refreshes the icon; while unmuted, only reaching 0 does.
        rootView.findViewById<SeekBar>(R.id.sb_volume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    if (MusicPlayer2.getInstance().isMuted) {
                        MusicPlayer2.getInstance().setVolume(progress)
                        updateVolumeIcon()
                    } else {
                        MusicPlayer2.getInstance().setVolume(progress)
                        if (progress == 0) {
                            updateVolumeIcon()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Set from engineVolume here, but updateVolumeIcon at the end of initView then overwrites
        // it with 0 when muted, or with getVolume otherwise.
        rootView.findViewById<SeekBar>(R.id.sb_volume).progress = MusicPlayer2.getInstance().engineVolume

        // 设置默认播放模式
        playStyle = PlayModeSettings.getInstance().getCyclicalPatterns()
        applyPlayStyle(playStyle)

        // applyPlayStyle resets playStyle to the applied mode, so clicks cycle 0, 1, 2, 0. From 2,
        // the increment gives 3, and 3 % 3 = 0.
        rootView.findViewById<Button>(R.id.btn_play_style).setOnClickListener { v ->
            playStyle++
            val style = playStyle % 3
            applyPlayStyle(style)
        }

        MusicPlayer2.getInstance().setListener(object : MusicCallback {
            override fun onComplete() {
                // View.post queues the refresh to run on the UI thread.
                this@PlayListFragment.rootView.post { this@PlayListFragment.refreshPlayState() }
            }
        })

        updatePlayButton()
        updateVolumeIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback so the player no longer reaches this fragment's destroyed view.
        MusicPlayer2.getInstance().setListener(null)
    }

    // 0: sequence, 1: single-track loop, 2: random
    private fun applyPlayStyle(style: Int) {
        // A mode outside 0 to 2 matches no branch, so the button keeps its look, but the value is
        // still stored and saved below.
        when (style) {
            1 -> {
                rootView.findViewById<Button>(R.id.btn_play_style).setCompoundDrawablesWithIntrinsicBounds(R.drawable.music_play_recycle, 0, 0, 0)
                rootView.findViewById<Button>(R.id.btn_play_style).text = ResourceUtils.getString(R.string.music_play_style, "单曲循环")
            }
            2 -> {
                rootView.findViewById<Button>(R.id.btn_play_style).setCompoundDrawablesWithIntrinsicBounds(R.drawable.music_play_random, 0, 0, 0)
                rootView.findViewById<Button>(R.id.btn_play_style).text = ResourceUtils.getString(R.string.music_play_style, "随机播放")
            }
            0 -> {
                rootView.findViewById<Button>(R.id.btn_play_style).setCompoundDrawablesWithIntrinsicBounds(R.drawable.music_play_sequence, 0, 0, 0)
                rootView.findViewById<Button>(R.id.btn_play_style).text = ResourceUtils.getString(R.string.music_play_style, "顺序播放")
            }
        }

        // Stored and persisted after the branch, so every call, including the initial one in
        // initView, writes the mode back to PlayModeSettings.
        playStyle = style
        PlayModeSettings.getInstance().setCyclicalPatterns(style)
    }

    private fun play() {
        // Hands off to togglePlay, then repaints the button and the rows.
        MusicPlayer2.getInstance().togglePlay()
        updatePlayButton()
    }

    private fun pausePlayback() {
        MusicPlayer2.getInstance().pause()
        updatePlayButton()
    }

    private fun refreshPlayState() {
        // Skips repainting when no track is current, which leaves the button as it was.
        if (MusicPlayer2.getInstance().getCurrentMusic() != null) {
            updatePlayButton()
        }
    }

    private fun updatePlayButton() {
        if (MusicPlayer2.getInstance().isPlaying) {
            rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_play).setImageResource(R.drawable.music_icon_pause)
        } else {
            rootView.findViewById<QMUIAlphaImageButton>(R.id.btn_play).setImageResource(R.drawable.music_icon_play)
        }

        // Rebinds every row so convert re-checks isCurrent and isPlaying for the highlight and the
        // playing icon.
        playListAdapter.notifyDataSetChanged()
    }

    private fun updateVolumeIcon() {
        // When muted, the mute icon shows and the bar is zeroed; otherwise the bar shows
        // getVolume.
        if (MusicPlayer2.getInstance().isMuted) {
            rootView.findViewById<ImageView>(R.id.iv_volume).setImageResource(R.drawable.music_icon_volume_mute)
            rootView.findViewById<SeekBar>(R.id.sb_volume).progress = 0
        } else {
            rootView.findViewById<ImageView>(R.id.iv_volume).setImageResource(R.drawable.music_icon_volume)
            rootView.findViewById<SeekBar>(R.id.sb_volume).progress = MusicPlayer2.getInstance().getVolume()
        }
    }

    /**
     * The stub is inflated only on the first request to show it. A hide request before that
     * returns early and leaves the volume panel, controller and list at their layout defaults.
     */
    private fun setEmptyViewVisible(visible: Boolean = true) {
        if (emptyView == null) {
            if (!visible) {
                return
            }
            emptyView = rootView.findViewById<ViewStub>(R.id.vs_empty).inflate()
            emptyView?.findViewById<Button>(R.id.btn_func)?.setOnClickListener(EmptyActionListener(emptyView ?: return))
        }

        // The empty view and the three playback sections are shown exclusively of each other.
        if (visible) {
            emptyView?.visibility = View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.cl_volume).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.cl_music_controller).visibility = View.GONE
            rootView.findViewById<RecyclerView>(R.id.rv_play_list).visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.cl_volume).visibility = View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.cl_music_controller).visibility = View.VISIBLE
            rootView.findViewById<RecyclerView>(R.id.rv_play_list).visibility = View.VISIBLE
        }
    }
}
