/*
 * Minimal text item reporting item type 3, holding only a CharSequence text that starts empty.
 */
package cn.fenlador.chatroom.im.msg;

public final class TextMessage extends BaseMessage {

    private CharSequence text = "";

    public TextMessage() {
        super();
    }

    @Override
    public int getItemType() {
        return 3;
    }

    public final CharSequence getText() {
        return text;
    }

    public final void setText(CharSequence text) {
        this.text = text;
    }

    public final void setLabel(String label) {
    }
}
