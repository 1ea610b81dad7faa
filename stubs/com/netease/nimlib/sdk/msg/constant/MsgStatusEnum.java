// Stand-in for the NetEase IM (NIM) SDK: the state of a message (sent ones: sending, success,
// fail; received ones: unread until read).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
