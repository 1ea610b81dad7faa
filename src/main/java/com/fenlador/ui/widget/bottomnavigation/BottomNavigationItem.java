/*
 * Describes one tab: an SVGA icon source, title, optional badge, click listener, title colours and
 * repeat flag, read directly by the bottom bar and its tabs through package-private fields. The
 * red-dot state is kept here and pushed to the tab once bindTab links them, so setDotVisible works
 * before or after initialize.
 */
package com.fenlador.ui.widget.bottomnavigation;

import java.io.File;

/**
 * 底部导航的一个标签：SVGA 动画图标（assets 中的路径或本地文件）和标题，可带角标和小红点
 */
public class BottomNavigationItem {

    final String assetPath;
    final File iconFile;
    final String title;
    BadgeItem badgeItem;
    OnItemClickListener onItemClickListener;
    /**
     * Boxed so null can mean unset, and the tab then uses its default colour.
     */
    Integer selectedTextColor;
    Integer normalTextColor;
    boolean repeatAnimation;
    /**
     * Set by bindTab during initialize; null before that.
     */
    private BottomNavigationBar.Tab tab;
    private boolean dotVisible;

    public BottomNavigationItem(String assetPath, String title) {
        this.assetPath = assetPath;
        this.iconFile = null;
        this.title = title;
    }

    public BottomNavigationItem(File iconFile, String title) {
        this.assetPath = null;
        this.iconFile = iconFile;
        this.title = title;
    }

    public BottomNavigationItem setBadgeItem(BadgeItem badgeItem) {
        this.badgeItem = badgeItem;
        return this;
    }

    /**
     * 每次点这个标签时回调（已选中时也回调）
     */
    public BottomNavigationItem setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * The colour is read each time the tab's selection changes, so a change shows at the next
     * selection change.
     */
    public BottomNavigationItem setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        return this;
    }

    public BottomNavigationItem setNormalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    /**
     * 为真时选中后图标动画一直重复，否则只播一次
     */
    public BottomNavigationItem setRepeatAnimation(boolean repeat) {
        this.repeatAnimation = repeat;
        return this;
    }

    public void setDotVisible(boolean visible) {
        this.dotVisible = visible;
        if (tab != null) {
            tab.setDotVisible(visible);
        }
    }

    void bindTab(BottomNavigationBar.Tab tab) {
        this.tab = tab;
        // Applies a dot state set before the tab existed.
        tab.setDotVisible(dotVisible);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
