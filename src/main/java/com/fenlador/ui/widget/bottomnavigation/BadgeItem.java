/*
 * Holds a badge's text, colour and visibility, and mirrors each change onto the TextView once
 * bindView attaches one. Values set before binding are stored and applied in bindView; the bottom
 * bar calls onTabSelected when the badge's tab becomes selected.
 */
package com.fenlador.ui.widget.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * 标签上的数字角标：可在绑定到标签前后设置，绑定后立即生效
 */
public class BadgeItem {

    private TextView badgeView;
    private CharSequence text;
    private int backgroundColor = Color.RED;
    private boolean hidden;
    /**
     * True by default, so selecting a tab hides its badge unless this is turned off.
     */
    private boolean hideOnSelect = true;

    public BadgeItem setText(CharSequence text) {
        this.text = text;
        if (badgeView != null) {
            badgeView.setText(text);
        }
        return this;
    }

    public BadgeItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        applyBackground();
        return this;
    }

    /**
     * 为真时标签被选中后角标隐藏
     */
    public BadgeItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    public BadgeItem show() {
        return show(true);
    }

    public BadgeItem show(boolean animate) {
        hidden = false;
        if (badgeView != null) {
            badgeView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BadgeItem hide() {
        return hide(true);
    }

    public BadgeItem hide(boolean animate) {
        hidden = true;
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    void bindView(TextView view) {
        this.badgeView = view;
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // Applies the stored state, so a badge hidden before binding stays hidden.
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        applyBackground();
    }

    /**
     * Only hides; the text is kept and show() must be called to display it again.
     */
    void onTabSelected() {
        if (hideOnSelect) {
            hide(false);
        }
    }

    private void applyBackground() {
        if (badgeView != null) {
            GradientDrawable background = new GradientDrawable();
            // A radius far above the badge height rounds both ends fully at any height.
            background.setCornerRadius(100);
            background.setColor(backgroundColor);
            badgeView.setBackground(background);
        }
    }
}
