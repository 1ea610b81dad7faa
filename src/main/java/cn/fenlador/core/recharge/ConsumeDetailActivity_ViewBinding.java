/*
 * Wires the activity's recyclerView and refreshLayout fields to the views with ids
 * id_diamond_detail_recycler_view and smart_refresh in the given root view. unbind sets both
 * fields back to null. The binding keeps its reference to the activity only until unbind clears
 * it.
 */
package cn.fenlador.core.recharge;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.fenlador.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the detail list and its refresh layout.
 */
public class ConsumeDetailActivity_ViewBinding implements Unbinder {
    private ConsumeDetailActivity target;

    @UiThread
    public ConsumeDetailActivity_ViewBinding(ConsumeDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, so the layout must contain both ids with these
        // view types.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_diamond_detail_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeDetailActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before it nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
