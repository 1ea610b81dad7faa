/*
 * When ARouter.inject is called on SelectPhotoActivity, this class fills its needPreview from the
 * boolean "preview" intent extra. If the extra is missing, the field keeps its current value.
 */
package com.fenlador.album

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectPhotoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if inject is handed any other object.
        val substitute = target as SelectPhotoActivity
        substitute.needPreview =
            substitute.intent.getBooleanExtra("preview", substitute.needPreview)
    }
}
