/*
 * Splits dataAllCount items into pages of 2 rows by 5 columns shown in a ViewPager2, with a dot
 * indicator kept in step by a page-change callback. The chained setters only store values, so show
 * must be called afterwards to build a new PageAdapter from them. Each page, when bound, fills its
 * container with one inflated cell per item and sizes the cells from this view's width. Image,
 * text and click handling are left to the loader and the click listener, which receive the item's
 * overall index.
 */
package cn.fenlador.baselib.widget.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.fenlador.baselib.databinding.GridpagerItemBinding;
import cn.fenlador.baselib.databinding.GridpagerItemLayoutBinding;
import cn.fenlador.baselib.databinding.GridpagerLayoutBinding;
import cn.fenlador.baselib.utils.DensityUtil;

/**
 * 可左右翻页的图标网格：每页 rowCount 行、columnCount 列，每格一个图标和文字，下方圆点指示页码。
 * 图标和文字由 ImageTextLoaderInterface 填充，点击回调 GridItemClickListener。
 */
public class GridViewPager extends RelativeLayout {

    private final GridpagerLayoutBinding binding;
    private int dataAllCount;
    private int imageWidth = 48;
    private int imageHeight = 48;
    /**
     * Fixed at 2 by 5, so a page holds up to ten cells.
     */
    private final int rowCount = 2;
    private final int columnCount = 5;
    private ImageTextLoaderInterface imageTextLoader;
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = GridpagerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.scv.setSelected(position);
            }
        });
    }

    public GridViewPager setDataAllCount(int count) {
        this.dataAllCount = count;
        return this;
    }

    /** 图标宽度，单位 dp */
    public GridViewPager setImageWidth(int widthDp) {
        this.imageWidth = widthDp;
        return this;
    }

    /** 图标高度，单位 dp */
    public GridViewPager setImageHeight(int heightDp) {
        this.imageHeight = heightDp;
        return this;
    }

    public GridViewPager setImageTextLoaderInterface(ImageTextLoaderInterface loader) {
        this.imageTextLoader = loader;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    /**
     * 按当前设置重建页面
     */
    public void show() {
        int pageSize = rowCount * columnCount;
        // Rounds up: 23 items give (23 + 9) / 10 = 3 pages, and 0 items give 0 pages with the
        // indicator hidden.
        int pageCount = (dataAllCount + pageSize - 1) / pageSize;
        binding.scv.setCount(pageCount);
        binding.scv.setSelected(0);
        // A new adapter replaces the old pages. Its page count and size are fixed here, but it
        // reads dataAllCount, the image size, the loader and the click listener each time a page
        // binds.
        binding.viewPager2.setAdapter(new PageAdapter(pageCount, pageSize));
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        private final int pageCount;
        private final int pageSize;

        PageAdapter(int pageCount, int pageSize) {
            this.pageCount = pageCount;
            this.pageSize = pageSize;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GridpagerItemLayoutBinding page = GridpagerItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // ViewPager2 requires its pages to fill it, so the inflated root's layout params are
            // replaced.
            page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int page) {
            // Holders are reused between pages, so the old cells are removed before this page's
            // cells are added.
            holder.page.flexLayout.removeAllViews();
            // Before this view is laid out its width is 0, so the cells fall back to WRAP_CONTENT;
            // at 1080 px each cell is 216 px wide.
            int itemWidth = getWidth() > 0 ? getWidth() / columnCount : ViewGroup.LayoutParams.WRAP_CONTENT;
            int start = page * pageSize;
            // The last page may be short: with 23 items, page 2 covers positions 20 to 22.
            int end = Math.min(start + pageSize, dataAllCount);
            for (int position = start; position < end; position++) {
                GridpagerItemBinding item = GridpagerItemBinding.inflate(
                        LayoutInflater.from(getContext()), holder.page.flexLayout, false);
                ViewGroup.LayoutParams itemParams = item.getRoot().getLayoutParams();
                itemParams.width = itemWidth;
                item.getRoot().setLayoutParams(itemParams);
                ViewGroup.LayoutParams imageParams = item.itemImage.getLayoutParams();
                // The stored sizes are in dp and are converted to pixels for each cell.
                imageParams.width = DensityUtil.dip2px(getContext(), imageWidth);
                imageParams.height = DensityUtil.dip2px(getContext(), imageHeight);
                item.itemImage.setLayoutParams(imageParams);
                if (imageTextLoader != null) {
                    imageTextLoader.displayImageText(item.itemImage, item.itemText, position);
                }
                // A final copy of the loop index, so each cell reports its own overall position
                // rather than its index within the page.
                final int clicked = position;
                item.llLayout.setOnClickListener(v -> {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(clicked);
                    }
                });
                holder.page.flexLayout.addView(item.getRoot());
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        final GridpagerItemLayoutBinding page;

        PageHolder(GridpagerItemLayoutBinding page) {
            super(page.getRoot());
            this.page = page;
        }
    }

    public interface GridItemClickListener {
        void click(int position);
    }

    public interface ImageTextLoaderInterface {
        void displayImageText(ImageView icon, TextView textView, int position);
    }
}
