/*
 * Loads the blacklist through UserApi and forwards the result to the view, choosing the empty
 * state when the list is null or has no items. The subscription is tracked with addSubscribe.
 */
package cn.fenlador.core.setting.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.entity.setting.BlackModel;
import cn.fenlador.core.setting.contract.BlackListPresenter;
import cn.fenlador.core.setting.contract.BlackListView;

import java.util.List;

public class BlackListPresenterImpl extends MyRxPresenter<BlackListView> implements BlackListPresenter {

    public BlackListPresenterImpl(BlackListView blackListView) {
        mView = blackListView;
    }

    public void loadBlackList() {
        addSubscribe(UserApi.getBlackUserList().subscribeWith(new ApiSubscriber<List<BlackModel>>() {
            @Override
            protected void onSuccess(List<BlackModel> items) {
                super.onSuccess(items);
                // Null and zero-size results both lead to showEmpty. Errors go to ApiSubscriber's
                // own handling, since only onSuccess is overridden.
                if (items != null && items.size() > 0) {
                    mView.showBlackList(items);
                } else {
                    mView.showEmpty();
                }
            }
        }));
    }
}
