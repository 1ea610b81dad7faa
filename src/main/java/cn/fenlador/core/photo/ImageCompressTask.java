/*
 * Each execute starts one background thread that scales every input image into a new cache file
 * and posts the list of resulting paths to the main thread.
 */
package cn.fenlador.core.photo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.fenlador.core.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送前在后台线程压缩图片，完成后在主线程回调压缩后的路径（压缩失败的保留原图路径）
 */
public class ImageCompressTask {

    public interface OnCompressListener {
        void onCompressed(ArrayList<String> fileList);
    }

    private final Context context;
    private final List<String> paths;
    private final OnCompressListener listener;
    private boolean singleImage;

    public ImageCompressTask(Context context, List<String> paths, OnCompressListener listener) {
        this.context = context.getApplicationContext();
        this.paths = paths;
        this.listener = listener;
    }

    /**
     * 只压缩第一张
     */
    public void setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<String> result = new ArrayList<>();
            // A null path list gives an empty result, which is still delivered.
            if (paths != null) {
                for (String path : paths) {
                    String dest = PhotoUtils.createCacheImagePath();
                    // A null input, a null cache path or a failed scale keeps the original entry,
                    // so the output matches the input order and count.
                    boolean ok = path != null && dest != null && PhotoUtils.scaleImage(context, path, dest);
                    result.add(ok ? dest : path);
                    // The loop breaks after the first result is added, so singleImage yields at
                    // most one path.
                    if (singleImage) break;
                }
            }
            main.post(() -> {
                if (listener != null) listener.onCompressed(result);
            });
        }, "image-compress").start();
    }
}
