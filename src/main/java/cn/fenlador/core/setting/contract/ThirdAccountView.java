/*
 * View contract for third-party accounts: after a bind or unbind it gets the new state with the
 * account, and after a WeChat login it gets the access token.
 */
package cn.fenlador.core.setting.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.wechat.WeChatAccessToken;

public interface ThirdAccountView extends BaseView<ThirdAccountPresenter> {
    void update(boolean isBind, String thirdAccount);

    void onWeChatLogin(WeChatAccessToken weChatLoginUser);
}
