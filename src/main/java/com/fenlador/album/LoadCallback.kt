package com.fenlador.album

/**
 * 媒体库查询结果回调，由 loader 在查询完成后调用
 */
abstract class LoadCallback<T> {

    abstract fun onLoaded(list: List<T>?)
}
