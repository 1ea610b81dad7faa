/*
 * Backs the settings screen with cache-size calculation, cache clearing and logout. loadCacheSize
 * sums the sizes of the short-video and image cache folders through the RxSchedulers transformer,
 * formats the total in MB and publishes it to cacheSize. Until that has happened,
 * requestClearCache refuses to clear and only fires clearCacheEvent. A clear deletes the files in
 * both folders and resets cacheSize to a fixed zero string. Logout performs the local logout, then
 * posts the server's answer to logoutResult.
 */
package cn.fenlador.core.setting

import android.app.Application

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.RxSchedulers
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.user.UserApi
import cn.fenlador.core.update.AppUpdateManager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

class SettingViewModel(application: Application) : RxViewModel(application) {

    val logoutResult = SingleLiveData<Boolean>()
    val cacheSize = SingleLiveData<String>()
    /**
     * Carries no value. It only signals the screen to dismiss its loading dialog.
     */
    val clearCacheEvent = SingleLiveData<Void?>()
    // true until the first cache size computation has finished
    private var cacheSizePending = true

    fun loadCacheSize() {
        val disposable = Observable.create(CacheSizeSource)
            .map(CacheSizeFormatter)
            .compose(RxSchedulers.transformer<String>())
            .subscribeWith(object : SimpleObserver<String>() {
                override fun onNext(s: String) {
                    cacheSize.value = s
                    // If no size is ever emitted, this flag stays true and every clear request is
                    // refused.
                    cacheSizePending = false
                }
            })
        register(disposable)
    }

    fun requestClearCache() {
        // For example, tapping clear before the sum is known shows a toast and dismisses the
        // dialog without deleting anything.
        if (cacheSizePending) {
            ToastUtil.show(ResourceUtils.getString(R.string.calculating_cache_size))
            clearCacheEvent.call()
        } else {
            clearCache()
        }
    }

    private fun clearCache() {
        val disposable = Observable.create(CacheClearer)
            .compose(RxSchedulers.transformer<Boolean>())
            .subscribeWith(object : SimpleObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    // The size is not recomputed. The row shows this fixed string until
                    // loadCacheSize runs again.
                    cacheSize.value = "0.00M"
                    clearCacheEvent.call()
                }
            })

        register(disposable)
    }

    private object CacheSizeSource : ObservableOnSubscribe<Long> {
        override fun subscribe(emitter: ObservableEmitter<Long>) {
            val shortVideos = FileUtils.getCacheFilesSize(FileUtils.getShortVideo())
            val glideImages = FileUtils.getCacheFilesSize(FileUtils.glideCacheImagePath())
            // Emits exactly one value: the sum of both folder sizes.
            emitter.onNext(shortVideos + glideImages)
        }
    }

    private object CacheSizeFormatter : Function<Long, String> {
        override fun apply(t: Long): String {
            return FileUtils.getAllCacheFileSize(t, FileUtils.SIZETYPE_MB)
        }
    }

    private object CacheClearer : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            val glidePath = FileUtils.glideCacheImagePath()
            val shortVideoPath = FileUtils.getShortVideo()
            // Both folders are processed before true is emitted, so the reset to "0.00M" comes
            // after both deletions.
            FileUtils.deleteFolderFiles(glidePath, false)
            FileUtils.deleteFolderFiles(shortVideoPath, false)
            emitter.onNext(true)
        }
    }

    fun logout() {
        val disposable = UserApi.userLogout()
            .subscribeWith(object : ApiSubscriber<String>(false) {
                // The returned String is ignored. Only whether the call succeeded matters.
                override fun onSuccess(result: String?) {
                    postLogoutResult(true)
                }

                override fun onFailure(e: Throwable?) {
                    postLogoutResult(false)
                }
            })
        register(disposable)
    }

    /**
     * The local logout runs before observers receive the result, for success and failure alike.
     */
    private fun postLogoutResult(result: Boolean) {
        LogoutHelper.logout()
        logoutResult.value = result
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class's own cleanup.
        AppUpdateManager.getInstance().release()
    }
}
