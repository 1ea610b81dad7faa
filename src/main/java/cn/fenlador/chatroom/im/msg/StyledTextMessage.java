/*
 * Styled text item reporting item type 4, adding highlighted and clickable flags to the same text,
 * level and label fields that PlainTextMessage has.
 */
package cn.fenlador.chatroom.im.msg;

public final class StyledTextMessage extends BaseMessage {

    private CharSequence text = "";
    private boolean highlighted;
    /**
     * Stays -1 until setLevel is called; both boolean flags start false and label starts empty.
     */
    private int level = -1;
    private String label = "";
    private boolean clickable;

    public StyledTextMessage() {
        super();
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public final CharSequence getText() {
        return text;
    }

    public final void setText(CharSequence text) {
        this.text = text;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
