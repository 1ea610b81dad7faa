/*
 * Fills ChatRoomRouterActivity's fields from its intent when ARouter.inject is called in onCreate.
 * enterType comes from the int extra "enterType" and chatRoomId from the string extra
 * "chatRoomId". Each field keeps its current value when the extra, or the whole extras bundle, is
 * missing.
 */
package cn.fenlador.chatroom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomRouterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomRouterActivity substitute = (ChatRoomRouterActivity) target;
      substitute.enterType = substitute.getIntent().getIntExtra("enterType", substitute.enterType);
    substitute.chatRoomId = substitute.getIntent().getExtras() == null ? substitute.chatRoomId : substitute.getIntent().getExtras().getString("chatRoomId", substitute.chatRoomId);
  }
}
