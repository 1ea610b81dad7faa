/*
 * Describes one row type of a multi-type list: its layout and its binding.
 */
package com.fenlador.ui.baseadapter.provider;

import com.fenlador.ui.baseadapter.BaseViewHolder;

/**
 * 多类型列表中一种条目的布局和绑定
 */
public interface ItemProvider<T> {

    int getLayoutId();

    void convert(BaseViewHolder helper, T item, int position);
}
