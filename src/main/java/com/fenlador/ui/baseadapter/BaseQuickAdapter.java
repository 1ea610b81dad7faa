/*
 * RecyclerView adapter that lays out positions as a header container row, then either the data
 * rows or one empty-view row, then a footer container row. getItemCount, getItemViewType and every
 * notify call offset data indices by getHeaderLayoutCount. onCreateViewHolder reuses the three
 * container views for the fixed types and inflates mLayoutResId for data types. onBindViewHolder
 * runs the subclass's convert on data rows and asks for more data when the last one binds.
 * onViewAttachedToWindow makes fixed rows span the full width and animates each data row's first
 * appearance. A grid's span lookup is wrapped on attach so that fixed rows fill a whole line.
 */
package com.fenlador.ui.baseadapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表 Adapter：子类只需在 convert 里把一条数据绑定到 BaseViewHolder。
 * <p>
 * 位置排列为 [头部][数据或空布局][底部]：头部和底部各放在一个容器条目里，数据为空且设置了空布局时
 * 显示空布局。支持条目点击、长按、子 View 点击，滑到最后一条时加载更多，以及条目首次出现的动画。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the three container rows; a subclass returning one of these from
     * getDefItemViewType would have those data rows treated as fixed and never bound.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int FOOTER_VIEW = 0x00000333;

    /** 条目首次出现的动画：1 渐显，2 放大，3 从底部滑入，4 从左滑入，5 从右滑入 */
    public static final int ALPHAIN = 1;
    public static final int SCALEIN = 2;
    public static final int SLIDEIN_BOTTOM = 3;
    public static final int SLIDEIN_LEFT = 4;
    public static final int SLIDEIN_RIGHT = 5;

    /**
     * Set only in onCreateViewHolder, so this and the inflater stay null until the first holder is
     * created.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Remains 0 when constructed without a layout; since data holders inflate it, such subclasses
     * must override onCreateDefViewHolder or getItemView.
     */
    protected int mLayoutResId;
    /**
     * Never null: the constructors and setNewData replace null with a new list. A non-null list is
     * kept as given, so changes made to it elsewhere need a notify here.
     */
    protected List<T> mData;

    /**
     * The header, footer and empty containers are created on first use and count as rows only
     * while they hold children.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    /**
     * Comes from bindToRecyclerView, onAttachedToRecyclerView, or setOnLoadMoreListener when still
     * unset; it is used to inflate the empty layout and to post load-more requests.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    /**
     * True from a load-more request until loadMoreComplete, setEnableLoadMore(false) or setNewData
     * clears it.
     */
    private boolean mLoading = false;

    private int mAnimationType = 0;
    /**
     * Highest layout position already animated; -1 means none, and only setNewData resets it.
     */
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 把 item 绑定到 helper 上
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * 换成一组新数据（null 为空列表），加载更多的状态复位
     */
    public void setNewData(@Nullable List<T> data) {
        // The old list is dropped rather than cleared, so a caller still holding it is unaffected.
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 保留原列表对象，内容换成 data
     */
    public void replaceData(@NonNull Collection<? extends T> data) {
        // Guards against replaceData(getData()): clearing the shared list first would leave
        // nothing to copy back.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // Example: with a header and 3 items after the add, data index 2 plus 1 gives adapter
        // position 3.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        // position is a data index and must lie in 0..size, or List.add throws
        // IndexOutOfBoundsException.
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // Start is the first new index: 5 items after adding 2 gives 3, plus one header gives 4.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Passing 0 makes the full refresh fire only when the list has just become empty.
        compatibilityDataSizeChanged(0);
        // Rebinds the rows that moved up; e.g. removing index 2 of 5 leaves 4, so 2 rows from the
        // removed position.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /**
     * 数据条数在空和非空之间变化时，空布局要随之出现或消失
     */
    private void compatibilityDataSizeChanged(int size) {
        // size is the count just added, so equality means the list was empty before and the empty
        // row must give way to data; isEmpty covers removing down to nothing. Example: 0 items
        // plus 3 added gives 3 == 3, so a full refresh.
        if (mData.size() == size || mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- header / footer / empty

    public int getHeaderLayoutCount() {
        // One row however many header views the container holds, and none while it holds none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        // The empty row needs both a non-empty empty container and no data; with any data it
        // counts as 0.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = createContainer(header.getContext());
        }
        // Adding a view that still has a parent would throw, so it is detached first.
        detachFromParent(header);
        mHeaderLayout.addView(header);
        // Only the first header inserts a row; later ones go into the existing container. The
        // return value is the header's index inside the container.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = createContainer(footer.getContext());
        }
        detachFromParent(footer);
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // getItemCount already includes the new footer, e.g. header, 3 items and footer give
            // 5, so the footer is inserted at 4.
            notifyItemInserted(getItemCount() - 1);
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept at a time; a previous one is removed.
        mEmptyLayout.removeAllViews();
        detachFromParent(emptyView);
        mEmptyLayout.addView(emptyView);
        // A full refresh, since the empty row may appear or replace data rows.
        notifyDataSetChanged();
    }

    /**
     * 用布局资源作空布局，需先 bindToRecyclerView
     */
    public void setEmptyView(@LayoutRes int layoutResId) {
        // The RecyclerView supplies the context and the inflation parent, so the layout's root
        // params resolve without attaching it (false).
        if (mRecyclerView == null) {
            throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView(int)");
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    @Nullable
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * RecyclerView.LayoutParams lets the container serve directly as an item view: full width,
     * height wrapping its children.
     */
    private LinearLayout createContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---------------------------------------------------------------- recycler view

    /**
     * 把 Adapter 设置给 recyclerView，并记住它
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        // Only a GridLayoutManager already set when the adapter attaches gets the wrapped lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is kept so data rows keep their spans; e.g. with span count 3,
            // fixed rows get 3 and data rows get the old value.
            final GridLayoutManager.SpanSizeLookup origin = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return origin != null ? origin.getSpanSize(position) : 1;
                }
            });
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- load more

    /**
     * 绑定到最后一条数据时回调 listener，一次加载完成前不会再次回调
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        // Setting a listener turns load more on; the given RecyclerView is used only if none is
        // known yet.
        this.mLoadMoreEnable = true;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        // Disabling also clears the pending flag, so re-enabling can request again at once.
        if (!enable) {
            mLoading = false;
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /**
     * 这一次加载更多结束，可以再次加载
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    private void autoLoadMore(int dataPosition) {
        if (!mLoadMoreEnable || mLoading || mRequestLoadMoreListener == null) {
            return;
        }
        // Fires only when the last data row binds, e.g. index 19 of 20 items.
        if (dataPosition != mData.size() - 1) {
            return;
        }
        // Set before calling out so repeated binds of the last row do not ask again until
        // loadMoreComplete.
        mLoading = true;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            // 不在绑定过程中改动数据
            mRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            // Without a RecyclerView the callback runs directly inside onBindViewHolder.
            listener.onLoadMoreRequested();
        }
    }

    // ---------------------------------------------------------------- animation

    /**
     * 打开条目首次出现的动画，类型见 ALPHAIN 等常量
     */
    public void openLoadAnimation(int animationType) {
        this.mAnimationType = animationType;
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        // Each layout position animates once, and header rows count in that position; scrolling
        // back to lower positions does not replay it.
        if (mAnimationType == 0 || holder.getLayoutPosition() <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = holder.getLayoutPosition();
        View view = holder.itemView;
        Animator animator;
        switch (mAnimationType) {
            case ALPHAIN:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
            case SCALEIN:
                animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
                // scaleY runs as its own animator with the 300 ms duration but without the
                // decelerate interpolator applied below.
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f).setDuration(300).start();
                break;
            case SLIDEIN_BOTTOM:
                // Starts one measured height lower, e.g. a 120 px row rises from 120 px down.
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
                break;
            case SLIDEIN_LEFT:
                // Uses the root view's width, so the row enters from a full window width to the
                // left.
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f);
                break;
            case SLIDEIN_RIGHT:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f);
                break;
            default:
                // An unknown type is not animated, but its position is already recorded as done.
                return;
        }
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // ---------------------------------------------------------------- adapter

    @Override
    public int getItemCount() {
        // The empty row replaces all data rows: header, empty row and footer give 3, while header
        // and 4 items without a footer give 5.
        int count = getEmptyViewCount() == 1 ? 1 : mData.size();
        return getHeaderLayoutCount() + count + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerCount;
        if (getEmptyViewCount() == 1) {
            // With the empty row present, the only row after it can be the footer.
            return adjPosition == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        // Any position past the data belongs to the footer.
        return FOOTER_VIEW;
    }

    /**
     * 数据条目的类型，多类型列表重写
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * 占满一整行的类型（头部、底部、空布局）
     */
    protected boolean isFixedViewType(int type) {
        // Used both by the grid span lookup and by onViewAttachedToWindow to choose full-span
        // rows.
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // Each container is a single view object; if another holder of this type is
                // created, the container is first removed from its previous parent so it can be
                // the new item view.
                detachFromParent(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detachFromParent(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detachFromParent(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get item click and long-click handlers.
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every data view type inflates the same layout; multi-type subclasses override this.
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The object is always a plain BaseViewHolder, so a narrower K needs this overridden.
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        view.setOnClickListener(v -> {
            // Layout position minus the header row gives the data index; positions outside the
            // data are dropped.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Reports not handled when there is no listener or the position is outside the data.
            return mOnItemLongClickListener != null && position >= 0 && position < mData.size()
                    && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        // Fixed rows have nothing to bind; their content is the container's child views.
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        // convert runs before autoLoadMore, so the last row is bound before more data is
        // requested.
        convert(holder, getItem(dataPosition));
        autoLoadMore(dataPosition);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        // Fixed rows fill the width of a staggered grid, and only data rows are animated.
        if (isFixedViewType(holder.getItemViewType())) {
            setFullSpan(holder);
        } else {
            addAnimation(holder);
        }
    }

    /**
     * 瀑布流中让这个条目占满一整行
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Other layout managers' params are left alone; grids are handled by the span lookup.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        /**
         * position is the data index, with the header row excluded.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Return true to consume the long click.
         */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
