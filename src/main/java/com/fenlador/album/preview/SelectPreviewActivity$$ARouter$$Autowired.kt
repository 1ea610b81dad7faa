/*
 * Copies the selectPosition extra into a SelectPreviewActivity and keeps the field's current value
 * when the extra is absent. A target of any other type makes the cast throw.
 */
package com.fenlador.album.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of SelectPreviewActivity from its intent extras
class `SelectPreviewActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelectPreviewActivity
        substitute.selectPosition = substitute.intent.getIntExtra("selectPosition", substitute.selectPosition)
    }

}
