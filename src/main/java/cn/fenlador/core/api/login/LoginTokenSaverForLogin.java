/*
 * Stores a non-null LoginTokenBean in the LoginUserManager singleton as a side step inside the
 * stream of LoginApi.login, then hands the same object on unchanged.
 */
package cn.fenlador.core.api.login;

import cn.fenlador.baselib.data.entity.user.LoginTokenBean;
import cn.fenlador.baselib.manager.LoginUserManager;

import io.reactivex.functions.Function;

/**
 * 保存token信息给LoginApi.login调用处使用
 */
public final class LoginTokenSaverForLogin implements Function<LoginTokenBean, LoginTokenBean> {

    /**
     * Shared stateless singleton; the private constructor blocks any other instances.
     */
    public static final LoginTokenSaverForLogin instance = new LoginTokenSaverForLogin();

    private LoginTokenSaverForLogin() {
    }

    @Override
    public final LoginTokenBean apply(LoginTokenBean loginTokenBean) throws Exception {
        if (loginTokenBean != null) {
            LoginUserManager.getInstance().setLoginTokenBean(loginTokenBean);
        }
        return loginTokenBean;
    }
}
