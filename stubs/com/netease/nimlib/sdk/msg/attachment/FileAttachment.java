// Stand-in for the NetEase IM (NIM) SDK: a message's file. There is no upload: the cloud keeps the
// sender's file as its url (file://...); the receiver's path is set when it downloads the file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private String path;
    private String thumbPath;
    private String url;
    private String displayName;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null && size == 0) size = new File(path).length();
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send) json.put("path", path);
            json.put("url", url).put("name", displayName).put("size", size);
            putExtra(json);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Subclasses add their own fields. */
    protected void putExtra(JSONObject json) throws JSONException {
    }
}
