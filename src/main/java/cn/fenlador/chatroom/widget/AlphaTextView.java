/*
 * A subclass of QMUIAlphaTextView that adds no behaviour of its own. Its three constructors only
 * pass through, so layouts can name it from this package.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

/**
 * 按下、禁用时变半透明的文字按钮。
 */
public class AlphaTextView extends QMUIAlphaTextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
