/*
 * Inflates a layout holding one TextView and fills it with text. If that text, laid out at screen
 * width minus 32dp, wraps past the line limit, it is cut at the end of the last allowed line and
 * its final four characters are tinted with the accent colour. setContent drives the work: it
 * stores maxLines and builds the StaticLayout that truncateText reads, so truncation runs only
 * after setContent. The limit comes from the more_maxLine attribute, default 3, until setContent
 * replaces it.
 */
package com.fenlador.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;

public class ShowMoreTextView extends RelativeLayout {
    public int moreTextColor = Color.BLACK;
    public int moreTextSize = 14;
    public int defaultMaxLine = 3;
    protected int maxLines;
    private StaticLayout layout;
    static int ellipsisLength = 5;

    TextView describeView;

    /**
     * The string needs at least four characters, because the last four get the accent colour and a
     * shorter string makes setSpan throw.
     */
    private void showTruncated(String substring) {
        SpannableString spannableString = new SpannableString(substring);
        describeView.setMaxLines(maxLines);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorAccent)), substring.length()-4,
                substring.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        describeView.setText(spannableString);
    }

    /**
     * endIndex is the offset just before line maxLines starts and startIndex the offset just
     * before the previous line starts. So maxLines must be at least 1 and below the layout's line
     * count; setContent guarantees the upper bound.
     */
    private void truncateText(String content) {
        int line = maxLines;
        int endIndex = layout.getLineStart(line) - 1;
        int startIndex = layout.getLineStart(line-1) - 1;
        float endWidth = layout.getLineMax(line-1);
        // This must equal the width setContent lays out with, or the line width read above would
        // not match this test.
        int width = DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(32.0F);
        String substring;
        // More is cut when the last visible line leaves less than 70dp free beside its text.
        if (endWidth + DeviceInfo.dp2px(70.0F) > width) {
            // last visible line is too full, cut off the tail to make room for the suffix
            String top;
            if (endIndex - startIndex > ellipsisLength) {
                top = content.substring(endIndex - ellipsisLength, endIndex);
            } else {
                top = "";
            }
            // This steps back by the weighted width of the last five characters: five Latin
            // letters move endIndex back by 10, five CJK characters by 5.
            endIndex = endIndex - getStringWidth(top);
            substring = content.substring(0, endIndex);
            substring = substring + "";

        } else {
            substring = content.substring(0, endIndex);
            substring = substring + "";
        }
        showTruncated(substring);
    }


    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs) ;
        initView(context);
        initAttrs(context, attrs);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShowMoreTextView);
        a.getColor(R.styleable.ShowMoreTextView_more_textColor, moreTextColor);
        a.getDimensionPixelSize(R.styleable.ShowMoreTextView_more_textSize, moreTextSize);
        maxLines = a.getInt(R.styleable.ShowMoreTextView_more_maxLine, defaultMaxLine);
        a.recycle();
    }

    public TextView getTextView() {
        return describeView;
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_text_more, this);
        describeView = (TextView) findViewById(R.id.tv_describe);
    }

    /**
     * @param content   text content
     * @param linecount maxlines
     */
    protected void setContent(String content, int linecount) {
        maxLines = linecount;
        TextPaint paint = describeView.getPaint();
        int width = DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(32.0F);
        layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        // Only text that wraps past the limit is truncated; anything else is shown whole, with no
        // tinted tail.
        if (layout.getLineCount() > maxLines) {
            truncateText(content);
        } else {
            describeView.setText(content);
        }
    }
    /**
     * Adds 1 for each character in the CJK, full-width or general-punctuation blocks tested by
     * isWideChar and 2 for any other character, so "ab中" gives 5. A null or empty string gives 0.
     */
    public int getStringWidth(String str) {
        int width = 0;
        if (str != null) {
            if (!"".equals(str)) {
                int len = str.length();
                for (int i = len-1; i >=0; i--) {
                    char c = str.charAt(i);
                    if (isWideChar(c)) {
                        width += 1;
                    } else {
                        width += 2;
                    }
                }
            }
        }
        return width;
    }

    private boolean isWideChar(char ch) {
        Character.UnicodeBlock gc = Character.UnicodeBlock.of(ch);
        return gc == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || gc == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || gc == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || gc == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || gc == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || gc == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || gc == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Converts the content to a String before delegating, so null content throws
     * NullPointerException here.
     */
    public void setContent(CharSequence content, int linecount) {
        setContent(content.toString(), linecount);
    }

}
