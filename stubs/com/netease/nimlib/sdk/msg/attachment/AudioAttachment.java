// Stand-in for the NetEase IM (NIM) SDK: a voice message's file and its length in ms.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected void putExtra(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }
}
