package com.fenlador.album

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Sets mediaType from the "mediaType" int extra and keeps the field's current value when the
 * extra is missing.
 */
class `AlbumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as AlbumActivity
        substitute.mediaType = substitute.intent.getIntExtra("mediaType", substitute.mediaType)
    }
}
