/*
 * Holds a list of items for a view that builds each child through createView, and forwards
 * notifyDataChanged to one registered listener so it can react. getItems creates an empty list
 * when none was given. getItemCount reports 0 for a null list without creating one, while getItem
 * reads the list directly.
 */
package cn.fenlador.core.view.autofittextview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> {


    private List<T> items;

    private OnDataChangedListener listener;

    public BaseItemAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createView(ViewGroup parent, int viewType, T t);

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnDataChangedListener {

        void onDataChanged();
    }
}
