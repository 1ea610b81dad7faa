/*
 * Multi-type list adapter. Each item reports its own view type, and the ItemProvider registered
 * for that type supplies the layout when a holder is created. Binding is handed to the
 * ProviderManager together with the holder's adapter position. Providers must be registered before
 * any holder of their type is created, since an unknown type makes holder creation throw.
 */
package com.fenlador.ui.baseadapter;

import android.view.ViewGroup;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;
import com.fenlador.ui.baseadapter.provider.ItemProvider;
import com.fenlador.ui.baseadapter.provider.ProviderManager;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {

    private ProviderManager<T> providerManager = new ProviderManager<>();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void convert(K helper, T item) {
        providerManager.convert(helper, item, helper.getAdapterPosition());
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Indexes mData at the given position. A null entry gets type -255, which then throws in
        // getLayoutResForType unless a provider is registered under -255.
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }

        // no item: unknown view type
        return -255;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutResForType(viewType));
    }

    private int getLayoutResForType(int type) {
        ItemProvider<T> provider = providerManager.getItemProvider(type);
        if (provider == null) {
            throw new RuntimeException("TYPE_NOT_FOUND");
        }

        return provider.getLayoutId();
    }

    /**
     * Returns this so several registrations can be chained.
     */
    protected BaseMultiItemQuickAdapter registerItemProvider(int type, ItemProvider<? extends T> provider) {
        providerManager.registerProvider(type, provider);
        return this;
    }
}
