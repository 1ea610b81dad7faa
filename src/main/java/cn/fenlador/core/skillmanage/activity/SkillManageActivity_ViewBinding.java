/*
 * Wires the two views that SkillManageActivity declares with @BindView, and clears them again on
 * unbind.
 */
package cn.fenlador.core.skillmanage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SkillManageActivity_ViewBinding implements Unbinder {
    private SkillManageActivity target;

    @UiThread
    public SkillManageActivity_ViewBinding(SkillManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id in source and fails if the view is missing or of
        // another type, using the quoted field name in its message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvSkillManage = Utils.findRequiredViewAsType(source, R.id.rvSkillManage, "field 'rvSkillManage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillManageActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rvSkillManage = null;
    }
}
