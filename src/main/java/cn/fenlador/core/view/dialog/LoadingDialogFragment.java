/*
 * Dialog fragment that only inflates the progressdialog layout, sets up no views and returns false
 * from the base class's useCommonWidth hook.
 */
package cn.fenlador.core.view.dialog;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.core.R;

public class LoadingDialogFragment extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.progressdialog;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean useCommonWidth() {
        return false;
    }
}
