// Stand-in for the NetEase IM (NIM) SDK: per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePushNick = true;
    /** False: the message does not add to the receiver's unread count. */
    public boolean enableUnreadCount = true;
}
