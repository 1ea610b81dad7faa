/*
 * A LinearLayout whose children are created by a BaseItemAdapter, one view per item. setAdapter
 * registers this layout as the adapter's data-changed listener and rebuilds at once; each data
 * change removes all children and calls createView for every index in order. Orientation comes
 * from the layout attributes or the LinearLayout default.
 */
package cn.fenlador.core.view.autofittextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 由 BaseItemAdapter 生成子 View 的 LinearLayout，适配器 notifyDataChanged 时重新生成
 */
public class DynamicLinearLayout extends LinearLayout implements BaseItemAdapter.OnDataChangedListener {

    private BaseItemAdapter adapter;

    public DynamicLinearLayout(Context context) {
        super(context);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseItemAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Called even when the adapter is null, so setting null removes all children.
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createView(this, i, adapter.getItem(i)));
        }
    }
}
