package cn.fenlador.baselib.baseui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.r0.b
import io.reactivex.r0.c

open class RxViewModel(application: Application): AndroidViewModel(application){

    private val mCompositeDisposable = b()

    /**
     * Registered subscriptions are cleared with the ViewModel, not with a view.
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    fun register(subscription: c) {
        mCompositeDisposable.add(subscription)
    }
}
