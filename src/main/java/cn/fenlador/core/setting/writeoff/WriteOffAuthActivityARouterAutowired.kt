/*
 * During ARouter injection, copies the "verificationCode" intent extra into
 * WriteOffAuthActivity.verificationCode. When there are no extras, or the key is missing, the
 * field keeps its current value, which is "" by default.
 */
package cn.fenlador.core.setting.writeoff

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated ARouter autowired wrapper
class `WriteOffAuthActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WriteOffAuthActivity
        substitute.verificationCode = substitute.intent.extras?.getString("verificationCode", substitute.verificationCode) ?: substitute.verificationCode
    }
}
