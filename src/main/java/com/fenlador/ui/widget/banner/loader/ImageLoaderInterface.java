/*
 * Loads one banner picture: Banner passes one object from setImages and a freshly made ImageView.
 */
package com.fenlador.ui.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载：path 为 setImages 传入的一项
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, ImageView imageView);
}
