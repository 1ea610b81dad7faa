/*
 * Adapter for the banner widget's loader interface that forwards each path, of any type, to
 * ImageLoader; the context argument is not used.
 */
package cn.fenlador.baselib.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.fenlador.baselib.imageload.ImageLoader;

import com.fenlador.ui.widget.banner.loader.ImageLoaderInterface;

/**
 * 轮播图用 ImageLoader 加载图片
 */
public class BannerImageLoaderImpl implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.displayImage(imageView, path);
    }
}
