/*
 * Lazily builds one ImageWatcher and lays it full-size over the chosen window's decor view on the
 * first show, then reuses that same instance on every later show. A listener set before the
 * watcher exists is stored and handed to it when init creates it. A listener set afterwards is
 * both stored and passed straight to the live watcher. The window argument may be null, in which
 * case the activity's own window is covered.
 */
package com.fenlador.photopreview;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 ImageWatcher 盖在页面的窗口上：第一次 show 时加到 DecorView
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final Window window;
    private final ImageWatcher.Loader loader;
    private ImageWatcher imageWatcher;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    /**
     * Kept so that init can register them on a watcher created later; a listener added twice is
     * stored and registered twice.
     */
    private final List<ImageWatcher.OnStateChangedListener> stateChangedListeners = new ArrayList<>();

    private ImageWatcherHelper(Activity activity, Window window, ImageWatcher.Loader loader) {
        this.activity = activity;
        // Falls back to the activity's window so that the decor view lookup in init always has a
        // window to use.
        this.window = window != null ? window : activity.getWindow();
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Window window, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, window, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        // Without a watcher yet, the stored field is applied by init instead.
        if (imageWatcher != null) {
            imageWatcher.setOnPictureLongPressListener(listener);
        }
        return this;
    }

    public ImageWatcherHelper addOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        stateChangedListeners.add(listener);
        if (imageWatcher != null) {
            imageWatcher.addOnStateChangedListener(listener);
        }
        return this;
    }

    /**
     * init must run first so the watcher exists and is attached before its show is called; the
     * same watcher is returned on every call.
     */
    public ImageWatcher show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<String> urlList, List<String> originUrls) {
        init();
        imageWatcher.show(clicked, imageGroupList, urlList, originUrls);
        return imageWatcher;
    }

    private void init() {
        // Returning early keeps a single overlay; without it each show would stack a new watcher
        // onto the decor view.
        if (imageWatcher != null) {
            return;
        }
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
        imageWatcher.setOnPictureLongPressListener(longPressListener);
        for (ImageWatcher.OnStateChangedListener listener : stateChangedListeners) {
            imageWatcher.addOnStateChangedListener(listener);
        }
        // MATCH_PARENT in both directions makes the watcher cover the whole decor view, above the
        // page content.
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.addView(imageWatcher, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
