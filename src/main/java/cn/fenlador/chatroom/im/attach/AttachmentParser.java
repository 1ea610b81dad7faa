/*
 * Turns a numeric custom-message type code into a new, empty attachment object of the matching
 * class, for the CustomAttachParser framework. AttachmentParser implements that framework's
 * processor interface: create() hands out an instance, and createAttachment does a single switch
 * over the code. Only code 501 reads the JSON payload, to choose between two admin attachment
 * classes; every other code ignores data. A code with no case gives null, so the caller must
 * handle null for unrecognised types.
 */
package cn.fenlador.chatroom.im.attach;

import cn.fenlador.android.im.CustomAttachParser;
import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.chatroom.im.attachment.BackgroundUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.BuyRadioGuardSeatAttachment;
import cn.fenlador.chatroom.im.attachment.ClearCharmAttachment;
import cn.fenlador.chatroom.im.attachment.DispatchOrderAttachment;
import cn.fenlador.chatroom.im.attachment.EmojiAttachment;
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment;
import cn.fenlador.chatroom.im.attachment.GiftFlyMsgAttachment;
import cn.fenlador.chatroom.im.attachment.MsgBubbleUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RemoveAdminAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAllGuestAttachment;
import cn.fenlador.chatroom.im.attachment.RewardAttachment;
import cn.fenlador.chatroom.im.attachment.RoomActivityGiftAttachment;
import cn.fenlador.chatroom.im.attachment.RoomCloseAttachment;
import cn.fenlador.chatroom.im.attachment.RoomFullNotificationAttachment;
import cn.fenlador.chatroom.im.attachment.RoomGuardUserEnterOrExitAttachment;
import cn.fenlador.chatroom.im.attachment.RoomHotUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomRankUpdateAttachment;
import cn.fenlador.chatroom.im.attachment.RoomRockSkewerAttachment;
import cn.fenlador.chatroom.im.attachment.RoomSeatFrameAttachment;
import cn.fenlador.chatroom.im.attachment.RoomStreamerEffectAttachment;
import cn.fenlador.chatroom.im.attachment.RoomTopOneChangedAttachment;
import cn.fenlador.chatroom.im.attachment.SendRedEnvelopeAttachment;
import cn.fenlador.chatroom.im.attachment.SetAdminAttachment;
import cn.fenlador.chatroom.im.attachment.SetHostAttachment;
import cn.fenlador.chatroom.im.attachment.TipAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateGiftDataAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateRoomLockStatusAttachment;
import cn.fenlador.chatroom.im.attachment.UpdateRoomSettingsAttachment;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * Holds no state, so separate instances behave alike and calls need no particular order.
 */
public class AttachmentParser implements CustomAttachParser.CustomAttachProcessor {

    /**
     * Static factory that returns a new instance on each call, not a shared one.
     */
    public static AttachmentParser create() {
        return new AttachmentParser();
    }

    @Override
    public CustomAttachment createAttachment(int type, JSONObject data) {
        CustomAttachment attachment;

        // Each code appears once, and each branch ends in break, so only the empty case 303 runs
        // on into the next one.
        switch (type) {
            case 316:
                attachment = new EmojiAttachment();
                break;
            // Codes 303 and 309 share RewardAttachment, so the created object alone does not show
            // which of the two arrived.
            case 303:
            case 309:
                attachment = new RewardAttachment();
                break;
            case 318:
                attachment = new RoomGuardUserEnterOrExitAttachment();
                break;
            case 317:
                attachment = new BuyRadioGuardSeatAttachment();
                break;
            case 320:
                attachment = new SetHostAttachment();
                break;
            case 380:
                attachment = new RoomActivityGiftAttachment();
                break;
            case 412:
                attachment = new TipAttachment();
                break;
            case 413:
                attachment = new DispatchOrderAttachment();
                break;
            case 411:
                attachment = new RewardAllGuestAttachment();
                break;
            case 321:
                attachment = new RoomSeatFrameAttachment();
                break;
            case 431:
                attachment = new MsgBubbleUpdateAttachment();
                break;
            case 302:
                attachment = new RoomCloseAttachment();
                break;
            case 405:
                attachment = new RoomStreamerEffectAttachment();
                break;
            case 409:
                attachment = new RoomRankUpdateAttachment();
                break;
            case 381:
                attachment = new RoomFullNotificationAttachment();
                break;
            case 338:
                attachment = new RoomHotUpdateAttachment();
                break;
            case 415:
                attachment = new BackgroundUpdateAttachment();
                break;
            case 433:
                attachment = new GiftFlyMsgAttachment();
                break;
            case 501:
                // A "Type" of "1" grants admin; any other value revokes it
                String type_string = ChatRoomUtils.getJsonString(data, "Type");
                if ("1".equals(type_string)) {
                    attachment = new SetAdminAttachment();
                } else {
                    attachment = new RemoveAdminAttachment();
                }
                break;
            case 403:
                attachment = new RoomTopOneChangedAttachment();
                break;
            case 630:
                attachment = new UpdateGiftDataAttachment();
                break;
            case 631:
                attachment = new UpdateRoomLockStatusAttachment();
                break;
            case 632:
                attachment = new RoomRockSkewerAttachment();
                break;
            case 633:
                attachment = new EnterChatRoomAttachment();
                break;
            case 634:
                attachment = new UpdateRoomSettingsAttachment();
                break;
            case 635:
                attachment = new ClearCharmAttachment();
                break;
            case 636:
                attachment = new SendRedEnvelopeAttachment();
                break;
            // Unknown codes return null instead of throwing, which leaves the caller to decide
            // what an unparsed message becomes.
            default:
                attachment = null;
                break;
        }

        return attachment;
    }
}
