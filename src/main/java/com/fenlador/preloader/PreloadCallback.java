package com.fenlador.preloader;

/**
 * 一个下载任务：下载 getUrl 到 getCacheDir，结果在主线程回调。同一 URL 的任务合并为一次下载。
 */
public interface PreloadCallback extends Runnable {

    String getUrl();

    /**
     * 缓存目录，以分隔符结尾
     */
    String getCacheDir();

    void onUpdateProgress(int progress);

    void onLoadSuccess(String filePath);

    void onLoadFailure(Exception e);
}
