/*
 * Plain text item with a level and a label, reporting item type 0; its text is a CharSequence, so
 * it is not limited to String.
 */
package cn.fenlador.chatroom.im.msg;

public final class PlainTextMessage extends BaseMessage {

    private CharSequence text = "";

    /**
     * Stays -1 until setLevel is called, while label starts as an empty string.
     */
    private int level = -1;
    private String label = "";

    public PlainTextMessage() {
        super();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public final CharSequence getText() {
        return text;
    }

    public final void setText(CharSequence text) {
        this.text = text;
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
}
