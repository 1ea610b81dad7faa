/*
 * Fallback bubble for message types without a dedicated holder: it inflates a fixed layout and
 * binds nothing.
 */
package cn.fenlador.core.im.msg.adapter.item;

import cn.fenlador.core.R;

public class UnknownViewHolder extends AbstractMessageItem {

    @Override
    protected void onBindContent() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void initContentViews() {

    }
}
