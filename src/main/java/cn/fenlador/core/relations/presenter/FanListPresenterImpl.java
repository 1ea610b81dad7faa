/*
 * Requests one page of fans from RelationApi and hands the success result to the view. A non-null
 * list goes to showFanList and a null one to showEmpty. The subscription is registered through
 * addSubscribe. Only onSuccess is overridden here.
 */
package cn.fenlador.core.relations.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.relation.RelationApi;
import cn.fenlador.core.entity.relation.FanUserModel;
import cn.fenlador.core.relations.contract.FanListPresenter;
import cn.fenlador.core.relations.contract.FanListView;

import java.util.List;

public class FanListPresenterImpl extends MyRxPresenter<FanListView> implements FanListPresenter {

    public FanListPresenterImpl(FanListView view) {
        // Assigns the inherited mView, which the success callback later uses.
        mView = view;
    }

    /**
     * The page is passed through unchanged; the fragment decides what it counts as the last page.
     */
    public void loadFanList(int page) {
        addSubscribe(RelationApi.getFanUserList(page)
                .subscribeWith(new ApiSubscriber<List<FanUserModel>>() {
                    @Override
                    protected void onSuccess(List<FanUserModel> list) {
                        super.onSuccess(list);
                        if (list != null) {
                            mView.showFanList(list);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }));
    }

}
