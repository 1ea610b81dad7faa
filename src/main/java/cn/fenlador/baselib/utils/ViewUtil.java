/*
 * Applies common setups to RecyclerViews, reads trimmed EditText input and gives views rounded
 * outlines. Each RecyclerView init replaces the layout manager but adds a decoration, so calling
 * one twice on the same list stacks dividers.
 */
package cn.fenlador.baselib.utils;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.view.BottomDividerItemDecoration;
import cn.fenlador.baselib.view.RoundRectOutlineProvider;

/**
 * 列表和 View 的常用设置
 */
public class ViewUtil {

    /**
     * 竖直列表，条目间有分割线
     */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Uses the platform divider drawable from the context's theme between vertical items.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    public static void initRecyclerViewNoDivider(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * 竖直列表，分割线左边空出 leftMarginDp
     */
    public static void initRecyclerViewWithDivider(RecyclerView recyclerView, int leftMarginDp) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Thickness comes from dp_half and color from divider_color; leftMarginDp is converted to
        // pixels before it is passed.
        recyclerView.addItemDecoration(new BottomDividerItemDecoration(
                ResourceUtils.getDimension(R.dimen.dp_half),
                ResourceUtils.getColor(R.color.divider_color),
                DensityUtil.dip2px(recyclerView.getContext(), leftMarginDp)));
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        // Adds no decoration, so items have no gaps unless one is added separately.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /**
     * 去掉首尾空白的输入内容
     */
    public static String getText(EditText editText) {
        // A null Editable gives an empty string.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * 卡片阴影
     */
    public static void initShadow(View view) {
        // Elevation is 4dp in pixels; the outline shapes the shadow, but the content is not
        // clipped.
        view.setElevation(DensityUtil.dip2px(view.getContext(), 4));
        view.setOutlineProvider(new RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_BIG));
    }

    /**
     * 把 View 裁成圆角
     */
    public static void clipRoundCornerView(View view) {
        view.setOutlineProvider(new RoundRectOutlineProvider(ImageLoader.ROUND_RADIUS_MIDDLE));
        // Clipping to the outline cuts children and drawing to the rounded rectangle.
        view.setClipToOutline(true);
    }
}
