/*
 * Carries a single background URL under the BackgroundUrl key, written by packData and read back
 * by parseData, with attachment code 415.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

public class BackgroundUpdateAttachment extends CustomAttachment {

    public BackgroundUpdateAttachment() {
        super(415);
    }

    public String backgroundUrl;

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("BackgroundUrl", backgroundUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A null payload leaves backgroundUrl unchanged.
        if (data == null) {
            return;
        }
        backgroundUrl = ChatRoomUtils.getJsonString(data, "BackgroundUrl");
    }
}
