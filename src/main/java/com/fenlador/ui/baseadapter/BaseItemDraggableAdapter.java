/*
 * Abstract BaseQuickAdapter subclass adding only a data-list constructor; layout resource stays
 * zero.
 */
package com.fenlador.ui.baseadapter;

import java.util.List;

/**
 * 多类型列表的基类，条目的数据和视图由 BaseQuickAdapter 管理
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }
}
