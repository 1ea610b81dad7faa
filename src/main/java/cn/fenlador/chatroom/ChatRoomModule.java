/*
 * Gives chat-room code static access to the app context and the top activity, and wires the module
 * to app-level events. initChatRoomModule registers the custom attachment parser and an
 * AppStatusObserver. On login the observer refreshes the gift and emoji caches. On logout or a
 * user-info change it acts only while in a room, by leaving it or by updating the user's room
 * info.
 */
package cn.fenlador.chatroom;

import android.app.Activity;
import android.content.Context;

import cn.fenlador.android.im.CustomAttachParser;
import cn.fenlador.baselib.AppStatusObserver;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.chatroom.cache.EmojiCacheManager;
import cn.fenlador.chatroom.cache.GiftCacheManager;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.im.attach.AttachmentParser;

import com.fenlador.environmentservice.EnvironmentServiceImpl;

public class ChatRoomModule {
  public static Context getAppContext() {
    return EnvironmentServiceImpl.getInstance().getContext();
  }

  public static Activity getTopActivity2() {
    return MTActivityLifecycleCallbacks.getInstance().getTopActivity();
  }

  public static void initChatRoomModule() {
    CustomAttachParser.registerCustomAttachProcessor(AttachmentParser.create());

    MTActivityLifecycleCallbacks.getInstance().registerAppStatusObserver(new AppStatusObserver() {
      @Override
      public void onLogin() {
        ChatRoomModule.onLoginSuccess();
      }

      @Override
      public void onLogout() {
        if (ChatRoomHelper.isInRoom()) {
          ChatRoomHelper.leaveRoom();
        }
      }

      @Override
      public void onUserInfoChanged() {
        if (ChatRoomHelper.isInRoom()) {
          ChatRoomHelper.updateMyRoomInfo();
        }
      }
    }, true);
  }

  /**
   * Refreshes the gift and emoji caches, both from the login observer and for any direct caller.
   */
  public static void onLoginSuccess() {
    // 礼物缓存
    GiftCacheManager.getInstance().refreshGifts();
    // Emoji
    EmojiCacheManager.getInstance().refreshEmojis();
  }
}
