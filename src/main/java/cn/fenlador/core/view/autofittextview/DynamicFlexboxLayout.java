/*
 * A wrapping flexbox whose children are created by a BaseItemAdapter, one view per item.
 * setAdapter registers this layout as the adapter's data-changed listener and rebuilds
 * immediately; each later data change rebuilds again. Rebuilding removes every child and calls
 * createView for each index from 0 to getItemCount minus one.
 */
package cn.fenlador.core.view.autofittextview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 由 BaseItemAdapter 生成子 View、自动换行的 FlexboxLayout，适配器 notifyDataChanged 时重新生成
 */
public class DynamicFlexboxLayout extends FlexboxLayout implements BaseItemAdapter.OnDataChangedListener {

    private BaseItemAdapter adapter;

    public DynamicFlexboxLayout(Context context) {
        this(context, null);
    }

    public DynamicFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Wrapping lets the children flow onto new lines when a row is full.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setAdapter(BaseItemAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Runs even for a null adapter, so passing null empties the layout.
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataChanged() {
        // Every rebuild discards the old children; no child view is reused.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.createView(this, i, adapter.getItem(i)));
        }
    }
}
