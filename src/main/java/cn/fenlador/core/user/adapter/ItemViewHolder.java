/*
 * Empty base type that BaseListAdapter requires of every view holder it stores in a row tag.
 */
package cn.fenlador.core.user.adapter;

import android.view.View;

/**
 * item布局内容的基类，此处虽然为空，但至少可以视为内容布局构件以及绑定数据的封装
 *
 * @see BaseListAdapter
 */

public abstract class ItemViewHolder {
    public ItemViewHolder(View view) {
    }
}
