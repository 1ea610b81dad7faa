/*
 * Backs a grid in which each cell loads an item's thumbnail, preferring its content uri over its
 * file path. Each cell's checkbox state comes from the shared selected list. The adapter never
 * changes the selection itself. A tap on the checkbox is forwarded to the listener with the
 * position, the box's new checked state and the box itself, and the listener decides what follows,
 * which may include unchecking that box.
 */
package cn.fenlador.core.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;

import java.util.List;

/**
 * 相册图片网格，每格一张缩略图和一个选择框
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isChecked, CheckBox checkBox);
    }

    private final Context context;
    private final List<ImageItem> items;
    /**
     * Stored by reference, so changes the listener makes to this list show on the next getView.
     */
    private final List<ImageItem> selectedItems;
    /** 单选（或带拍照入口）时不显示选择框 */
    private final boolean hideCheckBox;
    private OnItemClickListener onItemClickListener;

    public AlbumGridViewAdapter(Context context, List<ImageItem> items, List<ImageItem> selectedItems, boolean hideCheckBox) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        this.hideCheckBox = hideCheckBox;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
        ImageView imageView = view.findViewById(R.id.image_view);
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        ImageItem item = items.get(position);
        ImageLoader.displayImage(imageView, item.uri != null ? item.uri : item.filePath);
        checkBox.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
        // A cell is checked only when the item is in selectedItems and its own selected flag is
        // set. Either condition alone leaves it unchecked, and a null list leaves every cell
        // unchecked.
        checkBox.setChecked(selectedItems != null && selectedItems.contains(item) && item.isSelected());
        // The click listener is set again on each bind, because a recycled view would otherwise
        // keep the handler and position from its earlier cell.
        checkBox.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, checkBox.isChecked(), checkBox);
            }
        });
        return view;
    }
}
