// Stand-in for the NetEase IM (NIM) SDK: which members of a chat room a query lists.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    /** Online members with a fixed role (creator, manager, normal). */
    ONLINE_NORMAL,
    /** Members without a fixed role, newest entry first. */
    GUEST
}
