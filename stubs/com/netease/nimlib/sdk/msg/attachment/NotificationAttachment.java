// Stand-in for the NetEase IM (NIM) SDK: the attachment of a notification message.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

public abstract class NotificationAttachment implements MsgAttachment {
    private final NotificationType type;

    protected NotificationAttachment(NotificationType type) {
        this.type = type;
    }

    public NotificationType getType() {
        return type;
    }
}
