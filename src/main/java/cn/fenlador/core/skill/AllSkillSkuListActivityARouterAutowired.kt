/*
 * During ARouter injection, copies the "skillId" intent extra into
 * AllSkillSkuListActivity.mSkillId. When there are no extras, or the key is missing, the field
 * keeps its current value.
 */
package cn.fenlador.core.skill

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated ARouter autowired wrapper
class `AllSkillSkuListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AllSkillSkuListActivity
        substitute.mSkillId = substitute.intent.extras?.getString("skillId", substitute.mSkillId) ?: substitute.mSkillId
    }
}
