/*
 * Maps view types to providers in a SparseArray and routes binding: convert looks up the provider
 * by the holder's view type and hands it the item.
 */
package com.fenlador.ui.baseadapter.provider;

import android.util.SparseArray;

import com.fenlador.ui.baseadapter.BaseViewHolder;

/**
 * 按条目类型保存 ItemProvider，并把绑定交给对应的 provider
 */
public class ProviderManager<T> {

    private final SparseArray<ItemProvider<? extends T>> providers = new SparseArray<>();

    public void registerProvider(int type, ItemProvider<? extends T> provider) {
        // Registering another provider under the same type replaces the first.
        providers.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public ItemProvider<T> getItemProvider(int type) {
        // The cast is unchecked, so items of this type must suit the provider; an unregistered
        // type gives null.
        return (ItemProvider<T>) providers.get(type);
    }

    /**
     * item 为空或其类型没有 provider 时不绑定
     */
    public void convert(BaseViewHolder helper, T item, int position) {
        if (item == null) {
            return;
        }
        ItemProvider<T> provider = getItemProvider(helper.getItemViewType());
        if (provider != null) {
            provider.convert(helper, item, position);
        }
    }
}
