/*
 * Each position-based call walks the child adapters in order, subtracting each child's count until
 * the position falls inside one child. It then forwards the call to that child with the local
 * index. Changes in any child reach the outer list through one shared observer that addAdapter
 * registers.
 */
package cn.fenlador.core.photo.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 把几个适配器按加入顺序接成一个列表（相机入口在前，图片在后）
 */
public class ConcatAlbumAdapter extends BaseAdapter {

    private final List<BaseAdapter> adapters = new ArrayList<>();

    private final DataSetObserver childObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public void addAdapter(BaseAdapter adapter) {
        adapters.add(adapter);
        adapter.registerDataSetObserver(childObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (BaseAdapter adapter : adapters) count += adapter.getCount();
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (BaseAdapter adapter : adapters) {
            // Example: with child counts 1 and 10, position 4 skips the first child (4 >= 1),
            // becomes 3, and is served by the second child. Positions past the total return null.
            if (position < adapter.getCount()) return adapter.getItem(position);
            position -= adapter.getCount();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per child, so a recycled view is handed back only to the child that
        // created it. The count is at least 1 before any child is added.
        return Math.max(1, adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same walk as getItem, but returns the child's index as the type.
        for (int i = 0; i < adapters.size(); i++) {
            if (position < adapters.get(i).getCount()) return i;
            position -= adapters.get(i).getCount();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (BaseAdapter adapter : adapters) {
            if (position < adapter.getCount()) return adapter.getView(position, convertView, parent);
            position -= adapter.getCount();
        }
        return null;
    }
}
