/*
 * A subclass of QMUIAlphaButton that adds no behaviour of its own. Its three constructors only
 * pass through, so layouts can name it from this package.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

/**
 * 按下、禁用时变半透明的按钮（房间底部的上麦、闭麦、礼物等按钮）。
 */
public class AlphaButton extends QMUIAlphaButton {

    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
