/*
 * Copies the videoPath and previewOnly intent extras into a VideoPreviewActivity when ARouter
 * injects it. Each field keeps its current value when its extra is missing.
 */
package com.fenlador.album.preview.video

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoPreviewActivity
        val bundle = substitute.intent.extras
        // A null extras bundle or an absent key both leave videoPath at its existing value.
        substitute.videoPath = bundle?.getString("videoPath", substitute.videoPath)
            ?: substitute.videoPath
        substitute.previewOnly = substitute.intent.getBooleanExtra("previewOnly", substitute.previewOnly)
    }
}
