/*
 * Binds each search-history string into a list row by showing it in the key text view. The delete
 * icon is registered so that the adapter's child-click listener receives its taps.
 */
package cn.fenlador.core.relations.adapter;

import cn.fenlador.core.R;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText2(R.id.tvKey, item);

        // 设置删除图标的点击事件
        helper.addOnClickListener(R.id.ivDelete);
    }

}
