/*
 * Renders unsupported messages with the text holder, showing a fixed localized placeholder instead
 * of message content.
 */
package cn.fenlador.core.im.msg.adapter.item;

import cn.fenlador.core.R;

public class UnknownMessageItem extends TextViewHolder{

    @Override
    protected String getDisplayText() {
        return context.getString(R.string.unknow_message_type);
    }
}
