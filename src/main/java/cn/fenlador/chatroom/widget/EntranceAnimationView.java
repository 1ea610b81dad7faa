/*
 * A FrameLayout subclass that adds no behaviour of its own; its three constructors only pass
 * through to the parent.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 进场动画的容器。
 */
public class EntranceAnimationView extends FrameLayout {

    public EntranceAnimationView(Context context) {
        super(context);
    }

    public EntranceAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntranceAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
