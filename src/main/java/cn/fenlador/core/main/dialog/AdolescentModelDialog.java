/*
 * Shows a dialog with two buttons. One opens the "/setting/adolescent/closed" route through
 * ARouter and then dismisses, and the other only dismisses. Views are found through a per-id cache
 * that fills lazily and is emptied in onDestroyView.
 */
package cn.fenlador.core.main.dialog;

import android.view.View;
import android.widget.Button;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.core.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public final class AdolescentModelDialog extends BaseDialogFragment {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_adolescent_model;
    }

    /**
     * Needs the fragment's view to exist already, since with a null root the lookup returns null
     * and setOnClickListener would throw.
     */
    @Override
    protected void initView() {
        ((Button) this._$_findCachedViewById(R.id.btn_set)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ARouter.getInstance().build("/setting/adolescent/closed").navigation(AdolescentModelDialog.this.getContext());
                AdolescentModelDialog.this.dismiss();
            }
        }));
        ((Button) this._$_findCachedViewById(R.id.btn_i_know)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AdolescentModelDialog.this.dismiss();
            }
        }));
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View) this.viewCache.get(id);
        // A miss is looked up in the current root and stored even when findViewById returns null,
        // so that id is searched again next time. A null root returns without caching.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps a recreated view from being handed views of the destroyed hierarchy.
        this._$_clearFindViewByIdCache();
    }
}
