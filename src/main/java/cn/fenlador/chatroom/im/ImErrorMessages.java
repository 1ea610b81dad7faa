/*
 * Maps chat-room and IM error codes to Chinese error messages.
 */
package cn.fenlador.chatroom.im;

import java.util.HashMap;

public class ImErrorMessages {

    /**
     * Filled once by double-brace initialization; lookups for codes not listed return null.
     */
    public static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>() {
        {
            put(414, "参数错误");
            put(404, "聊天室不存在");
            put(403, "无权限");
            put(500, "服务器内部错误");
            put(13001, "IM主连接状态异常");
            put(13002, "聊天室状态异常");
            put(13003, "黑名单用户禁止进入聊天室");
        }
    };
}
