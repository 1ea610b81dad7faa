/*
 * Custom LinearLayout row that inflates a title-and-content layout, reads its look from
 * CustomLinearLayout XML attributes, and applies them once at construction. The constructor copies
 * each attribute into a field, initView inflates and attaches the child layout, and applyViewState
 * looks up the children and pushes the stored values into them. The public setters change the same
 * child views later, so they must only be called after construction has finished. Title and
 * content text sizes arrive in pixels and are converted back to scaled units before use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenlador.core.R;

public class UserInfoLinearLayout extends LinearLayout {
    //根view
    private View rootView;
    private TextView titleView, contentView;
    private LinearLayout contentLayout;
    private View bottomLine;
    private ImageView arrowView, notifyFlagView;
    /**
     * -1 means no gravity was configured; applyViewState applies only values above it, so a
     * gravity of 0 is still applied.
     */
    private int contentGravity = -1;

    private String titleLabel;
    private int titleColor;
    private float titleSize;

    private String contentLabel;
    private int contentColor;
    private float contentSize;
    private boolean singleLine;
    private String contentHint;
    private int contentHintColor;


    private int backgroundColor;
    private boolean bottomLineVisible;
    private boolean bottomLineMatchParent;
    private boolean arrowVisible;
    private boolean notifyFlagVisible;
    private Drawable notifyFlagDrawable;
    private float notifyFlagSize;
    private int titleWeight, contentWeight;

    public UserInfoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero, null or false defaults below mark an attribute as unset; applyViewState skips zero
        // colors and sizes, so a fully transparent color (0) set in XML is ignored as well.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);
        titleLabel = array.getString(R.styleable.CustomLinearLayout_title_label);
        titleColor = array.getColor(R.styleable.CustomLinearLayout_title_textcolor_pay, 0);
        titleSize = array.getDimension(R.styleable.CustomLinearLayout_title_textsize_pay, 0);

        contentLabel = array.getString(R.styleable.CustomLinearLayout_content_label);
        contentColor = array.getColor(R.styleable.CustomLinearLayout_content_textcolor, 0);
        contentSize = array.getDimension(R.styleable.CustomLinearLayout_content_textsize, 0);
        singleLine = array.getBoolean(R.styleable.CustomLinearLayout_content_singleline, false);
        contentHint = array.getString(R.styleable.CustomLinearLayout_content_hint);
        contentHintColor = array.getColor(R.styleable.CustomLinearLayout_content_hint_color, 0);

        backgroundColor = array.getColor(R.styleable.CustomLinearLayout_background_color, 0);
        array.getBoolean(R.styleable.CustomLinearLayout_top_line_visible, false);

        bottomLineVisible = array.getBoolean(R.styleable.CustomLinearLayout_bottom_line_visible, true);
        bottomLineMatchParent = array.getBoolean(R.styleable.CustomLinearLayout_bottom_line_match_parent, true);

        arrowVisible = array.getBoolean(R.styleable.CustomLinearLayout_arrow_visible, false);
        notifyFlagVisible = array.getBoolean(R.styleable.CustomLinearLayout_notification_flag_visible, false);
        contentGravity = array.getInteger(R.styleable.CustomLinearLayout_content_gravity, -1);
        notifyFlagDrawable = array.getDrawable(R.styleable.CustomLinearLayout_notifyflag_drawable);
        notifyFlagSize = array.getDimension(R.styleable.CustomLinearLayout_notifyflag_size, 0);

        titleWeight = array.getInteger(R.styleable.CustomLinearLayout_title_weight, 0);
        contentWeight = array.getInteger(R.styleable.CustomLinearLayout_content_weight, 0);

        // Every value has already been copied into fields, so recycling the typed array after the
        // views are built loses nothing.
        initView(context);
        array.recycle();
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout file's root params; addView then gives the
        // child this LinearLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_autoheight_layout, null);
        addView(rootView);
        applyViewState();
    }

    private void applyViewState() {
        // These lookups search the subtree just added, so they must run after addView or they
        // return null.
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        contentLayout = findViewById(R.id.llContent);
        bottomLine = findViewById(R.id.viewBottomLine);
        arrowView = findViewById(R.id.ivArrow);
        notifyFlagView = findViewById(R.id.ivNotifyFlag);
        if (bottomLineVisible) {
            bottomLine.setVisibility(VISIBLE);
            if (bottomLineMatchParent) {
                // Custom bottom line params are set only when the line is visible and the
                // match-parent flag is on; otherwise the XML params stay.
                setBottomLineLayout();
            }
        } else {
            bottomLine.setVisibility(GONE);
        }
        if (arrowVisible) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
        if (notifyFlagVisible) {
            notifyFlagView.setVisibility(VISIBLE);
        } else {
            notifyFlagView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(titleLabel)) {
            titleView.setText(titleLabel);
        }
        if (!TextUtils.isEmpty(contentLabel)) {
            // The label is set before the content color below, so a content color from XML
            // overrides the color that setContentLabel applies.
            setContentLabel(contentLabel);
        }
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (titleSize != 0) {
            setTitleSize(titleSize);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        if (contentHintColor != 0) {
            contentView.setHintTextColor(contentHintColor);
        }
        if (contentSize != 0) {
            setContentSize(contentSize);
        }
        // Always applied, so without the attribute the content is multi-line.
        contentView.setSingleLine(singleLine);
        if (!TextUtils.isEmpty(contentHint)) {
            contentView.setHint(contentHint);
        }
        if (contentGravity > -1) {
            contentView.setGravity(contentGravity);
        }
        if (notifyFlagDrawable != null) {
            notifyFlagView.setImageDrawable(notifyFlagDrawable);
        }
        if (notifyFlagSize > 0) {
            // One size is used for both sides, so the flag stays square; fractional pixels are
            // truncated by the cast.
            setNotifyFlagSize((int) notifyFlagSize, (int) notifyFlagSize);
        }

        // Weights are applied only when both are positive; otherwise the widths from the layout
        // file stay.
        if (titleWeight > 0 && contentWeight > 0) {
            setColumnWeights(titleWeight, contentWeight);
        }
        if (backgroundColor != 0) {
            // The color goes on the inflated child, not on this layout itself.
            rootView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Returns the shown text with leading and trailing whitespace removed.
     */
    public String getContent() {
        return this.contentView.getText().toString().trim();
    }

    /**
     * 设置箭头是否可见
     */
    public void setArrowVisible(int visible) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        arrowView.setVisibility(visible);
    }


    /**
     * A String argument resolves to this overload rather than the CharSequence one, so the text is
     * forced to black, replacing the label color.
     */
    public void setContent(String content) {
        contentView.setText(content);
        contentView.setTextColor(Color.BLACK);
    }

    /**
     * 设置输入框对齐方式
     */
    public void setContentAlignment(int alignment) {
        contentView.setGravity(alignment);
    }

    /**
     * 设置输入框提示内容
     */
    public void setContentLabel(String hint) {
        // This sets real text, not a hint, so getContent returns the label until other content
        // replaces it.
        contentView.setText(hint);
        contentView.setTextColor(getResources().getColor(R.color.qianhuise));
    }

    /**
     * 设置输入框文字尺寸
     */
    public void setContentSize(float size) {
        // size is in pixels and setTextSize expects scaled units, so it is divided by density;
        // e.g. 42 px at density 3 gives 14.
        float density = getResources().getDisplayMetrics().density;
        contentView.setTextSize(size / density);
    }

    /**
     * 内容是否单行
     */
    public void setSingleLine(boolean singleLine) {
        contentView.setSingleLine(singleLine);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置标题尺寸
     */
    public void setTitleSize(float size) {
        // Same pixel-to-unit conversion as setContentSize.
        float density = getResources().getDisplayMetrics().density;
        titleView.setTextSize(size / density);
    }


    /**
     * 内容是否单行
     */
    public void setTvContentSingleLine(boolean isSingleLine) {
        if (isSingleLine) {
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 4;
            contentLayout.setLayoutParams(params);
            contentView.setSingleLine(true);
        } else {
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 2;
            contentLayout.setLayoutParams(params);
            contentView.setSingleLine(false);
        }
    }

    /**
     * Unlike setContent(String), this keeps the current text color.
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setNotifyFlagSize(int width,int height){
        // The cast needs the existing params to be LinearLayout params, so the flag's parent must
        // be a LinearLayout or a ClassCastException is thrown; the params are edited and set back
        // so a new layout pass is requested.
        LayoutParams layoutParams = (LayoutParams) notifyFlagView.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        notifyFlagView.setLayoutParams(layoutParams);
    }


    public void setBottomLineLayout() {
        // Full-width line one_px high, inset by margin_fifteen on the left only; the getDimension
        // value is truncated to whole pixels.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.one_px));
        params.setMargins((int) getResources().getDimension(R.dimen.margin_fifteen), 0, 0, 0);
        bottomLine.setLayoutParams(params);
    }

    /**
     * 设置列权重
     *
     * @param titleColWeight   : 标题列权重
     * @param contentColWeight ：内容列权重
     */
    public void setColumnWeights(int titleColWeight, int contentColWeight) {
        // Both columns get width 0 so free space is split in proportion to the weights; e.g. 1 and
        // 3 give the title a quarter and the content three quarters.
        LayoutParams params1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params1.weight = titleColWeight;
        titleView.setLayoutParams(params1);

        LayoutParams params2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params2.weight = contentColWeight;
        contentLayout.setLayoutParams(params2);
    }
}
