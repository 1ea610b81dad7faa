/*
 * Fills one row per bucket with its name, its image count and a cover loaded from the bucket's
 * first image, preferring the uri over the file path. Rows are reused through convertView. The
 * count comes from the bucket's image list rather than a stored total.
 */
package cn.fenlador.core.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.data.entity.media.ImageItem;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.R;

import java.util.List;

/**
 * 相册文件夹列表：封面、名称和张数
 */
public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageBucket> buckets;

    public FolderAdapter(Context context, List<ImageBucket> buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_folder, parent, false);
        ImageBucket bucket = buckets.get(position);
        // A null image list counts as zero, which shows 0 and skips loading a cover.
        int count = bucket.imageList == null ? 0 : bucket.imageList.size();
        ((TextView) view.findViewById(R.id.txv_folder_name)).setText(bucket.bucketName);
        ((TextView) view.findViewById(R.id.txv_file_count)).setText(String.valueOf(count));
        ImageView cover = view.findViewById(R.id.iv_folder_cover);
        // The first item is the cover. For buckets built by AlbumHelper, that is the most recently
        // added picture, because the query sorts newest first.
        if (count > 0) {
            ImageItem first = bucket.imageList.get(0);
            ImageLoader.displayImage(cover, first.uri != null ? first.uri : first.filePath);
        }
        return view;
    }
}
