/*
 * Receives the QQ SDK's login callbacks for completion, error and cancel, and takes no action on
 * any of them.
 */
package cn.fenlador.core.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqLoginListener implements IUiListener {

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
