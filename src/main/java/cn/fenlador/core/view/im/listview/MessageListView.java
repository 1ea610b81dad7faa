/*
 * A ListView subclass that adds no behavior of its own and only offers the code and
 * layout-inflation constructors.
 */
package cn.fenlador.core.view.im.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 私聊消息列表
 */
public class MessageListView extends ListView {

    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
