/*
 * Maps the integer type of an incoming custom message to a new, empty attachment object of the
 * matching subclass. Each subclass passes the same type constant to its super constructor, so the
 * type chosen here and the type the object reports agree. Filling the object from JSON is not done
 * here; each subclass does that in its own parseData.
 */
package cn.fenlador.core.im.msg.attachment;

import cn.fenlador.android.im.CustomAttachParser;
import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息的解析器，根据不同的类型解析成不同的消息实体
 */
public class AttachmentParser implements CustomAttachParser.CustomAttachProcessor {

    /**
     * Returns a fresh parser on each call; the class holds no state, so any instance behaves the
     * same.
     */
    public static AttachmentParser create() {
        return new AttachmentParser();
    }

    /**
     * The data argument is never read, so the result is always a blank instance. For a type with
     * no case the result is null.
     */
    @Override
    public CustomAttachment createAttachment(int type, JSONObject data) {
        CustomAttachment attachment;
        switch (type) {
            case CustomAttachmentType.Sticker:
                attachment = new StickerAttachment();
                break;
            case CustomAttachmentType.Card:
                attachment = new ShareUserCardAttachment();
                break;
            case CustomAttachmentType.ActivityShare:
                attachment = new ShareActivityAttachment();
                break;
            case CustomAttachmentType.SystemNotice:
                attachment = new SystemNoticeAttachment();
                break;
            case CustomAttachmentType.OfficialNotice:
                attachment = new OfficialNoticeAttachment();
                break;
            case CustomAttachmentType.OrderNotice:
                attachment = new OrderNoticeAttachment();
                break;
            case CustomAttachmentType.DispatchOrderNotice:
                attachment = new DispatchOrderNoticeAttachment();
                break;
            case CustomAttachmentType.Interaction:
                attachment = new InteractionAttachment();
                break;
            case CustomAttachmentType.RelationInvite:
                //关系邀请
                attachment = new RelationInviteAttachment();
                break;
            // Type 400 is matched by its literal number, not a named constant, and yields a
            // ShareChatRoomAttachment.
            case 400:
                attachment = new ShareChatRoomAttachment();
                break;
            case CustomAttachmentType.muteUser:
                attachment = new MuteUserAttachment();
                break;
            default:
                attachment = null;
                break;
        }
        return attachment;
    }
}
