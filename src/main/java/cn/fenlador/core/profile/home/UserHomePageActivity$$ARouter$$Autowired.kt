/*
 * Resolves the serialization service, then casts the target to the activity and overwrites its two
 * string fields from the launching intent's extras.
 */
package cn.fenlador.core.profile.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired intent extras into UserHomePageActivity.
 */
class `UserHomePageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as UserHomePageActivity
    // If there is no extras bundle, or the bundle lacks the key, the field keeps its current
    // value. An empty userId left this way makes the activity finish.
    substitute.userId = if (null ==
            substitute.getIntent().getExtras()) substitute.userId else
            substitute.getIntent().getExtras().getString("userId", substitute.userId)
    substitute.jumpId = if (null ==
            substitute.getIntent().getExtras()) substitute.jumpId else
            substitute.getIntent().getExtras().getString("jumpId", substitute.jumpId)
  }
}
