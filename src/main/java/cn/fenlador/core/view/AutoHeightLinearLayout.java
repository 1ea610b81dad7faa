/*
 * Compound settings-row view. It reads its XML attributes once, inflates view_autoheight_layout as
 * a child, and then applies the attributes to the inner title, content, divider, arrow and
 * notification-flag views. Most attributes are applied only when they differ from their default
 * (0, empty or -1), so otherwise the inflated layout's own styling stays. The public setters
 * change the same inner views later, relying on the lookups the constructor always performs. Text
 * sizes arrive in pixels and are divided by density before TextView.setTextSize, whose unit is sp,
 * so they match the given pixels when the font scale is 1.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.core.R;

/**
 * 内容自动变形封装好的view
 */
public class AutoHeightLinearLayout extends LinearLayout {
    /**
     * 标题文字
     */
    private TextView titleView;
    /**
     * 内容文字
     */
    private TextView contentView;
    /**
     * 底部分割线
     */
    private View bottomLineView;
    /**
     * 顶部分割线
     */
    private View topLineView;
    /**
     * 标题文字
     */
    private String titleLabel;
    /**
     * 内容文字
     */
    private String contentLabel;
    /**
     * 标题文字色
     */
    private int titleTextColor;
    /**
     * 内容文字色
     */
    private int contentTextColor;
    /**
     * 标题文字大小
     */
    private float titleTextSize;
    /**
     * 内容文字大小
     */
    private float contentTextSize;
    /**
     * 内容是否单行显示
     */
    private boolean contentSingleLine;
    /**
     * 顶部分割线可见
     */
    private boolean topLineVisible;
    /**
     * 底部分割线可见
     */
    private boolean bottomLineVisible;
    /**
     * 底线是否铺满
     */
    private boolean bottomLineMatchParent;
    /**
     * 内容提示文字
     */
    private String contentHint;
    /**
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * 导航箭头
     */
    private ImageView arrowView;
    /**
     * 通知提示标记
     */
    private ImageView notifyFlagView;
    /**
     * 是否显示箭头
     */
    private boolean arrowVisible;
    /**
     * 是否显示通知标记
     */
    private boolean notifyFlagVisible;
    /**
     * 内容文字对齐方式
     */
    private int contentGravity = -1;
    /**
     * 通知角标资源
     */
    private Drawable notifyFlagDrawable;
    /**
     * 通知旗帜尺寸
     */
    private float notifyFlagSize;
    /**
     * 包含列布局
     */
    private LinearLayout contentContainer;
    /**
     * 内容提示颜色
     */
    private int contentHintColor;
    /**
     * 主题布局视图
     */
    private View rootView;
    /**
     * 标题列占比权重
     */
    private int titleWeight;
    /**
     * 内容列占比权重
     */
    private int contentWeight;

