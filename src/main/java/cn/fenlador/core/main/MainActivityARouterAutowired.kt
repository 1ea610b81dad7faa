/*
 * Copies the "mainTab" and "subTab" intent extras into the matching MainActivity fields when
 * MainActivity calls ARouter's inject in onCreate. It keeps each field's current value when the
 * intent has no extras or a key is missing.
 */
package cn.fenlador.core.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // This field is declared public or default
        val substitute = target as MainActivity
        if (substitute.intent.extras != null) {
            substitute.mainTab =
                substitute.intent.extras!!.getString("mainTab", substitute.mainTab)
            substitute.subTab =
                substitute.intent.extras!!.getString("subTab", substitute.subTab)
        }
    }
}
