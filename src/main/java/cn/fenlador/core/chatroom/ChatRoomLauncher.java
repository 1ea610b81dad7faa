/*
 * Opens the chat room entry screen through the ARouter path "/chatroom/entry" and passes an
 * "enterType" integer to it. One entry point uses the create type, and the other adds a
 * "chatRoomId" string with the normal-enter type. Both use the same path.
 */
package cn.fenlador.core.chatroom;

import android.content.Context;

import cn.fenlador.chatroom.ChatRoomRouterActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomLauncher {

    /**
     * Enter type sent when no room id is given. It holds ChatRoomRouterActivity's EnterType_Create
     * value.
     */
    private static int defaultEnterType = ChatRoomRouterActivity.EnterType_Create;
    /**
     * Enter type that is always sent together with an explicit chatRoomId extra.
     */
    private static int chatRoomIdEnterType = ChatRoomRouterActivity.EnterType_NormalEnter;

    /**
     * 默认进入聊天室
     *
     * @param context 上下文
     */
    public static void enterChatRoom(Context context) {
        ARouter.getInstance()
                .build("/chatroom/entry")
                .withInt("enterType", defaultEnterType)
                .navigation(context);
    }

    /**
     * 根据id进入聊天室
     *
     * @param context    上下文
     * @param chatRoomId 聊天室id
     */
    public static void enterChatRoomById(Context context, String chatRoomId) {
        ARouter.getInstance()
                .build("/chatroom/entry")
                .withString("chatRoomId", chatRoomId)
                .withInt("enterType", chatRoomIdEnterType)
                .navigation(context);
    }
}
