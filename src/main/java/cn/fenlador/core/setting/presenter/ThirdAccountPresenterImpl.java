/*
 * Binds and unbinds third-party accounts and fetches WeChat access tokens, each as a subscription
 * tracked with addSubscribe. Bind and unbind send the current user id from LoginUserManager and,
 * on success, report the new state to the view with the same account string. The WeChat path
 * exchanges a login event for an access token and hands it to the view.
 */
package cn.fenlador.core.setting.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.data.entity.BaseBean;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.login.LoginApi;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.entity.login.WXLoginEvent;
import cn.fenlador.core.entity.wechat.WeChatAccessToken;
import cn.fenlador.core.setting.contract.ThirdAccountPresenter;
import cn.fenlador.core.setting.contract.ThirdAccountView;

public class ThirdAccountPresenterImpl extends MyRxPresenter<ThirdAccountView> implements ThirdAccountPresenter {
    public ThirdAccountPresenterImpl(ThirdAccountView mView) {
        this.mView = mView;
    }

    public void bindThirdAccount(final String account, String accountType) {
        // The BaseBean body is ignored; reaching onSuccess alone counts as bound, and the view
        // gets true with the account that was passed in.
        addSubscribe(UserApi.bindThirdAccount(LoginUserManager.getInstance().getCurrentUserId(), account, accountType).subscribeWith(new ApiSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                mView.update(true, account);
            }
        }));
    }

    public void unbindThirdAccount(final String account) {
        // Mirrors the bind flow but without an account type, and reports false on success.
        addSubscribe(UserApi.unBindThirdAccount(LoginUserManager.getInstance().getCurrentUserId(), account).subscribeWith(new ApiSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                mView.update(false, account);
            }
        }));
    }

    public void loginWithWeChat(WXLoginEvent wxLoginEvent) {
        // The token goes to the view unchanged; what happens next is up to onWeChatLogin.
        addSubscribe(LoginApi.getWeChatAccessToken(wxLoginEvent).subscribeWith(new ApiSubscriber<WeChatAccessToken>() {
            @Override
            public void onSuccess(WeChatAccessToken weChatAccessToken) {
                mView.onWeChatLogin(weChatAccessToken);
            }
        }));
    }
}
