/*
 * Copies launch extras into an AlbumPreviewActivity: inject casts the target, then reads the int
 * and boolean extras by field name. When an extra is absent, the field keeps its current value as
 * the default.
 */
package com.fenlador.album.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of AlbumPreviewActivity from its intent extras
class `AlbumPreviewActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val substitute = target as AlbumPreviewActivity
        substitute.selectPosition = substitute.intent.getIntExtra("selectPosition", substitute.selectPosition)
        substitute.previewSelected = substitute.intent.getBooleanExtra("previewSelected", substitute.previewSelected)
    }

}
