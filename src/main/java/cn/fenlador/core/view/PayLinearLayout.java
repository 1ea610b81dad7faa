/*
 * A row with a logo, a title, a content line, a selection icon and an optional bottom line,
 * inflated from pay_linearlayout. The two-argument constructor first copies the CustomLinearLayout
 * attributes into fields, then inflates and binds, and bindViews applies those fields, so these
 * steps must stay in that order. After construction, the public setters change the bound child
 * views directly and override any values taken from attributes.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.core.R;

public class PayLinearLayout extends LinearLayout {
    private LayoutInflater inflater;
    private TextView titleText, contentText;// 自定义的标签，内容

    private String title, content;
    /**
     * Zero for a color or size means the attribute was absent, and bindViews then keeps the
     * layout's own value.
     */
    private int titleColor;
    private float titleSize;
    private int contentColor;
    private float contentSize;
    private Drawable logoDrawable;
    private ImageView logoImage;
    private View rootView;
    private boolean bottomLineVisible, arrowVisible;
    private ImageView roundIcon;
    private View bottomLine;
    private boolean enabled = true;
    private boolean bottomLineMatchParent;

    public PayLinearLayout(Context context) {
        // Delegates with null attributes, so every attribute falls back to its default and the
        // layout's own values show.
        this(context, null);
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes are not applied; it then
     * adds the result as a child and binds.
     */
    private void inflateLayout(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.rootView = this.inflater.inflate(R.layout.pay_linearlayout, null);
        addView(rootView);
        bindViews();

    }

    /**
     * 查找组件
     */
    private void bindViews() {
        // findViewById searches this view, which now contains the inflated root, so the ids
        // resolve inside it.
        logoImage = findViewById(R.id.zhifu_logo_iv);
        titleText = findViewById(R.id.zhifu_title_tv);
        contentText = findViewById(R.id.zhifu_huodong_tv);
        bottomLine = findViewById(R.id.bottom_line_view);
        roundIcon = findViewById(R.id.zhifu_round_iv);
        if (logoDrawable != null) {
            logoImage.setImageDrawable(logoDrawable);
        }
        // bottom_line_match_parent matters only when the line is visible.
        if (bottomLineVisible) {
            bottomLine.setVisibility(View.VISIBLE);
            if (bottomLineMatchParent) {
                setBottomLineFullWidth();
            }
        } else {
            bottomLine.setVisibility(GONE);
        }

        // A hidden arrow is INVISIBLE rather than GONE, so the row keeps the arrow's space.
        if (arrowVisible) {
            roundIcon.setVisibility(View.VISIBLE);
        } else {
            roundIcon.setVisibility(View.INVISIBLE);
        }

        if (BussinessUtil.isValid(title)) {
            titleText.setText(title);
        }
        if (BussinessUtil.isValid(content)) {
            contentText.setText(content);
        }
        if (titleColor != 0) {
            titleText.setTextColor(titleColor);
        }
        // The sizes came from getDimension in pixels, so they are applied with COMPLEX_UNIT_PX.
        if (titleSize != 0f) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (contentColor != 0) {
            contentText.setTextColor(contentColor);
        }
        if (contentSize != 0f) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
    }

    /**
     * 对外提供类型logo的资源ID接口
     */
    public void setZhifuTypeLogo(int resId) {
        logoImage.setImageResource(resId);
    }

    /**
     * 对外提供底部线条可见性的设置接口
     */
    public void setBottomLineVisible(int visible) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        bottomLine.setVisibility(visible);
    }

    /**
     * 对外提供是否是单行的设置接口
     */
    public void setIsSingleLine(boolean b) {
        contentText.setSingleLine(b);
    }

    /**
     * 对外提供内容文本的设置接口
     */
    public void setMyselfContentText(String text) {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(text);

    }

    /**
     * 对外提供内容文本颜色的设置接口
     */
    public void setMyselfContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * 对外提供内容文本大小的设置接口
     */
    public void setMyselfContentTextSize(int size) {
        // size is a dimension resource id. Its pixel value divided by density is passed as sp, so
        // 28px at density 2.0 gives 14.
        float px = getResources().getDimension(size);
        float sp = px / getResources().getDisplayMetrics().density;
        contentText.setTextSize(sp);
    }

    /**
     * 对外提供标签文本的设置接口
     */
    public void setMyselfText(String text) {
        titleText.setText(text);
    }

    /**
     * 对外提供标签文本颜色的设置接口
     */
    public void setMyselfTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 对外提供标签文本大小的设置接口
     */
    public void setMyselfTextSize(int size) {

        // Applies the same conversion as setMyselfContentTextSize, here to the title.
        float px = getResources().getDimension(size);
        float sp = px / getResources().getDisplayMetrics().density;
        titleText.setTextSize(sp);
    }

    /**
     * 对外提供整个布局可点击性的设置接口
     */
    public void setPayLayoutEnable(boolean isEnable) {
        // Also overrides the title color and arrow visibility set earlier, and toggles whether the
        // whole row is clickable.
        this.enabled = isEnable;

        if (enabled) {
            titleText.setTextColor(getResources().getColor(R.color.black));
            roundIcon.setVisibility(View.VISIBLE);
        } else {
            titleText.setTextColor(getResources().getColor(R.color.mainThemeDescriptionColor));
            roundIcon.setVisibility(View.INVISIBLE);
        }
        setClickable(enabled);
    }

    /**
     * 对外提供选中状态图标的设置接口，0 为选中
     */
    public void setRoundVisible(int isSelect) {
        roundIcon.setVisibility(View.VISIBLE);

        // 0 means selected and shows the checked icon; any other value shows the unchecked icon.
        // The icon is made visible in both cases.
        if (isSelect == 0) {
            roundIcon.setImageResource(R.drawable.icon_original_checked);
        } else {
            roundIcon.setImageResource(R.drawable.icon_original_normal);
        }
    }

    /**
     * 对外提供文本内容颜色的设置接口
     */
    public void setMyselfContentTextWithColor(String color) {
        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown string.
        int colorValue = Color.parseColor(color);
        contentText.setTextColor(colorValue);
    }

    public PayLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta;
        ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomLinearLayout);
        title = ta.getString(R.styleable.CustomLinearLayout_title_label);
        titleColor = ta.getColor(R.styleable.CustomLinearLayout_title_textcolor_pay, 0);
        titleSize = ta.getDimension(R.styleable.CustomLinearLayout_title_textsize_pay, 0);
        content = ta.getString(R.styleable.CustomLinearLayout_content_label);
        contentColor = ta.getColor(R.styleable.CustomLinearLayout_content_textcolor, 0);
        contentSize = ta.getDimension(R.styleable.CustomLinearLayout_content_textsize, 0);
        logoDrawable = ta.getDrawable(R.styleable.CustomLinearLayout_flag_src);
        bottomLineVisible = ta.getBoolean(R.styleable.CustomLinearLayout_bottom_line_visible, false);
        bottomLineMatchParent = ta.getBoolean(R.styleable.CustomLinearLayout_bottom_line_match_parent, false);
        arrowVisible = ta.getBoolean(R.styleable.CustomLinearLayout_arrow_visible, false);
        // The fields must be filled before inflateLayout, because bindViews reads them while
        // binding.
        inflateLayout(context);
        ta.recycle(); //很重要
    }


    public void setBottomLineFullWidth() {
        // Gives the line a MATCH_PARENT width, a height from the one_px dimension and zero margins
        // on all sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.one_px));
        layoutParams.setMargins(0, 0, 0, 0);
        bottomLine.setLayoutParams(layoutParams);
    }
}
