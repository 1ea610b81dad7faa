// Stand-in for the NetEase IM (NIM) SDK: a video message's file (the app sends none; it only shows
// received ones).
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
