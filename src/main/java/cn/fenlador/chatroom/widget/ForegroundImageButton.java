/*
 * A subclass of QMUIAlphaImageButton that adds no behaviour of its own. Its three constructors
 * only pass through, so layouts can name it from this package.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * 可以盖一层前景（setForeground）的图片按钮，按下时变半透明。
 */
public class ForegroundImageButton extends QMUIAlphaImageButton {

    public ForegroundImageButton(Context context) {
        super(context);
    }

    public ForegroundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
