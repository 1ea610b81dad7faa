// Stand-in for the NetEase IM (NIM) SDK: whether the cloud's content check applies to a message
// (kept with the message; this cloud has no word list of its own).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable;
}
