/*
 * Pager adapter that builds one PhotoView per path, loads the image through ImageLoader and
 * removes the view when the page is destroyed; the view itself serves as the page key. Taps go to
 * the optional listener. A long press opens the activity's save dialog for that page only for the
 * message image type inside ImageBrowserActivity. Replacing the path list recreates every page.
 */
package cn.fenlador.core.im.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.core.im.activity.ImageBrowserActivity;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图的分页：每页一张可缩放的图片，点一下交给 OnImageTouchListener；
 * 消息里的图片长按可保存
 */
public class ImageBrowserAdapter extends PagerAdapter {

    public interface OnImageTouchListener {
        void onImageTouch();
    }

    private final Context context;

    private final String imageType;

    private final OnImageTouchListener listener;

    private List<String> photoPaths;

    public ImageBrowserAdapter(Context context, List<String> photoPaths, String imageType, OnImageTouchListener listener) {
        this.context = context;
        // A null list becomes empty, so getCount starts at 0; setPhotoPaths stores its argument
        // without this check.
        this.photoPaths = photoPaths == null ? new ArrayList<>() : photoPaths;
        this.imageType = imageType;
        this.listener = listener;
    }

    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself, so the page key and the page view are the
        // same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        ImageLoader.displayImage(photoView, photoPaths.get(position));
        photoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageTouch();
            }
        });
        if (ImageBrowserActivity.TYPE_MESSAGE.equals(imageType) && context instanceof ImageBrowserActivity) {
            // position is captured per page, so the dialog receives the index this view was built
            // for.
            photoView.setOnLongClickListener(v -> {
                ((ImageBrowserActivity) context).showSavePicDialog(position);
                return true;
            });
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 路径换了（缩略图下载成原图）时页面要重建
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