    /**
     * The only constructor takes an AttributeSet, so every field below is filled before inflation
     * and applyAttributes reads these fields rather than the TypedArray.
     */
    public AutoHeightLinearLayout(Context context, AttributeSet attribute) {
        super(context, attribute);
        TypedArray typedArray = context.obtainStyledAttributes(attribute, R.styleable.AutoHeightLinearLayout);
        this.titleLabel = typedArray.getString(R.styleable.AutoHeightLinearLayout_all_title_label);
        // Colour defaults of 0 mean "unset" later on, so a fully transparent colour given in XML
        // is ignored.
        this.titleTextColor = typedArray.getColor(R.styleable.AutoHeightLinearLayout_all_title_textcolor, 0);
        this.titleTextSize = typedArray.getDimension(R.styleable.AutoHeightLinearLayout_all_title_textsize, 0.0f);
        this.contentLabel = typedArray.getString(R.styleable.AutoHeightLinearLayout_all_content_label);
        this.contentTextColor = typedArray.getColor(R.styleable.AutoHeightLinearLayout_all_content_textcolor, 0);
        this.contentTextSize = typedArray.getDimension(R.styleable.AutoHeightLinearLayout_all_content_textsize, 0.0f);
        this.contentSingleLine = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_content_singleline, false);
        this.contentHint = typedArray.getString(R.styleable.AutoHeightLinearLayout_all_content_hint);
        this.contentHintColor = typedArray.getColor(R.styleable.AutoHeightLinearLayout_all_content_hint_color, 0);
        this.backgroundColor = typedArray.getColor(R.styleable.AutoHeightLinearLayout_all_background_color, 0);
        this.topLineVisible = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_top_line_visible, false);
        // The defaults differ here. The bottom divider is shown at full width unless the XML turns
        // it off, while the top divider, arrow and flag start hidden.
        this.bottomLineVisible = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_bottom_line_visible, true);
        this.bottomLineMatchParent = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_bottom_line_match_parent, true);
        this.arrowVisible = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_arrow_visible, false);
        this.notifyFlagVisible = typedArray.getBoolean(R.styleable.AutoHeightLinearLayout_all_notification_flag_visible, false);
        // -1 marks an unset gravity. Any value from XML, including 0, passes the later check and
        // is applied.
        this.contentGravity = typedArray.getInteger(R.styleable.AutoHeightLinearLayout_all_content_gravity, -1);
        this.notifyFlagDrawable = typedArray.getDrawable(R.styleable.AutoHeightLinearLayout_all_notifyflag_drawable);
        this.notifyFlagSize = typedArray.getDimension(R.styleable.AutoHeightLinearLayout_all_notifyflag_size, 0.0f);
        this.titleWeight = typedArray.getInteger(R.styleable.AutoHeightLinearLayout_all_title_weight, 0);
        this.contentWeight = typedArray.getInteger(R.styleable.AutoHeightLinearLayout_all_content_weight, 0);
        inflateLayout(context);
        // Recycling after inflation is safe because the fields already hold copies of every
        // attribute value.
        typedArray.recycle();
    }

    private void inflateLayout(Context context) {
        // The layout is inflated with a null parent and then added without params, so the root's
        // XML layout params are dropped and it gets this LinearLayout's default params.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_autoheight_layout, null);
        addView(this.rootView);
        applyAttributes();
    }

    private void applyAttributes() {
        // findViewById searches this view's own tree, so these ids must exist in
        // view_autoheight_layout. If one is absent, the field stays null and the first call on it
        // throws.
        this.titleView = findViewById(R.id.tvTitle);
        this.contentView = findViewById(R.id.tvContent);
        this.contentContainer = findViewById(R.id.llContent);
        this.bottomLineView = findViewById(R.id.viewBottomLine);
        this.topLineView = findViewById(R.id.viewTopLine);
        this.arrowView = findViewById(R.id.ivArrow);
        this.notifyFlagView = findViewById(R.id.ivNotifyFlag);
        if (this.bottomLineVisible) {
            this.bottomLineView.setVisibility(VISIBLE);
            // Full width replaces any margins or weight the layout gave the bottom divider; see
            // setBottomLineFullWidth.
            if (this.bottomLineMatchParent) {
                setBottomLineFullWidth();
            }
        } else {
            this.bottomLineView.setVisibility(GONE);
        }
        if (this.topLineVisible) {
            this.topLineView.setVisibility(VISIBLE);
        } else {
            this.topLineView.setVisibility(GONE);
        }
        // The arrow and flag visibility is set in both branches, so the XML values always override
        // the layout's own visibility.
        if (this.arrowVisible) {
            this.arrowView.setVisibility(VISIBLE);
        } else {
            this.arrowView.setVisibility(GONE);
        }
        if (this.notifyFlagVisible) {
            this.notifyFlagView.setVisibility(VISIBLE);
        } else {
            this.notifyFlagView.setVisibility(GONE);
        }
        // Title and content text are set only when BussinessUtil.isValid accepts them; otherwise
        // the layout's own text stays.
        if (BussinessUtil.isValid(this.titleLabel)) {
            this.titleView.setText(this.titleLabel);
        }
        if (BussinessUtil.isValid(this.contentLabel)) {
            this.contentView.setText(this.contentLabel);
        }
        if (this.titleTextColor != 0) {
            this.titleView.setTextColor(this.titleTextColor);
        }
        // Example: a 28px attribute on a density-2 screen calls setTextSize(14) and draws at 28px
        // when the font scale is 1.
        if (this.titleTextSize != 0.0f) {
            setTitleSize(this.titleTextSize);
        }
        if (this.contentTextColor != 0) {
            this.contentView.setTextColor(this.contentTextColor);
        }
        // The hint colour is set apart from the text colour, so content with no text can still
        // show a styled hint.
        if (this.contentHintColor != 0) {
            this.contentView.setHintTextColor(this.contentHintColor);
        }
        if (this.contentTextSize != 0.0f) {
            setContentSize(this.contentTextSize);
        }
        // This is applied unconditionally, so a missing singleline attribute always makes the
        // content multi-line.
        this.contentView.setSingleLine(this.contentSingleLine);
        if (!TextUtils.isEmpty(this.contentHint)) {
            this.contentView.setHint(this.contentHint);
        }
        if (this.contentGravity > -1) {
            this.contentView.setGravity(this.contentGravity);
        }
        if (null != this.notifyFlagDrawable) {
            this.notifyFlagView.setImageDrawable(this.notifyFlagDrawable);
        }
        if (this.notifyFlagSize > 0.0f) {
            // The single size attribute sets both width and height, truncated to whole pixels, for
            // example 24.6f becomes 24.
            setNotifyFlagSize((int) this.notifyFlagSize, (int) this.notifyFlagSize);
        }
        // Weights apply only when both are positive; otherwise the layout's own column widths
        // remain.
        if (this.titleWeight > 0 && this.contentWeight > 0) {
            setColumnWeights(this.titleWeight, this.contentWeight);
        }
        if (this.backgroundColor != 0) {
            // The colour goes on the inflated root, not on this outer layout.
            this.rootView.setBackgroundColor(this.backgroundColor);
        }
    }


    public String getContent() {
        // Returns the shown text trimmed of leading and trailing whitespace. Hint text is not part
        // of getText, so a row showing only its hint returns "".
        return this.contentView.getText().toString().trim();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, unlike setNotifyFlagShow, which
     * takes a boolean.
     */
    public void setArrowVisible(int visible) {
        this.arrowView.setVisibility(visible);
    }

    public void setBottomLineVisible(int visible) {
        this.bottomLineView.setVisibility(visible);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    public void setContentAlignment(int alignment) {
        this.contentView.setGravity(alignment);
    }

    public void setContentColor(int color) {
        this.contentView.setTextColor(color);
    }

    /**
     * Expects pixels, like the XML attribute, and converts them the same way as setTitleSize.
     */
    public void setContentSize(float size) {
        float density = getResources().getDisplayMetrics().density;
        this.contentView.setTextSize(size / density);
    }

    public void setNotifyFlagResource(int resource) {
        this.notifyFlagView.setImageResource(resource);
    }

    /**
     * GONE, not INVISIBLE, so a hidden flag frees its space in the row.
     */
    public void setNotifyFlagShow(boolean show) {
        this.notifyFlagView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only sets single-line mode. setTvContentSingleLine also resizes the content column.
     */
    public void setSingleLine(boolean singleLine) {
        this.contentView.setSingleLine(singleLine);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * Example: setTitleSize(30) at density 3 calls setTextSize(10). Passing an sp value directly
     * would draw it too small by the density factor.
     */
    public void setTitleSize(float size) {
        float density = getResources().getDisplayMetrics().density;
        this.titleView.setTextSize(size / density);
    }

    public void setTopLineVisibility(int visible) {
        this.topLineView.setVisibility(visible);
    }

    /**
     * Single-line mode gives the content column weight 4 and multi-line mode weight 2. The title's
     * weight is not touched, so the final split also depends on the title's own params.
     */
    public void setTvContentSingleLine(boolean singleLine) {
        if (singleLine) {
            // These new params replace any set earlier, including weights from setColumnWeights or
            // the XML.
            android.widget.LinearLayout.LayoutParams params =
                    new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 4.0f;
            this.contentContainer.setLayoutParams(params);
            this.contentView.setSingleLine(true);
            return;
        }
        android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 2.0f;
        this.contentContainer.setLayoutParams(params);
        this.contentView.setSingleLine(false);
    }

    /**
     * This overload keeps any spans in the CharSequence, which the String overload's callers
     * cannot pass.
     */
    public void setContent(CharSequence charSequence) {
        this.contentView.setText(charSequence);
    }

    public void setContentColor(String s) {
        // Color.parseColor throws IllegalArgumentException for unparseable text: "#FF0000" works,
        // "red1" does not.
        this.contentView.setTextColor(Color.parseColor(s));
    }

    public void setNotifyFlagSize(int i, int i2) {
        // This casts the flag's existing params, so its parent in the inflated layout must be a
        // LinearLayout. Only the width and height change; margins and gravity stay.
        android.widget.LinearLayout.LayoutParams params =
                (android.widget.LinearLayout.LayoutParams) this.notifyFlagView.getLayoutParams();
        params.width = i;
        params.height = i2;
        this.notifyFlagView.setLayoutParams(params);
    }

    public void setBottomLineFullWidth() {
        android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(-1,
                        getResources().getDimensionPixelOffset(R.dimen.px_2));
        params.setMargins(0, 0, 0, 0);
        this.bottomLineView.setLayoutParams(params);
    }

    public void setColumnWeights(int weightTitle, int weightContent) {
        // Both columns get zero width so a horizontal parent shares the free space by weight. For
        // example, 1 and 3 give the title a quarter and the content three quarters.
        android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = weightTitle;
        this.titleView.setLayoutParams(params);
        // A second params object is needed, because sharing one would also give the title the
        // content weight.
        params =
                new android.widget.LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = weightContent;
        this.contentContainer.setLayoutParams(params);
    }
}
