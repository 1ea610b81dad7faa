package com.fenlador.ui.baseadapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Caches child views by id, and sends child clicks to the adapter's child-click listener with the
 * data position.
 */
@SuppressWarnings("unused")
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;
    /**
     * Registration order is kept, and an id added twice is stored once.
     */
    private final LinkedHashSet<Integer> childClickViewIds;
    private final LinkedHashSet<Integer> childLongClickViewIds;
    private final HashSet<Integer> childViewIds;
    /**
     * Must be set through setAdapter before a registered child is clicked, because the click
     * handler and getDataPosition both read it.
     */
    private BaseQuickAdapter adapter;


    /**
     * Removes the adapter's header views from the layout position. With 2 headers, layout position
     * 5 is data item 3.
     */
    private int getDataPosition() {
        int headerLayoutCount = adapter.getHeaderLayoutCount();
        return getLayoutPosition() - headerLayoutCount;
    }


    /**
     * Returns the live set, so callers that change it change this holder.
     */
    public HashSet<Integer> getChildLongClickViewIds() {
        return childLongClickViewIds;
    }

    public HashSet<Integer> getChildViewIds() {
        return childViewIds;
    }

    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     * Constructor
     *
     * @param view The root view
     */
    public BaseViewHolder(View view) {
        super(view);

        views = new SparseArray<>();
        childClickViewIds = new LinkedHashSet<>();
        childLongClickViewIds = new LinkedHashSet<>();
        childViewIds = new HashSet<>();
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setText2(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextRes(@IdRes int viewId, @StringRes int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    public BaseViewHolder setTextColor2(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setImageResource2(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Add an action to set the background of a view.
     *
     * @param viewId        The view id.
     * @param backgroundRes A drawable resource.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setBackgroundResource2(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Will set visibility of a view to VISIBLE (true) or GONE (false).
     *
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for GONE.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Sets the alpha of the view
     */
    public BaseViewHolder setAlpha2(@IdRes int viewId, float value) {
        // On API 11 and later the real alpha is set. Older versions apply a zero-length animation
        // that keeps its end state, so the view shows at that alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // Each id is searched once and then served from the cache. The cast is unchecked, so
        // asking for the wrong view type fails at the caller with a ClassCastException.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        // The id is recorded even when no such view exists in this row.
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets the
                    // click. If none is set, the click does nothing.
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getDataPosition());
                    }

                }
            });
        }

        return this;
    }

    /**
     * Will set a checkable view id to checked.
     *
     * @param viewId  The view id.
     * @param checked The checked state
     * @return the view holder for chaining
     */
    public BaseViewHolder setChecked2(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // A view that is not Checkable is left untouched.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    /**
     * Set the Adapter, in order to get the position of the ViewHolder in Adapter
     *
     * @param adapter BaseQuickAdapter
     */
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 获取 ItemView 上下文
     */
    public Context getContext() {
        return itemView.getContext();
    }
}
