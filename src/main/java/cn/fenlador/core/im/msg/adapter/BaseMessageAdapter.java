/*
 * ListView adapter over a caller-owned message list. MessageItemFactory maps each message to a
 * holder class, the adapter turns that class into a view type index, and getView either reuses the
 * holder tagged on a recycled view or creates one. New holders get the parent's context and this
 * adapter before createView; then onPositionChanged and bind run each time a row is shown.
 */
package cn.fenlador.core.im.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fenlador.core.im.msg.adapter.base.BaseMessageHolder;
import cn.fenlador.core.im.msg.adapter.item.MessageItemFactory;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的适配器：每条消息由 MessageItemFactory 选出的条目类显示，同类条目复用
 */
public class BaseMessageAdapter extends BaseAdapter {

    protected final Context context;

    protected final List<IMMessage> items;

    private final LayoutInflater inflater;

    /**
     * The order of first appearance fixes each holder class's view type index, and this list only
     * grows.
     */
    private final List<Class<?>> holderClasses = new ArrayList<>();

    public BaseMessageAdapter(Context context, List<IMMessage> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public List<IMMessage> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The count comes from the factory's registry; every index that getItemViewType returns
        // must stay below it.
        return MessageItemFactory.getRegisteredCount();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> holderClass = MessageItemFactory.getHolderClass(getItem(position));
        // Example: text, image, text gives types 0, 1, 0, since the second text message finds its
        // class already at index 0.
        int index = holderClasses.indexOf(holderClass);
        if (index < 0) {
            holderClasses.add(holderClass);
            index = holderClasses.size() - 1;
        }
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = getItem(position);
        Class<?> holderClass = MessageItemFactory.getHolderClass(message);
        BaseMessageHolder holder;
        // Reuse happens only when the recycled view's tag is a holder of exactly this message's
        // class; otherwise a new holder and view are built.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != holderClass) {
            try {
                // Needs a public no-argument constructor; any failure is rethrown as an
                // IllegalStateException.
                holder = (BaseMessageHolder) holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holderClass, e);
            }
            holder.setContext(parent.getContext());
            holder.setAdapter(this);
            convertView = holder.createView(inflater);
            convertView.setTag(holder);
        } else {
            holder = (BaseMessageHolder) convertView.getTag();
        }
        holder.onPositionChanged(position);
        holder.bind(message);
        return convertView;
    }
}
