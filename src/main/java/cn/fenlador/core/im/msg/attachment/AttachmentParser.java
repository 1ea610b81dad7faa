package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachParser;
import cn.fenlador.android.im.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息的解析器，根据不同的类型解析成不同的消息实体
 */
public class AttachmentParser implements CustomAttachParser.CustomAttachProcessor {

    public static AttachmentParser create() {
        return new AttachmentParser();
    }

    /**
     * Maps a type number to a new, empty attachment. Each number must equal the one that class's
     * constructor passes to super. The data argument is not read here.
     */
    @Override
    public CustomAttachment createAttachment(int type, JSONObject data) {
        CustomAttachment attachment;
        switch (type) {
            case 3:
                attachment = new StickerAttachment();
                break;
            case 5:
                attachment = new ShareUserCardAttachment();
                break;
            case 701:
                attachment = new ShareActivityAttachment();
                break;
            case 104:
                attachment = new SystemNoticeAttachment();
                break;
            case 105:
                attachment = new OfficialNoticeAttachment();
                break;
            case 106:
                attachment = new OrderNoticeAttachment();
                break;
            case 107:
                attachment = new DispatchOrderNoticeAttachment();
                break;
            case 108:
                attachment = new InteractionAttachment();
                break;
            case 702:
                //关系邀请
                attachment = new RelationInviteAttachment();
                break;
            case 400:
                attachment = new ShareChatRoomAttachment();
                break;
            case 115:
                attachment = new MuteUserAttachment();
                break;
            // Unknown types give null, so every new attachment class needs its own case here.
            default:
                attachment = null;
                break;
        }
        return attachment;
    }
}
