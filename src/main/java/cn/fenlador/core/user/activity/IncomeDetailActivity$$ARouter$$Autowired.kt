/*
 * Fills IncomeDetailActivity.detailType from the launching intent's extras under the key
 * "detailType".
 */
package cn.fenlador.core.user.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IncomeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * 解析注入字段
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IncomeDetailActivity
        val extras = substitute.intent.extras
        // With no extras, or no such key, the field keeps its current value.
        substitute.detailType = if (extras == null) substitute.detailType else extras.getString("detailType", substitute.detailType)
    }
}
