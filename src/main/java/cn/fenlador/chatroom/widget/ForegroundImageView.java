/*
 * An AppCompatImageView subclass that adds no behaviour of its own. Its three constructors only
 * pass through, so layouts can name it from this package.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以盖一层前景（setForeground，如选中框）的图片。
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
