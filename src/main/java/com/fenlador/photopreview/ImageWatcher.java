/*
 * A full-screen black overlay that pages through a set of images in a ViewPager. show builds the
 * URL list, takes the starting page from the clicked view's key in the group, makes the overlay
 * visible and notifies the state listeners; dismiss hides it and notifies them again. Each page is
 * a new ImageView built by the inner adapter, which asks the Loader for the image, closes the
 * overlay on tap and forwards long presses. urls is shared: show rewrites it, and the adapter
 * reads it for the page count and each page's URL.
 */
package com.fenlador.photopreview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：一组图片左右翻页，点击关闭，长按回调。图片由 Loader 加载。
 */
public class ImageWatcher extends FrameLayout {

    /** 已打开并显示 */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** 已关闭 */
    public static final int STATE_EXIT_HIDING = 4;

    /**
     * Created in the constructor with its adapter, and fills the whole overlay.
     */
    private final ViewPager viewPager;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    /**
     * Each listener is kept once and notified in the order added.
     */
    private final List<OnStateChangedListener> stateChangedListeners = new ArrayList<>();

    private final List<String> urls = new ArrayList<>();
    /**
     * Tracks the open state separately from visibility; dismiss uses it to ignore repeated calls.
     */
    private boolean showing;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Stays hidden until show is called.
        setVisibility(View.GONE);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImagePagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        // Null and repeated listeners are ignored.
        if (listener != null && !stateChangedListeners.contains(listener)) {
            stateChangedListeners.add(listener);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 打开看图，从被点的那张开始。大图地址 originUrls 有值时优先于 urlList
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<String> urlList, List<String> originUrls) {
        urls.clear();
        if (urlList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                // For each index a non-empty original URL wins, otherwise the list's URL is used;
                // e.g. urlList [a, b] with originUrls [A] gives [A, b]. Extra entries in
                // originUrls beyond urlList are not used.
                String origin = originUrls != null && i < originUrls.size() ? originUrls.get(i) : null;
                urls.add(origin != null && !origin.isEmpty() ? origin : urlList.get(i));
            }
        }
        // With no URLs the call returns before changing visibility or calling listeners.
        if (urls.isEmpty()) {
            return;
        }
        int position = 0;
        if (imageGroupList != null) {
            for (int i = 0; i < imageGroupList.size(); i++) {
                // Matches by identity, and the SparseArray key, not the loop index, becomes the
                // page number; if the view isn't found, the first page is used.
                if (imageGroupList.valueAt(i) == clicked) {
                    position = imageGroupList.keyAt(i);
                    break;
                }
            }
        }
        // Clamps a key beyond the list, e.g. key 5 with three URLs opens page 2.
        position = Math.max(0, Math.min(position, urls.size() - 1));
        // Together with POSITION_NONE in the adapter, this rebuilds every page for the new URLs.
        viewPager.getAdapter().notifyDataSetChanged();
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        setVisibility(View.VISIBLE);
        // Raises the overlay above its siblings in the parent.
        bringToFront();
        showing = true;
        for (OnStateChangedListener listener : stateChangedListeners) {
            // There is no animation, so each listener gets one update at fraction 1 and then the
            // final state.
            listener.onStateChangeUpdate(this, clicked, position, urls.get(position), 1f, STATE_ENTER_DISPLAYING);
            listener.onStateChanged(this, position, urls.get(position), STATE_ENTER_DISPLAYING);
        }
    }

    /**
     * 关闭看图；已关闭时返回 false
     */
    public boolean dismiss() {
        if (!showing) {
            return false;
        }
        showing = false;
        setVisibility(View.GONE);
        // Captures the page shown at close time for the callbacks.
        int position = viewPager.getCurrentItem();
        // An out-of-range page gives a null url rather than an exception.
        String url = position < urls.size() ? urls.get(position) : null;
        for (OnStateChangedListener listener : stateChangedListeners) {
            // The clicked view isn't kept, so the update passes null for it, with fraction 0.
            listener.onStateChangeUpdate(this, null, position, url, 0f, STATE_EXIT_HIDING);
            listener.onStateChanged(this, position, url, STATE_EXIT_HIDING);
        }
        return true;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a new URL list never shows old images.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Pages aren't recycled: each call builds a new ImageView, and destroyItem removes it
            // later.
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // url and position are captured for the listeners below, so each page stays tied to
            // the list as it was when the page was built.
            final String url = urls.get(position);
            imageView.setOnClickListener(v -> dismiss());
            // Without a listener the long press isn't consumed.
            imageView.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(imageView, url, position);
                    return true;
                }
                return false;
            });
            container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Without a loader the page stays empty.
            if (loader != null) {
                // The loader drives the placeholder, result and error drawables through this
                // callback, and each one just sets the drawable on the page's view.
                loader.loadUrl(imageView, url, new LoadCallback() {
                    @Override
                    public void onResourceReady(ImageView view, Drawable resource) {
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(ImageView view, Drawable placeholder) {
                        view.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(ImageView view, Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 图片加载器
     */
    public interface Loader {

        void loadUrl(ImageView view, String url, LoadCallback callback);

        /**
         * 下载原图文件
         */
        void loadAsFile(ImageView view, String url, LoadFileListener listener);
    }

    public interface LoadCallback {

        void onResourceReady(ImageView view, Drawable resource);

        void onLoadStarted(ImageView view, Drawable placeholder);

        void onLoadFailed(ImageView view, Drawable errorDrawable);
    }

    public interface LoadFileListener {

        void onFileLoaded(File file, ImageView view, String url);
    }

    public interface OnPictureLongPressListener {

        /**
         * Receives the page's ImageView, its URL and its page index.
         */
        void onPictureLongPress(ImageView view, String url, int position);
    }

    public interface OnStateChangedListener {

        /**
         * 打开 / 关闭过程中的进度
         */
        void onStateChangeUpdate(ImageWatcher watcher, ImageView view, int position, String url, float fraction, int state);

        /**
         * 状态变为 STATE_ENTER_DISPLAYING 或 STATE_EXIT_HIDING
         */
        void onStateChanged(ImageWatcher watcher, int position, String url, int state);
    }
}
