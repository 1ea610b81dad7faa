// Stand-in for the NetEase IM (NIM) SDK: an image message's file and its size in pixels.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("w", width).put("h", height);
    }
}
