/*
 * Copies the four string extras that CreateOrderActivity is opened with into its fields of the
 * same names when ARouter.inject is called on the activity.
 */
package cn.fenlador.core.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateOrderActivity substitute = (CreateOrderActivity)target;
    // With no extras at all each field keeps its current value, and a missing key also keeps it
    // through getString's default argument.
    substitute.userSkillId = substitute.getIntent().getExtras() == null ? substitute.userSkillId : substitute.getIntent().getExtras().getString("userSkillId", substitute.userSkillId);
    substitute.chatRoomId = substitute.getIntent().getExtras() == null ? substitute.chatRoomId : substitute.getIntent().getExtras().getString("chatRoomId", substitute.chatRoomId);
    substitute.dispatchOrderId = substitute.getIntent().getExtras() == null ? substitute.dispatchOrderId : substitute.getIntent().getExtras().getString("dispatchOrderId", substitute.dispatchOrderId);
    substitute.targetUserId = substitute.getIntent().getExtras() == null ? substitute.targetUserId : substitute.getIntent().getExtras().getString("targetUserId", substitute.targetUserId);
  }
}
