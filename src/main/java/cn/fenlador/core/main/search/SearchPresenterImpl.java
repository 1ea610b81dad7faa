/*
 * Runs the home search request and routes its result to the bound SearchView: search passes the
 * key to the home API, hands the resulting subscription to addSubscribe, and shows either the
 * result model or the empty state.
 */
package cn.fenlador.core.main.search;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.home.HomeApi;
import cn.fenlador.core.entity.search.HomeSearchModel;

public class SearchPresenterImpl extends MyRxPresenter<SearchView> implements SearchPresenter {
    
    /**
     * Stores the view in the inherited mView field that the search callback reads.
     */
    public SearchPresenterImpl(SearchView view) {
        mView = view;
    }
    
    public void search(String key){
        
        addSubscribe(HomeApi.searchUserAndChatroom(key)
                .subscribeWith(new ApiSubscriber<HomeSearchModel>() {
                    @Override
                    protected void onSuccess(HomeSearchModel searchModel) {
                        super.onSuccess(searchModel);
                        // A successful call with a null model counts as no results, so the view
                        // gets showEmpty instead of a result.
                        if (searchModel != null) {
                            mView.showHomeSearchResult(searchModel);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }));
    }
}
