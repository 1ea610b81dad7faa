/*
 * Keeps the app-wide playback state for music and forwards commands to an attached MusicPlayer
 * engine. The state is the current track, the playlist with its shuffled index order, and the
 * playing, paused and muted flags. loadPlayList fills the playlist and a fresh shuffle order from
 * the database. selectNext, playPrevious and playNext then walk the list in stored or shuffled
 * order, depending on the play mode setting. Every engine call is null-safe, so commands issued
 * before setEngine only change the flags. togglePlay resumes after a pause and otherwise reloads
 * the current file through play.
 */
package com.fenlador.music

import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.utils.RxSchedulers
import com.fenlador.music.data.db.MusicDatabase
import com.fenlador.music.data.entity.Music
import com.fenlador.music.playlist.PlayListShuffler
import com.fenlador.music.playsettings.PlayModeSettings
import com.fenlador.preloader.CacheDirUtil
import com.fenlador.preloader.PreloadExecutor
import io.reactivex.Flowable

class MusicPlayer2 {

    private var engine: MusicPlayer? = null

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's lazy is synchronized by default, so
         * concurrent first calls share one instance.
         */
        private val lazyInstance = lazy {
            MusicPlayer2()
        }

        @JvmStatic
        fun getInstance(): MusicPlayer2 {
            return lazyInstance.value
        }
    }

    private var playing = false
    private var paused = false
    private var muted = false

    private var currentMusic: Music? = null

    private var playList: List<Music>? = null

    private var listener: MusicCallback? = null

    /**
     * Positions into playList, in the order used when the play mode is 2; replaced on every
     * playlist load.
     */
    private var shuffleOrder: List<Int>? = null

    //初始化临时的音效
    private var volume = 50

    /**
     * Restarts the engine without setting a new data source; togglePlay uses this after a pause.
     */
    private fun resume() {
        engine?.play()
        playing = true
        paused = false
    }


    fun setListener(listener: MusicCallback?) {
        this.listener = listener
    }

    /**
     * 获取当前的音乐
     */
    fun getCurrentMusic(): Music? {
        return currentMusic
    }

    /**
     * 移除歌曲
     */
    fun removeMusic(music: Music) {
        // If the removed track is current, playback stops and the next track is selected but not
        // started before the listener's onComplete fires.
        music.setInPlayList(false)
        if (isCurrent(music)) {
            stop()
            selectNext()
            listener?.onComplete()
        }
    }

    fun updateCurrentMusic(music: Music) {
        // For the same track paused is left as it is, so a later togglePlay can still resume
        // instead of reloading.
        if (music == currentMusic) {
            return
        }
        currentMusic = music
        paused = false
    }

    /**
     * 获取当前的音乐位置
     */
    val currentIndex: Int
        get() {
            // Matches by equals; if currentMusic is null or absent the loop runs out and the
            // result is the list size, and with no playlist it is 0.
            var i = 0
            if (playList != null) {
                for (music in playList!!) {
                    if (music == currentMusic) {
                        break
                    }
                    i++
                }
            }
            return i
        }

    fun setCurrentMusic(currentMusic: Music?) {
        this.currentMusic = currentMusic
    }

    /**
     * 选择下一首
     */
    fun selectNext() {
        if (playList == null || playList!!.isEmpty()) {
            return
        }
        // mode 2 follows the shuffled order
        if (PlayModeSettings.getInstance().getCyclicalPatterns() != 2) {
            // With [A, B, C] and C current, i stops at 3, which is out of range, so A is chosen;
            // an absent current track also runs i up to the size and picks the first track.
            var i = 0
            for (music in playList!!) {
                if (music == currentMusic) {
                    i++
                    break
                }
                i++
            }
            currentMusic = playList!![if (i < playList!!.size) i else 0]
        } else {
            // Copied to a local so the smart cast holds; with no shuffle order yet, the selection
            // is left unchanged.
            val shuffleIndices = shuffleOrder
            if (shuffleIndices != null) {
                // Same search over shuffled positions: with order [2, 0, 1] and playList[0]
                // current, i becomes 2, which gives playList[1].
                var i = 0
                for (index in shuffleIndices) {
                    if (playList!![index] == currentMusic) {
                        i++
                        break
                    }
                    i++
                }
                currentMusic = playList!![shuffleIndices[if (i < shuffleIndices.size) i else 0]]
            }
        }
    }

    /**
     * 加载播放列表
     */
    fun loadPlayList(): Flowable<List<Music>> {
        // The filter always returns true, so every emission passes; it stores each list and builds
        // a newly shuffled index order 0..n-1 before delivery.
        return MusicDatabase.getDatabase().musicDao().queryInPlaylist()
            .filter { musics ->
                setPlayList(musics)
                val indices = MutableList(musics.size) { it }
                PlayListShuffler.shuffle(indices)
                setShuffleOrder(indices)
                true
            }
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * 获取音量
     */
    val engineVolume: Int
        get() = if (engine != null) volume else 50

    val isMuted: Boolean
        get() = muted

    val isPlaying: Boolean
        get() = playing

    /**
     * 暂停
     */
    fun pause() {
        engine?.pause()
        playing = false
        paused = true
    }

    fun togglePlay() {
        // After pause it resumes in place; otherwise, including after stop, the current file is
        // loaded again through play.
        if (paused) {
            resume()
        } else {
            play()
        }
    }

    /**
     * 播放音乐
     */
    fun play() {
        // With no current track an empty path is passed to the engine.
        engine?.setDataSource(currentMusic?.filePath ?: "")
        playing = true
        paused = false

    }

    /**
     * 播放下一首
     */
    fun playNext() {
        // On an empty playlist selectNext changes nothing, so the current track is played again
        // and the listener is still notified.
        selectNext()
        play()
        listener?.onComplete()
    }

    /**
     * 播放上一首
     */
    fun playPrevious() {
        if (playList == null || playList!!.isEmpty()) {
            return
        }
        // mode 2 follows the shuffled order
        if (PlayModeSettings.getInstance().getCyclicalPatterns() != 2) {
            // Backward search: with [A, B, C], B current gives i = 0 and so A; A current gives -1,
            // which wraps to C; an absent track runs i up to the size and also picks the last.
            var i = 0
            for (music in playList!!) {
                if (music == currentMusic) {
                    i--
                    break
                }
                i++
            }
            currentMusic = playList!![if (i < 0 || i >= playList!!.size) playList!!.size - 1 else i]
        } else {
            val shuffleIndices = shuffleOrder
            if (shuffleIndices != null) {
                var i = 0
                for (index in shuffleIndices) {
                    if (playList!![index] == currentMusic) {
                        i--
                        break
                    }
                    i++
                }
                currentMusic =
                    playList!![shuffleIndices[if (i < 0 || i >= shuffleIndices.size) shuffleIndices.size - 1 else i]]
            }
        }
        // Unlike selectNext, this also starts playback; an empty playlist returns before reaching
        // it.
        play()
    }

    /**
     * 重置状态
     */
    fun reset() {
        // Only the flags are cleared; the engine, the current track and the playlist are
        // untouched.
        playing = false
        paused = false
        muted = false
    }

    /**
     * 停止播放
     */
    fun stop() {
        // Clearing paused as well means the next togglePlay reloads the file through play instead
        // of resuming.
        engine?.stop()
        playing = false
        paused = false
    }

    /**
     * 切换静音
     */
    fun toggleMute() {
        setMuted(!muted)
    }

    fun setShuffleOrder(shuffleOrder: List<Int>?) {
        this.shuffleOrder = shuffleOrder
    }

    fun setPlayList(playList: List<Music>?) {
        this.playList = playList
    }

    /**
     * 获取当前的缓存路径
     */
    val cacheDirectory: String
        get() = CacheDirUtil.getFilesDirPath(BaseModule.getContext(), "music-cache")

    /**
     * 保存一个音乐
     */
    fun saveMusic(music: Music) {
        // The entity is marked on the calling thread, then inserted on the preload executor's
        // fixed pool, so the insert completes later.
        music.setInPlayList()
        PreloadExecutor.getInstance().executeOnFixedPool { MusicDatabase.getDatabase().musicDao().insertMusic(music) }
    }

    /**
     * 判断一个音乐是否是当前音乐
     */
    fun isCurrent(music: Music): Boolean {
        // False when there is no current track.
        return currentMusic?.equals(music) ?: false
    }

    /**
     * 加载所有的音乐
     */
    fun loadAllMusic(): Flowable<List<Music>> {
        return MusicDatabase.getDatabase().musicDao().queryAll()
            .compose(RxSchedulers.ioToMain())
    }

    fun setEngine(listener: MusicPlayer) {
        this.engine = listener
    }

    fun setVolume(volume: Int) {
        this.volume = volume
        engine?.seekTo(volume)
        // A volume of 0 counts as muted; any other value clears muted.
        muted = volume == 0
    }

    fun getVolume(): Int {
        return volume
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
        // Unmuting sends the stored volume again, so muting never overwrites it.
        if (muted) {
            engine?.seekTo(0)
        } else {
            engine?.seekTo(volume)
        }
    }


}
