/*
 * Loads pages of followed users and unfollows users from that list, reporting to a FollowListView.
 * loadFollowList passes page and pageSize to RelationApi, then sends a non-null result to
 * loadFollowUserListSuccess and a null one to showEmpty. unfollowUser toasts on success and calls
 * changeRelationView with false for the given position. Every request is registered through
 * addSubscribe.
 */
package cn.fenlador.core.relations.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.api.relation.RelationApi;
import cn.fenlador.core.entity.share.FollowUserBean;
import cn.fenlador.core.relations.contract.FollowListPresenter;
import cn.fenlador.core.relations.contract.FollowListView;

import java.util.List;

public class FollowListPresenterImpl extends MyRxPresenter<FollowListView> implements FollowListPresenter {

    public FollowListPresenterImpl(FollowListView view) {
        mView = view;
    }

    /**
     * Here the caller chooses the page size, so the view must compare the result's length against
     * the same value to detect a last page.
     */
    public void loadFollowList(int page, int pageSize) {
        addSubscribe(RelationApi.getFollowUserList(page, pageSize)
                .subscribeWith(new ApiSubscriber<List<FollowUserBean>>() {
                    @Override
                    protected void onSuccess(List<FollowUserBean> list) {
                        super.onSuccess(list);
                        if (list != null) {
                            mView.loadFollowUserListSuccess(list);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }));
    }

    public void unfollowUser(String userId, int position) {
        addSubscribe(RelationApi.unFollowUser(userId)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean b) {
                        super.onSuccess(b);

                        ToastUtil.show(mView.getContext().getResources().getString(R.string.unfollow_success));
                        // The position is returned unchanged; the view maps it back to its own
                        // row.
                        mView.changeRelationView(position, false);
                    }
                }));
    }
}
