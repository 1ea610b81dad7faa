/*
 * Screen shown while adolescent mode is on, routed under its opened path. Unlike the closed
 * screen, the toolbar gets no navigation icon, swipe-back is disabled and the back-press hook is
 * emptied. Leaving is therefore left to the button that routes to the validate path.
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

@Route(path = "/setting/adolescent/opened")
public final class OpenedAdolescentActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_adolescent_model_opened;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper wrapper = ToolbarWrapper.wrapper(this);
        String title = ResourceUtils.getString(R.string.setting_adolescent);
        wrapper.centerTitle(title);
    }

    @Override
    protected void initView() {
        ((Button) _$_findCachedViewById(R.id.btn_close)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                ARouter.getInstance().build("/setting/adolescent/validate").navigation(OpenedAdolescentActivity.this);
            }
        }));
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected void doOnBackPressed() {
    }

    /**
     * Same caching lookup as the closed screen: a cache hit first, then findViewById, with a null
     * lookup retried on later calls.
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
