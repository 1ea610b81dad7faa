// Stand-in for the NetEase IM (NIM) SDK: one account's presence in a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Keeps only account, nick, avatar, extension, enter time, online and temp-mute; the SDK's member
 * also carries its room id and member type, which this stub lacks.
 */
public class ChatRoomMember implements Serializable {
    private final String account;
    private String nick;
    private String avatar;
    private Map<String, Object> extension;
    private long enterTime;
    private boolean online;
    private boolean tempMuted;

    public ChatRoomMember(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isTempMuted() {
        return tempMuted;
    }

    public void setTempMuted(boolean tempMuted) {
        this.tempMuted = tempMuted;
    }
}
