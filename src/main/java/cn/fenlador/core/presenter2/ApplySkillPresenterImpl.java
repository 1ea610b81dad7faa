/*
 * Loads the user's applied skill groups through SkillManageRequests and passes the outcome to
 * ApplySkillView. The view is stored in the inherited mView field at construction, and the request
 * is registered with addSubscribe.
 */
package cn.fenlador.core.presenter2;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.skillmanage.SkillManageRequests;
import cn.fenlador.core.contract2.ApplySkillPresenter;
import cn.fenlador.core.contract2.ApplySkillView;
import cn.fenlador.core.entity.skillmanage.SkillGroupModel;

import java.util.List;

public class ApplySkillPresenterImpl extends MyRxPresenter<ApplySkillView> implements ApplySkillPresenter {

    public ApplySkillPresenterImpl(ApplySkillView mView) {
        this.mView = mView;
    }

    public void loadApplySkills() {
        addSubscribe(SkillManageRequests.getMyApplySkillList2().subscribeWith(new ApiSubscriber<List<SkillGroupModel>>() {
            @Override
            protected void onSuccess(List<SkillGroupModel> data) {
                // Null and empty lists both lead to showEmpty, so the view only receives a list
                // with at least one group.
                if (data != null && data.size() > 0)
                    mView.showMyApplySkillList(data);
                else
                    mView.showEmpty();
            }
        }));
    }

}
