/*
 * A wheel adapter over a list of strings that builds each row itself as a centred TextView, which
 * is why the layout ids passed to the base class stay 0. A null list or an out-of-range index
 * gives empty text, and a TextView convertView is reused when one is passed in.
 */
package cn.fenlador.core.view.spinnerwheel.wheeladapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 文字列表的滚轮适配器
 */
public class ArrayWheelAdapter extends WheelItemAdapter {

    private final List<String> items;

    public ArrayWheelAdapter(Context context, List<String> items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItemText(int index) {
        return items == null || index < 0 || index >= items.size() ? "" : items.get(index);
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        // 8 dp of vertical padding converted to pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(getItemText(index));
        return view;
    }
}
