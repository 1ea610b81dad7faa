/*
 * Loads the user's skills and sets one skill's service status through SkillManageRequests,
 * reporting to the SkillManageView held in the inherited mView field. Each request is registered
 * with addSubscribe. Each success handler calls ApiSubscriber's own onSuccess before it notifies
 * the view.
 */
package cn.fenlador.core.presenter2;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.api.skillmanage.SkillManageRequests;
import cn.fenlador.core.contract2.SkillManagePresenter;
import cn.fenlador.core.contract2.SkillManageView;
import cn.fenlador.core.entity.skillmanage.SkillManageModel;

import java.util.List;

public class SkillManagePresenterImpl extends MyRxPresenter<SkillManageView> implements SkillManagePresenter {

    public SkillManagePresenterImpl(SkillManageView mView) {
        this.mView = mView;
    }

    public void loadMySkills() {
        addSubscribe(SkillManageRequests.getMySkillList2().subscribeWith(new ApiSubscriber<List<SkillManageModel>>() {
            @Override
            protected void onSuccess(List<SkillManageModel> data) {
                super.onSuccess(data);
                // A null or empty list shows the empty state instead of passing an empty list on.
                if (data != null && data.size() > 0)
                    mView.getMySkillListSuccess(data);
                else
                    mView.showEmpty();
            }
        }));
    }

    /**
     * Sends a new service status for one skill; the final parameters let the success handler
     * report them back.
     */
    public void setServiceStatus(final String skillId, final String status) {
        addSubscribe(SkillManageRequests.setSkillServiceStatus2(skillId, status).subscribeWith(new ApiSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                // The view gets back the requested skillId and status; the response string is not
                // passed on.
                mView.setSkillServiceStatusSuccess(skillId, status);
            }
        }));
    }

}
