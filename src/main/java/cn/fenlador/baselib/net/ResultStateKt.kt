/*
 * Extension functions that subscribe to LiveData of ResultState and dispatch each emitted state to
 * loading, success or error callbacks. The callbacks come either from a ResultBuilder DSL block or
 * from named lambdas with no-op defaults. The MutableLiveData overloads repeat the LiveData ones.
 * resultData unwraps a ResponseResult and turns a failed one into ApiException.
 */
@file:JvmName("ResultStateKt")

package cn.fenlador.baselib.net

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 在主线程里面去设置监听
 */
@MainThread
inline fun <T> LiveData<ResultState<T>>.observerState(
    owner: LifecycleOwner,
    init: ResultBuilder<T>.() -> Unit
) {
    // init runs once on a fresh builder, so any callback not set in the block stays a no-op; the
    // observer reads the callbacks on each emission.
    val result = ResultBuilder<T>().also(init)
    // Observation follows the owner's lifecycle, so callbacks fire only while it is active, and
    // observe must be called on the main thread.
    observe(owner, Observer<ResultState<T>> {
        when (it) {
            is ResultState.Loading -> result.onLoading.invoke()
            is ResultState.Success -> result.onSuccess.invoke(it.data)
            is ResultState.Error -> result.onError.invoke(it.err)
        }
    })
}

@MainThread
fun <T> LiveData<ResultState<T>>.observerState(
    owner: LifecycleOwner,
    onLoading: () -> Unit = {},
    onSuccess: (data: T) -> Unit = {},
    onError: (err: Throwable) -> Unit = {}

) {
    observe(owner, Observer<ResultState<T>> {
        when (it) {
            is ResultState.Loading -> onLoading()
            is ResultState.Success -> onSuccess(it.data)
            is ResultState.Error -> onError(it.err)
        }
    })
}

@Throws(ApiException::class)
fun <T> ResponseResult<T>.resultData(): T {
    // On failure data is never returned; code and msg are carried in ApiException instead.
    if (!isSuccess()) {
        throw ApiException(code, msg)
    }
    return data
}

@MainThread
fun <T> MutableLiveData<ResultState<T>>.observerState(
    owner: LifecycleOwner,
    init: ResultBuilder<T>.() -> Unit
) {
    val result = ResultBuilder<T>().also(init)
    observe(owner, Observer<ResultState<T>> {
        when (it) {
            is ResultState.Loading -> result.onLoading.invoke()
            is ResultState.Success -> result.onSuccess.invoke(it.data)
            is ResultState.Error -> result.onError.invoke(it.err)
        }
    })
}

@MainThread
fun <T> MutableLiveData<ResultState<T>>.observerState(
    owner: LifecycleOwner,
    onLoading: () -> Unit = {},
    onSuccess: (data: T) -> Unit = {},
    onError: (err: Throwable) -> Unit = {}
) {
    observe(owner, Observer<ResultState<T>> {
        when (it) {
            is ResultState.Loading -> onLoading()
            is ResultState.Success -> onSuccess(it.data)
            is ResultState.Error -> onError(it.err)
        }
    })
}
