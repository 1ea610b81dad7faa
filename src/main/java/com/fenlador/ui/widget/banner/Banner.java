/*
 * A carousel view: a ViewPager fills the frame and a row of dots sits over its bottom edge. Most
 * setters only store values; start() builds a new adapter from the current image list, rebuilds
 * the dots and schedules the autoPlay runnable on the main-thread handler, so start must follow
 * setImages and setBannerStyle. Each page change recolours the dots through the pager's listener.
 * The playing flag lets reattachment resume the timer that detachment cancels.
 */
package com.fenlador.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlador.ui.widget.banner.listener.OnBannerListener;
import com.fenlador.ui.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片左右翻页，每 delayTime 毫秒自动翻到下一张，底部圆点指示当前页。
 * 指示器位置 setIndicatorGravity：5 靠左，6 居中，7 靠右；setBannerStyle(0) 不显示指示器。
 */
public class Banner extends FrameLayout {

    /**
     * Position codes for setIndicatorGravity; any other value centres the indicator.
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper so autoPlay runs on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own list, read by position in the adapter; filled by setImages.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = 3000;
    private boolean showIndicator = true;
    /**
     * Cleared only by stopAutoPlay, not by detachment, so onAttachedToWindow can tell whether to
     * restart.
     */
    private boolean playing;

    /**
     * Advances one page and wraps: with 3 images, from page 2 it goes to (2+1)%3 = 0. It reposts
     * itself every time, even with one image or none, so the loop runs until removed.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first so the indicator, added after it, draws on top.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // 5 gives START, 7 gives END, 6 and anything else centre; the bottom edge is always kept.
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        // The cast holds because the constructor added the indicator to this FrameLayout.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setBannerStyle(int style) {
        // Read only in start(), so a style change shows after the next start call.
        this.showIndicator = style != 0;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Copies the elements into the banner's list; null empties it. Takes effect on the next start.
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /**
     * 按当前图片重建并开始自动轮播
     */
    public Banner start() {
        // A new adapter makes the pager drop old pages and build them from the current list.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // With one image or none no dots are made, and selectIndicator then finds nothing to
        // colour.
        if (showIndicator && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                // Each dot is 6 dp square with 3 dp on either side; its colour is set by
                // selectIndicator.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = dp(3);
                params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        // Marks the first dot as current.
        selectIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from queueing a second loop, which would step pages
        // twice as often.
        handler.removeCallbacks(autoPlay);
        playing = true;
        handler.postDelayed(autoPlay, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if auto-play was running before detachment.
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so no paging happens off-screen; playing stays set for
        // reattachment.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * Gives each dot a new drawable: white for the current page, translucent white for the rest; a
     * position past the last dot leaves all translucent.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5, cast to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One page per image, built on demand and removed when the pager destroys it.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without an image loader the page stays blank but still takes taps.
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            // position is captured per page, so a tap reports the index of the image that page
            // shows.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
