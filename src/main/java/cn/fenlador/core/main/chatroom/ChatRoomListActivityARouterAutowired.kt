/*
 * Copies the "tabId" intent extra into a ChatRoomListActivity when ARouter injects it, and keeps
 * the field's current value whenever no usable extra is present.
 */
package cn.fenlador.core.main.chatroom

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" suffix on the target's class name.
class `ChatRoomListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ChatRoomListActivity
        // Falls back to the current value when there are no extras and also when the key is
        // missing or holds null, so the empty default survives.
        target.tabId = if (null == target.intent.extras)
            target.tabId
        else
            target.intent.extras?.getString("tabId", target.tabId)
                ?: target.tabId
    }
}
