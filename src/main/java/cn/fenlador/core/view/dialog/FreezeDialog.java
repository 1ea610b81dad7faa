/*
 * Dialog fragment that shows the dialog_apply_freeze layout, where the confirm view only dismisses
 * it; newInstance passes no arguments.
 */
package cn.fenlador.core.view.dialog;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.core.R;

public class FreezeDialog extends BaseDialogFragment {

    public static FreezeDialog newInstance() {
        return new FreezeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_freeze;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.tvConfirm).setOnClickListener(view -> FreezeDialog.this.dismiss());
    }
}
