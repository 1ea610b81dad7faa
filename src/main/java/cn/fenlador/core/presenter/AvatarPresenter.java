/*
 * Sends a new avatar value to the user API and reports back to the view. Success passes the
 * returned URL, and failure calls a callback with no details. addSubscribe hands the request to
 * the base presenter.
 */
package cn.fenlador.core.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.contract.AvatarUploadPresenter;
import cn.fenlador.core.contract.AvatarUploadView;

public class AvatarPresenter extends MyRxPresenter<AvatarUploadView> implements AvatarUploadPresenter {

    public AvatarPresenter(AvatarUploadView view) {
        // Sets the base class's mView, which both callbacks use.
        this.mView = view;
    }

    @Override
    public void updateAvatar(String logo) {
        addSubscribe(UserApi.updateUserAvatar(logo).subscribeWith(new ApiSubscriber<String>() {
            @Override
            protected void onSuccess(String url) {
                mView.onUpdateAvatarSuccess(url);
            }

            @Override
            protected void onFailure(Throwable e) {
                mView.onUpdateAvatarFailure();
            }
        }));
    }
}
