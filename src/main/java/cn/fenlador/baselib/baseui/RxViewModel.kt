/*
 * Collects disposables passed to register and clears them all when the ViewModel is cleared.
 */
package cn.fenlador.baselib.baseui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class RxViewModel(application: Application): AndroidViewModel(application){

    private val mCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held disposable but leaves the container usable.
        mCompositeDisposable.clear()
    }

    fun register(subscription: Disposable) {
        mCompositeDisposable.add(subscription)
    }
}
