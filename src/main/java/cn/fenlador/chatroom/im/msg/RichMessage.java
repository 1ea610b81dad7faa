/*
 * Rich chat item reporting item type 2, holding CharSequence text, a user id list, an expanded
 * flag and content2 alongside the inherited content.
 */
package cn.fenlador.chatroom.im.msg;

import java.util.List;

public final class RichMessage extends BaseMessage {

    private CharSequence text = "";
    /**
     * Null until setUserIds is called, so a caller must check it before iterating.
     */
    private List<String> userIds;
    /**
     * Starts false, and only setExpanded changes it.
     */
    private boolean expanded;
    private String content2 = "";

    public RichMessage() {
        super();
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public final CharSequence getText() {
        return text;
    }

    public final void setText(CharSequence text) {
        this.text = text;
    }

    public final List<String> getUserIds() {
        return userIds;
    }

    public final void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final String getContent2() {
        return content2;
    }

    public final void setContent2(String content2) {
        this.content2 = content2;
    }
}
