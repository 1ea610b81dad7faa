/*
 * Screen shown while adolescent mode is off, registered with ARouter under its closed path. Its
 * single button routes to the validate path. Views are found through a per-activity id-to-view
 * cache that _$_clearFindViewByIdCache empties.
 */
package cn.fenlador.core.setting.adolescentmodel;

import android.view.View;
import android.widget.Button;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

@Route(path = "/setting/adolescent/closed")
public final class ClosedAdolescentActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_adolescent_model_closed;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper wrapper = ToolbarWrapper.wrapper(this);
        String title = ResourceUtils.getString(R.string.setting_adolescent);
        wrapper.centerTitle(title).showNavIcon();
    }

    @Override
    protected void initView() {
        ((Button) _$_findCachedViewById(R.id.btn_open)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // The activity itself is passed to navigation as the context, so the validate
                // screen is started from this one.
                ARouter.getInstance().build("/setting/adolescent/validate").navigation(ClosedAdolescentActivity.this);
            }
        }));
    }

    /**
     * Checks the cache first and falls back to findViewById, storing the result. A null result is
     * stored too but reads back as a miss, so a missing view is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
