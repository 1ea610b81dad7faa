/*
 * Section adapter. Items with isHeader set take view type 1092 and are inflated from
 * headerLayoutId, then bound through convertHeader with full span. All other items use the single
 * layoutResId and the base convert path. The header type is also reported as fixed alongside the
 * base adapter's own fixed types.
 */
package com.fenlador.ui.baseadapter;

import android.view.ViewGroup;

import com.fenlador.ui.baseadapter.entity.SectionEntity;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected int headerLayoutId;


    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.headerLayoutId = sectionHeadResId;
    }


    // 1092 is the view type of a section header
    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? 1092 : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == 1092;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1092) {
            // Header holders skip the base inflation path and are built directly from
            // headerLayoutId.
            K baseViewHolder = createBaseViewHolder(getItemView(headerLayoutId, parent));
            return baseViewHolder;
        }

        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Branches on the type fixed when the holder was created, so a recycled header holder is
        // always bound through convertHeader.
        if (holder.getItemViewType() == 1092) {
            setFullSpan(holder);
            // The header item is read at the bind position minus the header view count.
            convertHeader(holder, mData.get(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHeader(K holder, T item);
}
