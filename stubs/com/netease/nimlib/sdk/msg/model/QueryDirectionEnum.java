// Stand-in for the NetEase IM (NIM) SDK: history queries go to older messages.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
