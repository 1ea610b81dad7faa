/*
 * Callback for a tap on a banner page, given that page's index in the image list.
 */
package com.fenlador.ui.widget.banner.listener;

/**
 * 点击轮播图，position 为图片序号
 */
public interface OnBannerListener {

    void onBannerClick(int position);
}
