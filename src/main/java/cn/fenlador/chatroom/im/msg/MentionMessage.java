/*
 * Mention chat item carrying the mentioned user ids, a nickname, text, a subtitle and a mentioned
 * flag, and reporting item type 1.
 */
package cn.fenlador.chatroom.im.msg;

import java.util.List;

public final class MentionMessage extends BaseMessage {

    /**
     * Stays null until setUserIds is called, unlike the string fields, which start empty;
     * hasUserIds handles both null and empty.
     */
    private List<String> userIds;
    private String nickName = "";
    private String text = "";
    private String subtitle = "";
    private boolean mentioned;

    public MentionMessage() {
        super();
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public final void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public final List<String> getUserIds() {
        return userIds;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final boolean isMentioned() {
        return mentioned;
    }

    public final void setMentioned(boolean mentioned) {
        this.mentioned = mentioned;
    }

    /**
     * Returns true only for a non-null, non-empty list, because isEmpty() ^ true is a negation.
     * Example: null gives false, an empty list gives false, and ["a"] gives true.
     */
    public final boolean hasUserIds() {
        List ids = userIds;
        return ids == null ? false : ids.isEmpty() ^ true;
    }
}
