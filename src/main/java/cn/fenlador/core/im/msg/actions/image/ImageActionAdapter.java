/*
 * Horizontal strip of album thumbnails with tap-to-select. Each cell's width is scaled from the
 * image's aspect ratio against a fixed item height, then clamped between a minimum and the screen
 * width less a margin. A tap flips the ImageItem's own selected flag and notifies the listener,
 * which rebuilds the shared selectedItems list. The adapter reads that list only to cap the
 * selection at five.
 */
package cn.fenlador.core.im.msg.actions.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.widget.ForegroundImageView;
import cn.fenlador.core.R;
import cn.fenlador.core.view.im.CheckableImageView;

import java.util.List;

public class ImageActionAdapter extends RecyclerView.Adapter<ImageActionAdapter.ImageActionViewHolder> {

    private List<ImageItem> items;
    /**
     * Base height for width scaling; the fragment passes the RecyclerView's measured height.
     */
    private int itemSize;
    private int minItemWidth = DeviceInfo.dp2px(80.0f);
    private int maxItemWidth = DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(24.0f);
    private OnImageSelectChangedListener listener;
    /**
     * List owned and refilled by the caller; read here only for its size.
     */
    private List<ImageItem> selectedItems;

    public ImageActionAdapter(List<ImageItem> items, int itemSize, List<ImageItem> selectedItems) {
        this.items = items;
        this.itemSize = itemSize;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onBindViewHolder(ImageActionViewHolder holder, int position) {
        ImageItem imageItem = items.get(position);
        if (imageItem != null) {
            int width = itemSize;
            if (imageItem.width > 0 && imageItem.height > 0) {
                // Keeps the aspect ratio. With itemSize 300 and a 1200x800 image, width is
                // 300*1200/800 = 450. Multiplying before dividing keeps the integer result from
                // losing the fraction early. A zero or missing dimension leaves the cell square.
                width = itemSize * imageItem.width / imageItem.height;
            }
            // Clamps into [minItemWidth, maxItemWidth]. A 100x1000 image at itemSize 300 gives 30,
            // which is raised to the 80dp minimum.
            width = width >= minItemWidth ? (width > maxItemWidth ? maxItemWidth : width) : minItemWidth;
            holder.imageView.getLayoutParams().width = width;
            ImageLoader.displayImage(holder.imageView, imageItem.uri);
            holder.checkBox.setChecked(imageItem.isSelected());
            if (imageItem.isSelected()) {
                holder.imageView.setForeground(ResourceUtils.getDrawable(R.drawable.foreground_photo_item));
            } else {
                holder.imageView.setForeground(ResourceUtils.getDrawable(R.drawable.foreground_photo_item_null));
            }
            holder.rootLayout.setOnClickListener(v -> {
                // Deselecting is always allowed. A new selection is refused once five items are in
                // selectedItems, and that list is updated by the listener, not here.
                if(selectedItems.size() >= 5 && !imageItem.isSelected())
                {
                    ToastUtil.show("最多可选择5张");
                    return;
                }
                imageItem.setSelected(!imageItem.isSelected());
                // Rebinds every cell, because the checkbox and foreground are derived from the
                // selected flag during bind.
                notifyDataSetChanged();
                // The listener must be set before the first tap; the fragment's setupAdapter sets
                // it right after creating the adapter.
                listener.onSelectChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_action, parent, false));
    }

    public static class ImageActionViewHolder extends RecyclerView.ViewHolder {

        ForegroundImageView imageView;
        CheckableImageView checkBox;
        ConstraintLayout rootLayout;

        public ImageActionViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivCheckableImage);
            checkBox = itemView.findViewById(R.id.cbSelectLabel);
            rootLayout = itemView.findViewById(R.id.cl_root);
            // Each cell wraps its content in width and fills the RecyclerView's height, to suit
            // the horizontal list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Gives the unchecked and checked icons that setChecked switches between.
            checkBox.setIconResources(R.drawable.icon_radiobutton_unselected, R.drawable.icon_radiobutton_selected);
        }
    }
}
