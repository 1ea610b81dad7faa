/*
 * Fills ForgetPasswordActivity.mobile from the "mobile" string extra. It keeps the current value
 * when the intent has no extras or no such key. The activity calls this through ARouter.inject
 * before super.onCreate.
 */
package cn.fenlador.core.login.password

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "mobile" extra of the starting intent into [ForgetPasswordActivity.mobile].
 */
class `ForgetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as ForgetPasswordActivity
        substitute.mobile = if (substitute.intent.extras == null) substitute.mobile
        else substitute.intent.extras!!.getString("mobile", substitute.mobile)
    }
}
