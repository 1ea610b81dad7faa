/*
 * Base adapter for AbstractWheel: subclasses supply the item count and text, and getItemView fills
 * a view with that text. getItemView reuses convertView or inflates itemResource, then writes the
 * text into a TextView inside it. getItem is the entry the wheel calls, and it only forwards to
 * getItemView, which subclasses may replace entirely.
 */
package cn.fenlador.core.view.spinnerwheel.wheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的条目适配器：用 itemResource 布局生成条目，把 getItemText 的文字放到 itemTextResource 指定的 TextView
 * （itemTextResource 为 0 时布局本身就是 TextView）
 */
public abstract class WheelItemAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    private final int itemResource;
    /**
     * Not final because setItemTextResource can change it later; the change applies to views built
     * after it.
     */
    private int itemTextResource;

    protected WheelItemAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * 滚轮取条目的入口
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        return getItemView(index, convertView, parent);
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemResource, parent, false);
        // Chooses where the text goes. With id 0 the root view is used only if it is a TextView,
        // otherwise no text is set at all. With a non-zero id the TextView is looked up inside the
        // item view.
        TextView textView = itemTextResource == 0 && view instanceof TextView
                ? (TextView) view : itemTextResource == 0 ? null : view.findViewById(itemTextResource);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is written as empty so a reused view never keeps the previous row's
            // text.
            textView.setText(text == null ? "" : text);
        }
        return view;
    }
}
