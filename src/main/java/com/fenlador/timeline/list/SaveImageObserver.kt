/*
 * Toasts the message emitted by the image-save chain, or a fixed failure message on error.
 */
package com.fenlador.timeline.list

import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil

class SaveImageObserver : SimpleObserver<String>() {

    override fun onNext(t: String?) {
        ToastUtil.show(t)
    }

    override fun onError(e: Throwable) {
        ToastUtil.show("保存失败")
    }

}
