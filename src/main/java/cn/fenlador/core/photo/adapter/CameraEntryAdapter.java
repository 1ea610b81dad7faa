/*
 * Supplies exactly one grid cell, inflated from the camera item layout and backed by no data item.
 * If a click listener was set before the cell is bound, the cell handles its own clicks with that
 * listener.
 */
package cn.fenlador.core.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fenlador.core.R;

/**
 * 相册网格最前面的拍照入口（一格）
 */
public class CameraEntryAdapter extends BaseAdapter {

    private final Context context;
    private View.OnClickListener onCameraClickListener;

    public CameraEntryAdapter(Context context) {
        this.context = context;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.onCameraClickListener = listener;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing data, so code that maps grid positions to items gets null for this
        // cell.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.plugin_camera_item_camera, parent, false);
        // 没有设置监听时，点击交给 GridView 的 OnItemClickListener
        if (onCameraClickListener != null) {
            // A listener set after the cell was bound takes effect only on the next getView for
            // it.
            view.setOnClickListener(onCameraClickListener);
        }
        return view;
    }
}
