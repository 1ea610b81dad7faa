/*
 * Adapts a List to a ListView. setItems replaces the list whole and asks the view to redraw.
 * getView either inflates the subclass layout and stores a new holder in the view's tag, or reuses
 * the tag of a recycled view, and then passes the holder and position to bindView. A list that was
 * never set counts as empty.
 */
package cn.fenlador.core.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 适用{@link android.widget.ListView}的adapter基类，由子类提供布局、ViewHolder的创建以及数据绑定
 *
 * @see ItemViewHolder
 */
public abstract class BaseListAdapter<T, VH extends ItemViewHolder> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public List<T> items;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置列表
     *
     * @param list 列表
     */
    public void setItems(@NonNull List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setItems has been called the list is null, so the ListView sees zero rows and
        // never calls getView.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so the same data item gets a different id once rows
        // shift after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the item root, so
            // the ListView gives the row its own default params.
            convertView = inflater.inflate(getItemLayoutId(), null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every view this adapter inflates is tagged above, so a recycled row always carries a
            // holder of the subclass's type.
            holder = (VH) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }


    /**
     * 定制item显示的样式
     *
     * @param viewHolder ViewHolder
     * @param position   当前的绘制位置
     */
    public abstract void bindView(VH viewHolder, int position);

    /**
     * 为通过{@link LayoutInflater}加载的item布局创建ViewHolder
     *
     * @param convertView convertView
     * @return 该item需要的ViewHolder
     */
    public abstract VH createViewHolder(View convertView);

    @LayoutRes
    protected abstract int getItemLayoutId();


}
