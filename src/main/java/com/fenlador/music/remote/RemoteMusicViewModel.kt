/*
 * Keeps paging state, a keyword and a page number, and a copy of the stored songs read from the
 * local database. refresh and search reset the page to 0, and loadNextPage raises it before
 * requesting. Each result is first marked with the file paths of matching stored songs, then
 * published on musicList for page 0 or moreMusicList otherwise. Failed or stale results fire
 * refreshCompleted instead. loadLocalMusic has to fill cachedMusic first for the marking to find
 * anything.
 */
package com.fenlador.music.remote

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleSubscriber
import com.fenlador.music.data.db.MusicDatabase
import com.fenlador.music.data.entity.Music
import com.fenlador.music.api.SearchRepository

class RemoteMusicViewModel(
    application: Application)
    : RxViewModel(application) {

    val musicList = MutableLiveData<List<Music>>()
    val moreMusicList = MutableLiveData<List<Music>>()
    /**
     * SingleLiveData is used for one-shot signals carrying no value.
     */
    val refreshCompleted = SingleLiveData<Void?>()

    val loadFinished = SingleLiveData<Void?>()
    /**
     * Makes loadFinished fire only on the first database emission, not on later ones.
     */
    var isDataLoaded = false

    /**
     * Replaced in full by each non-null database emission.
     */
    val cachedMusic = mutableListOf<Music>()
    private var page = 0
    private var keyword = ""

    private fun hasPageOffset(): Boolean {
        return page != 0
    }

    fun hasKeyword(): Boolean {
        return !TextUtils.isEmpty(keyword)
    }

    fun loadNextPage() {
        // The pre-increment moves the field before the response, so page 0 leads to a request for
        // 1 with the field already at 1.
        loadMusicPage(keyword, ++page)
    }

    fun refresh() {
        page = 0
        keyword = ""
        loadMusicPage(keyword, page)
    }

    fun search(keyword: String?) {
        // A null keyword does nothing, while an empty string behaves like refresh.
        keyword?.let {
            this.keyword = it
            this.page = 0
            loadMusicPage(this.keyword, page)
        }
    }

    fun loadLocalMusic() {
        val subscription = MusicDatabase.getDatabase().musicDao()
                .queryAll()
                .compose(RxSchedulers.ioToMain<List<Music>>())
                .subscribeWith(object : SimpleSubscriber<List<Music>>() {
                    override fun onNext(t: List<Music>?) {
                        if (!isDataLoaded) {
                            isDataLoaded = true
                            loadFinished.call()
                        }
                        t?.let {
                            cachedMusic.clear()
                            cachedMusic.addAll(t)
                        }
                    }
                })
        register(subscription)
    }

    private fun loadMusicPage(keyword: String, page: Int) {
        val subscription = SearchRepository.searchMusic(keyword, page)
                .filter {
                    markDownloaded(it)
                    true
                }
                .subscribeWith(object : ApiSubscriber<List<Music>>() {

                    override fun onFailure(exception: Throwable?) {
                        // Rolls back a failed load-more: if page 2 fails while the field is still
                        // 2, the field drops to 1 and the next loadNextPage asks for 2 again.
                        if (page != 0 && this@RemoteMusicViewModel.page == page) {
                            this@RemoteMusicViewModel.page = page - 1
                        }
                        refreshCompleted.call()
                    }

                    override fun onSuccess(result: List<Music>?) {
                        // A page that a refresh or search has since replaced is dropped.
                        if (page != this@RemoteMusicViewModel.page) {
                            refreshCompleted.call()
                            return
                        }
                        // Only the current page gets here, so the page field routes it.
                        if (hasPageOffset()) {
                            moreMusicList.value = result
                        } else {
                            musicList.value = result
                        }
                    }
                })
        register(subscription)
    }

    /**
     * Matches use Music's == equality and copy the file path of the first stored match, and the
     * nested loops cost one comparison per pair of items.
     */
    private fun markDownloaded(list: List<Music>) {
        for (j in list) {
            for (k in cachedMusic) {
                if (j == k) {
                    j.filePath = k.filePath
                    break
                }
            }
        }
    }
}
