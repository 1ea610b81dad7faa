/*
 * Gives the toolbar helper the page's Toolbar and AppBarLayout, plus a callback for the navigation
 * button.
 */
package cn.fenlador.baselib.baseui.toolbar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 带标题栏的页面，ToolbarWrapper 通过它取 Toolbar 和 AppBarLayout
 */
public interface IToolbar {

    Toolbar getToolbar();

    AppBarLayout getAppBarLayout();

    void onNavigationClick();
}
