// Stand-in for the NetEase IM (NIM) SDK: what a non-text message carries. The cloud passes a
// custom attachment to the receiver as toJson(true), read back by the registered parser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** @param send true for the copy sent to the cloud (no local paths). */
    String toJson(boolean send);
}
