/*
 * Single-choice adapter that keeps one selected adapter position, starting at 0. During each
 * convert it records in a shared field whether the holder being bound sits at that position.
 * Subclasses read that flag through isSelectedItem, so their convert must call super.convert
 * first.
 */
package com.fenlador.ui.baseadapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseSingleSelectQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private int selectedPosition = 0;

    private boolean selected = false;

    public BaseSingleSelectQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    protected boolean isSelectedItem() {
        return selected;
    }

    @Override
    protected void convert(K helper, T item) {
        selected = isPositionSelected(helper.getAdapterPosition());
    }

    private boolean isPositionSelected(int position) {
        return position == selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
