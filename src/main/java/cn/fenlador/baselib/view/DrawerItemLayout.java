/*
 * Compound row view that inflates its layout into itself through view binding. It has setters for
 * the start text, the start text color and the end text, and reads its start text from XML
 * attributes at construction.
 */
package cn.fenlador.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.databinding.DrawerItemLayoutBinding;

/**
 * 设置页的一行：左边标题，右边说明文字和箭头
 */
public class DrawerItemLayout extends FrameLayout {

    private final DrawerItemLayoutBinding binding;

    public DrawerItemLayout(Context context) {
        this(context, null);
    }

    public DrawerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this FrameLayout.
        binding = DrawerItemLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // 行标题可在布局里用 itemStartText 给出
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawerItemLayout);
        // With null attrs the attribute is absent and getString returns null, leaving the text
        // empty.
        setStartText(a.getString(R.styleable.DrawerItemLayout_itemStartText));
        // The TypedArray must be recycled after reading.
        a.recycle();
    }

    public void setStartText(CharSequence text) {
        binding.drawerItemStartText.setText(text);
    }

    public CharSequence getStartText() {
        return binding.drawerItemStartText.getText();
    }

    public void setStartTextColor(int color) {
        binding.drawerItemStartText.setTextColor(color);
    }

    public void setEndText(CharSequence text) {
        binding.drawerItemEndText.setText(text);
    }
}
