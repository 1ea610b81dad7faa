package cn.fenlador.chatroom.ui.base;

import android.view.WindowManager;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.DeviceInfo;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseFullscreenDialogFragment extends BaseDialogFragment {

    @Override
    protected int windowFlag() {
        return 2;
    }

    /**
     * Width is the full screen. Height is the screen height minus the status bar height for this
     * context.
     */
    @Override
    protected void initWindowSize(WindowManager.LayoutParams params) {
        params.width = DeviceInfo.getScreenWidth();
        params.height = DeviceInfo.getScreenHeight() - QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }
}
