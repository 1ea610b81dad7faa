/*
 * A Button whose background is a QMUI round-corner drawable built from the view's attributes. The
 * padding captured before setBackground is reapplied afterwards, since installing a background can
 * change it.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.fenlador.baselib.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class RoundButton extends Button {

    public RoundButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        // RoundButtonStyle is the default style attribute for both the view and the drawable, so
        // theme-level defaults apply to buttons inflated from XML.
        super(context, attrs, R.attr.RoundButtonStyle);
        init(context, attrs, R.attr.RoundButtonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        QMUIRoundButtonDrawable drawable = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);

        //暂存原有的四边内边距，设置背景后恢复
        int[] paddingArray = new int[]{getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
        setBackground(drawable);
        //重新设置原有的四边
        setPadding(paddingArray[0], paddingArray[1], paddingArray[2], paddingArray[3]);

    }

}
