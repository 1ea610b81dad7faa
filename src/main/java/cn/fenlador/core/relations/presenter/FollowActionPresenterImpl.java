/*
 * Follows or unfollows a user through RelationApi. On success it shows a toast and calls
 * changeRelationView with the caller's position and the new state: true after following, false
 * after unfollowing. The position is carried through untouched, so the view must still hold that
 * row at the same index when the reply arrives. Each request is registered through addSubscribe.
 */
package cn.fenlador.core.relations.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.api.relation.RelationApi;
import cn.fenlador.core.relations.contract.FollowActionPresenter;
import cn.fenlador.core.relations.contract.FollowActionView;

public class FollowActionPresenterImpl extends MyRxPresenter<FollowActionView> implements FollowActionPresenter {

    public FollowActionPresenterImpl(FollowActionView view) {
        mView = view;
    }

    public void followUser(String userId, int position) {
        addSubscribe(RelationApi.followUser(userId)
                .subscribeWith(new ApiSubscriber<Boolean>(false) {
                    @Override
                    protected void onSuccess(Boolean b) {
                        super.onSuccess(b);

                        // The toast text is resolved from the view's context resources, so the
                        // view must still supply a context when the reply comes back.
                        ToastUtil.show(mView.getContext().getResources().getString(R.string.follow_success));
                        mView.changeRelationView(position, true);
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
                        // Reports false so the view marks the row as not followed.
                        mView.changeRelationView(position, false);
                    }
                }));
    }

}
