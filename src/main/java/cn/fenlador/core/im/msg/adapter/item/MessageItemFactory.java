/*
 * Chooses the holder class used to render a message. Text messages always get TextViewHolder, and
 * tip messages get defaultHolderClass when it is set, otherwise UnknownViewHolder. For other
 * messages, the attachment's runtime class is looked up in a static map. When there is no entry,
 * the lookup climbs the attachment type hierarchy until it finds one or runs out, and then falls
 * back to UnknownViewHolder. register adds or replaces entries at any time, affecting later
 * lookups.
 */
package cn.fenlador.core.im.msg.adapter.item;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.core.im.msg.attachment.RelationInviteAttachment;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.ShareChatRoomAttachment;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.im.msg.attachment.StickerAttachment;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

public class MessageItemFactory {

    /**
     * Keys are exact attachment classes. Registering the same key again replaces the earlier
     * holder.
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends AbstractMessageItem>> holderTypes = new HashMap<>();
    private static Class<? extends AbstractMessageItem> defaultHolderClass;

    static {
        register(ImageAttachment.class, PictureViewHolder.class);
        register(AudioAttachment.class, AudioMessageItem.class);
        register(LocationAttachment.class, LocationViewHolder.class);
        register(ShareUserCardAttachment.class, CardViewHolder.class);
        register(ShareChatRoomAttachment.class, PlaneTicketViewHolder.class);
        register(ShareActivityAttachment.class, ShareActivityMessageItem.class);

        // Custom attachment subclasses with no entry of their own resolve here through the
        // hierarchy walk, and show the unknown-type text.
        register(CustomAttachment.class, UnknownMessageItem.class);
        register(StickerAttachment.class, StickerViewHolder.class);

        register(RelationInviteAttachment.class, RelationInviteViewHolder.class);
    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends AbstractMessageItem> viewHolder) {
        holderTypes.put(attach, viewHolder);
    }

    public static Class<? extends AbstractMessageItem> getHolderClass(IMMessage message) {
        // 文本
        if (message.getMsgType() == MsgTypeEnum.text) {
            return TextViewHolder.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            return defaultHolderClass != null ? defaultHolderClass : UnknownViewHolder.class;
        }

        Class<? extends MsgAttachment> attachClass = null;
        Class<? extends AbstractMessageItem> viewHolderClass = null;

        if (message.getAttachment() != null) {
            attachClass = message.getAttachment().getClass();
        }

        // For example, an attachment class extending ImageAttachment with no entry of its own
        // climbs one level to ImageAttachment and gets PictureViewHolder. A message with no
        // attachment skips the loop.
        while (viewHolderClass == null && attachClass != null) {
            viewHolderClass = holderTypes.get(attachClass);
            if (viewHolderClass == null) {
                attachClass = getAttachmentSuperclass(attachClass);
            }
        }

        return viewHolderClass != null ? viewHolderClass : UnknownViewHolder.class;
    }


    public static int getRegisteredCount() {
        // With only the nine static registrations, this returns 11.
        return 2 + holderTypes.size();
    }

    /**
     * Prefers the superclass when it is a MsgAttachment. Otherwise it takes the first directly
     * declared interface that extends MsgAttachment, so declaration order decides between several
     * such interfaces. A null return ends the lookup walk.
     */
    public static Class<? extends MsgAttachment> getAttachmentSuperclass(Class<? extends MsgAttachment> clz) {
        Class<?> superClass = clz.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends MsgAttachment>) superClass;
        }

        for (Class i : clz.getInterfaces()) {
            if (MsgAttachment.class.isAssignableFrom(i)) {
                return (Class<? extends MsgAttachment>) i;
            }
        }

        return null;
    }
}
