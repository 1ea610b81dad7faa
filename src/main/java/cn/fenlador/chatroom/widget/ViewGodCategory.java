/*
 * A LinearLayout that wraps one horizontal inner container and centres it vertically. The item
 * width and height default to the flag_usertag_size dimension, and when built from XML they may be
 * overridden by the cat_view_width and cat_view_height attributes.
 */
package cn.fenlador.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.fenlador.chatroom.R;

public class ViewGodCategory extends LinearLayout {

    private int viewWidth;
    private int viewHeight;

    private LinearLayout container;

    public ViewGodCategory(Context context) {
        super(context);
        this.viewWidth = getResources().getDimensionPixelSize(R.dimen.flag_usertag_size);
        this.viewHeight = getResources().getDimensionPixelSize(R.dimen.flag_usertag_size);
        initContainer();
    }

    private void initContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(HORIZONTAL);
        // Gravity is set on the outer layout, so it positions the container rather than the
        // container's own children.
        setGravity(Gravity.CENTER_VERTICAL);
        addView(container);
    }

    public ViewGodCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewWidth = getResources().getDimensionPixelSize(R.dimen.flag_usertag_size);
        this.viewHeight = getResources().getDimensionPixelSize(R.dimen.flag_usertag_size);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewGodCategory);
        // An attribute left unset in XML keeps the flag_usertag_size default that was read just
        // above.
        viewWidth = a.getDimensionPixelSize(R.styleable.ViewGodCategory_cat_view_width, viewWidth);
        viewHeight = a.getDimensionPixelSize(R.styleable.ViewGodCategory_cat_view_height, viewHeight);

        initContainer();
        // The TypedArray is recycled only after both dimensions have been read.
        a.recycle();
    }
}
