// Stand-in for the NetEase IM (NIM) SDK: the format a voice message is recorded in.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
