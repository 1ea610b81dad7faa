/*
 * Fills `TimelineDetailActivity`'s autowired fields from the Intent that launched it, for
 * ARouter's injection.
 */
package com.fenlador.timeline.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.data.TimelineItem

class `TimelineDetailActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * ARouter serialization service.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TimelineDetailActivity
        // Falls back to the current value when there are no extras or the key is absent, so the
        // field's initial empty string survives.
        substitute.timelineId =
            substitute.intent.extras?.getString(
                "timelineId",
                substitute.timelineId
            ) ?: substitute.timelineId
        // The field of target object has been changed.
        substitute.timelineItem =
            substitute.intent.getSerializableExtra("TimelineItem") as TimelineItem?
    }
}
