/*
 * A row of equal-width tabs, each built from a BottomNavigationItem with an SVGA animated icon and
 * a title. addItem only collects items; initialize turns them into Tab views and binds each item's
 * badge and red dot, so items added later appear only after initialize runs again. selectTab is
 * where selection changes: it restyles every tab, notifies the selected item's badge and, after
 * setupWithViewPager, moves the pager, whose page changes call back into selectTab.
 */
package com.fenlador.ui.widget.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航：标签等宽排开，选中的标签播放图标动画、标题变色。addItem 加完后 initialize 生成标签。
 */
public class BottomNavigationBar extends LinearLayout {

    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#FF222222");
    private static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#FF999999");

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * -1 means nothing selected, so the first selectTab always applies; initialize resets it
     * because the old tabs are gone.
     */
    private int selectedPosition = -1;
    private ViewPager viewPager;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 显示方式：这里的标签总是等宽排列并显示标题，各方式显示相同
     */
    public BottomNavigationBar setMode(int mode) {
        // The mode is ignored; the bar is returned for chaining.
        return this;
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public void initialize() {
        // Clearing first lets initialize run again without duplicating tabs.
        removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            Tab tab = new Tab(getContext(), item);
            final int position = i;
            // A click selects the tab, then calls the item's listener, even when the tab was
            // already selected.
            tab.setOnClickListener(v -> {
                selectTab(position);
                if (item.onItemClickListener != null) {
                    item.onItemClickListener.onItemClick();
                }
            });
            // Width 0 with weight 1 splits the bar evenly; four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
            item.bindTab(tab);
            if (item.badgeItem != null) {
                // Only a badge set before initialize is bound; one set later shows after the next
                // initialize.
                item.badgeItem.bindView(tab.badge);
            }
        }
    }

    /**
     * 点标签时切换 viewPager 的页面，翻页时选中对应标签
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Page changes feed selectTab, which moves the pager only when it shows another page, so
        // the two do not call each other endlessly.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void selectTab(int position) {
        // Out-of-range positions, including any call before initialize, are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Reselecting the current tab skips the restyle and badge handling but still syncs the
        // pager below.
        if (position != selectedPosition) {
            selectedPosition = position;
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setSelected(i == position);
            }
            BadgeItem badge = items.get(position).badgeItem;
            if (badge != null) {
                badge.onTabSelected();
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // false switches the page without a scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentSelectedPosition() {
        return selectedPosition;
    }

    /**
     * One tab: a FrameLayout with a vertical icon-and-title column, plus a badge and a red dot
     * pinned top-centre and pushed right by their left margins.
     */
    static class Tab extends FrameLayout {

        private final BottomNavigationItem item;
        private final SVGAImageView icon;
        private final TextView title;
        final TextView badge;
        private final View dot;
        /**
         * The parsed animation; null until parsing succeeds, and play() does nothing while null.
         */
        private SVGAVideoEntity video;

        Tab(Context context, BottomNavigationItem item) {
            super(context);
            this.item = item;
            float density = getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            // Sizes are dp times density, truncated; 28 dp at density 3 gives 84 px.
            content.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            icon = new SVGAImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams((int) (28 * density), (int) (28 * density)));
            title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(10);
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            badge = new TextView(context);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (16 * density));
            badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            badge.setVisibility(GONE);
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) (18 * density);
            addView(badge, badgeParams);

            dot = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dotParams.leftMargin = (int) (16 * density);
            dotParams.topMargin = (int) (4 * density);
            addView(dot, dotParams);

            // Parsing may finish after the tab is selected, so onComplete checks isSelected and
            // plays then.
            loadIcon();
            setSelected(false);
        }

        private void loadIcon() {
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    video = videoItem;
                    icon.setImageDrawable(new SVGADrawable(videoItem));
                    if (isSelected()) {
                        play();
                    }
                }

                @Override
                public void onError() {
                }
            };
            SVGAParser parser = new SVGAParser(getContext());
            // The asset path takes precedence; with neither source nothing is parsed and the icon
            // stays empty.
            if (item.assetPath != null) {
                parser.decodeFromAssets(item.assetPath, completion);
            } else if (item.iconFile != null) {
                try {
                    // A missing or unreadable file throws here and goes to the same onError as a
                    // failed parse, leaving the icon empty.
                    parser.decodeFromInputStream(new FileInputStream(item.iconFile), item.iconFile.getAbsolutePath(), completion, true);
                } catch (IOException e) {
                    completion.onError();
                }
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // The item's colours override the defaults; null means unset.
            int selectedColor = item.selectedTextColor != null ? item.selectedTextColor : DEFAULT_SELECTED_COLOR;
            int normalColor = item.normalTextColor != null ? item.normalTextColor : DEFAULT_NORMAL_COLOR;
            title.setTextColor(selected ? selectedColor : normalColor);
            if (selected) {
                play();
            } else {
                icon.stopAnimation(false);
            }
        }

        private void play() {
            if (video != null) {
                // 0 loops repeats the animation, 1 plays it once.
                icon.setLoops(item.repeatAnimation ? 0 : 1);
                icon.startAnimation();
            }
        }

        void setDotVisible(boolean visible) {
            dot.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
