// Stand-in for the NetEase IM (NIM) SDK: builds P2P messages.
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;

import com.netease.nimlib.Message;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Builds only text, image, voice, location, custom and empty anchor messages; the NIM SDK's
 * MessageBuilder also offers builders such as createVideoMessage, createFileMessage and
 * createTipMessage, which this stub lacks.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        attachment.setDisplayName(displayName);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        attachment.setSize(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
        return new Message(sessionId, sessionType, MsgTypeEnum.image, null, attachment);
    }

    /** @param duration length in ms */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment();
        attachment.setPath(file.getPath());
        attachment.setDuration(duration);
        return new Message(sessionId, sessionType, MsgTypeEnum.audio, null, attachment);
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        return new Message(sessionId, sessionType, MsgTypeEnum.location, address,
                new LocationAttachment(latitude, longitude, address));
    }

    /** @param content the text shown where the attachment can't be (push, summaries) */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return new Message(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /** An anchor for history queries; time 0 stands for now. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new Message(sessionId, sessionType, time);
    }
}
