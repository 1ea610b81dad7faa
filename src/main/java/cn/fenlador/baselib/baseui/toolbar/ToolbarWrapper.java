/*
 * Wraps a Toolbar and its AppBarLayout, both taken from an IToolbar, and offers chainable setters
 * for the left button or navigation icon, centered title, right text or icon, menu, background and
 * elevation. The constructor fails fast if either container is missing, looks up four optional
 * child views by id and pushes the toolbar below the status bar. Setters that touch a child view
 * do nothing when that view is absent from the layout. Left-side back actions send clicks to
 * iToolbar.onNavigationClick() unless the caller passes its own listener.
 */
package cn.fenlador.baselib.baseui.toolbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.ResourceUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ToolbarWrapper {
    private Toolbar toolbar;
    /**
     * Kept after construction because the left-button and navigation-icon click handlers call back
     * into it.
     */
    private IToolbar iToolbar;
    private AppBarLayout appBarLayout;

    //nav's view
    private Button btnLeft;
    /**
     * Each of these four may be null if the inflated toolbar lacks the matching id, so the setters
     * that use them check for null first.
     */
    private TextView tvCenter;
    private Button btnRight;
    private ImageButton ivRight;

    private ToolbarWrapper(IToolbar iToolbar) {
        this.iToolbar = iToolbar;

        // Throws when getToolbar() returns null, so no wrapper ever holds a null toolbar or
        // AppBarLayout.
        toolbar = iToolbar.getToolbar();
        if (toolbar == null) {
            throw new RuntimeException("Could't find toolbar, while new ToolbarWrapper ！！！check "
                    + " is toolbar in xml，" +
                    " or " +
                    " new  ToolbarWrapper after setContentView Method !");
        }

        appBarLayout = iToolbar.getAppBarLayout();
        if (appBarLayout == null) {
            throw new IllegalArgumentException("Could't find AppBarLayout in layout !");
        }

        btnLeft = toolbar.findViewById(R.id.tv_nav_left);
        tvCenter = toolbar.findViewById(R.id.tv_nav_center);
        btnRight = toolbar.findViewById(R.id.tv_nav_right);
        ivRight = toolbar.findViewById(R.id.iv_nav_right);

        //改变标题栏的topMargin值,以便填充到状态栏
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Mutates the existing params object in place; the cast throws ClassCastException if the
        // parent does not give the toolbar margin params. Because the margin is assigned, not
        // added, wrapping the same toolbar twice does not double it.
        layoutParams.topMargin = QMUIStatusBarHelper.getStatusbarHeight(toolbar.getContext());
    }

    /**
     * Each call builds a fresh wrapper, repeating the view lookups and the margin assignment.
     */
    public static ToolbarWrapper wrapper(IToolbar iToolbar) {
        return new ToolbarWrapper(iToolbar);
    }

    public ToolbarWrapper centerTitle(String title) {
        return centerTitle(title, ResourceUtils.getColor(R.color.mainThemeContentColor));
    }

    /**
     * 动态改变菜单字体颜色
     */
    public void changeMenuTextColor(@IdRes int resId, int color) {
        View view = toolbar.findViewById(resId);
        // instanceof already rejects null. Button extends TextView, so the right text button can
        // be recoloured by its id; an unknown id is a no-op.
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(color);
        }
    }

    /**
     * 清除背景
     */
    public ToolbarWrapper clearBackground() {
        appBarLayout.setBackground(null);
        return this;
    }

    public ToolbarWrapper disableElevation() {
        // the animator is built and applied to the AppBarLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // An empty state set matches every state, so elevation animates to 0 whatever state
            // the AppBarLayout is in. Below Lollipop this method changes nothing.
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnimator);
        }
        return this;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public TextView getBtnRight() {
        return btnRight;
    }

    public ImageButton getIvRight() {
        return ivRight;
    }

    public ToolbarWrapper leftIcon(@DrawableRes int iconId, View.OnClickListener listener) {
        toolbar.setNavigationIcon(iconId);
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public ToolbarWrapper leftText(String text) {
        // Null or empty text leaves the button as it was instead of hiding it, unlike rightText.
        if (!TextUtils.isEmpty(text) && btnLeft != null) {
            btnLeft.setText(text);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(view -> iToolbar.onNavigationClick());
        }
        return this;
    }

    public ToolbarWrapper leftText(String text, @DrawableRes int iconId) {
        if (!TextUtils.isEmpty(text) && btnLeft != null) {
            btnLeft.setText(text);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(view -> iToolbar.onNavigationClick());
            // The icon goes in the start/left drawable slot; passing 0 as iconId leaves that slot
            // without an icon.
            btnLeft.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
        return this;
    }

    public ToolbarWrapper rightIcon(@DrawableRes int iconId, View.OnClickListener listener) {
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(iconId);
            ivRight.setOnClickListener(listener);
        }
        return this;
    }

    public ToolbarWrapper rightText(String name, View.OnClickListener listener) {
        // An empty or null name hides the button and ignores the listener, e.g. rightText("", l)
        // sets it to GONE.
        if (!TextUtils.isEmpty(name)) {
            if (btnRight != null) {
                btnRight.setText(name);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setOnClickListener(listener);
            }
        } else if (btnRight != null) {
            btnRight.setVisibility(View.GONE);
        }

        return this;
    }

    public ToolbarWrapper setBackground(@ColorInt int color) {
        appBarLayout.setBackground(new ColorDrawable(color));
        return this;
    }

    public ToolbarWrapper setBackgroundTransparent() {
        // Resolved through the toolbar's context, then applied to the AppBarLayout as a
        // ColorDrawable.
        int colorTransparent = ContextCompat.getColor(toolbar.getContext(), R.color.transparent);
        setBackground(colorTransparent);
        return this;
    }

    public ToolbarWrapper setElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The value is read as dp and converted to pixels by DensityUtil; zero or a negative
            // value instead falls through to disableElevation().
            if (elevation > 0) {
                appBarLayout.setElevation(DensityUtil.dip2px(appBarLayout.getContext(), elevation));
            } else {
                disableElevation();
            }
        }
        return this;
    }

    public ToolbarWrapper setMenu(@MenuRes int menuId, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        // Both a real menu id and a listener are required; View.NO_ID is -1.
        if (menuId != View.NO_ID && onMenuItemClickListener != null) {
            toolbar.inflateMenu(menuId);
            toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        }
        return this;
    }

    public ToolbarWrapper showBackText() {
        if (btnLeft != null) {
            // Existing compound drawables on the button are kept here, unlike showBackTextNoIcon,
            // which clears them.
            btnLeft.setText("取消");
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(view -> iToolbar.onNavigationClick());
        }
        return this;
    }

    public ToolbarWrapper showBackTextNoIcon(View.OnClickListener onClickListener) {
        if (btnLeft != null) {
            btnLeft.setText("取消");
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setCompoundDrawables(null, null, null, null);
            btnLeft.setOnClickListener(onClickListener);
        }
        return this;
    }

    public ToolbarWrapper showNavIcon() {
        // Uses the library's default back drawable and the same navigation callback as
        // showNavIcon(int).
        showNavIcon(R.drawable.ic_toolbar_back);
        return this;
    }

    public ToolbarWrapper centerTitle(String title, @ColorInt int textColor) {
        if (!TextUtils.isEmpty(title) && tvCenter != null) {
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(title);
            // A colour of 0 keeps the current text colour, so fully transparent black cannot be
            // set through this parameter.
            if (textColor != 0) {
                tvCenter.setTextColor(textColor);
            }
        }
        return this;
    }

    public ToolbarWrapper showNavIcon(@DrawableRes int navIconId) {
        toolbar.setNavigationIcon(navIconId);
        // Navigation clicks go to iToolbar.onNavigationClick(); leftIcon is the variant that takes
        // a caller listener.
        toolbar.setNavigationOnClickListener(v -> iToolbar.onNavigationClick());
        return this;
    }

    public ToolbarWrapper showBackText(View.OnClickListener listener) {
        if (btnLeft != null) {
            btnLeft.setText("取消");
            btnLeft.setVisibility(View.VISIBLE);
            // Same label and visibility as showBackText(), but clicks go to the caller's listener
            // instead of iToolbar.
            btnLeft.setOnClickListener(listener);
        }
        return this;
    }
}
