/*
 * Lists the user's own skills and lets them switch each approved skill's service on or off. Data
 * comes from SkillManagePresenterImpl: getMySkillListSuccess fills the adapter and keeps skillList
 * pointing at the adapter's own list, so the click, switch and popup handlers index the rows the
 * user sees. Toggles and popup choices call presenter.setServiceStatus, and
 * setSkillServiceStatusSuccess writes the new status back into the matching row. Row taps open a
 * settings screen or an apply-result screen with request code 1, and onActivityResult patches a
 * rejected skill's status from the returned extras.
 */
package cn.fenlador.core.skillmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.R;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.view.BottomDividerItemDecoration;
import cn.fenlador.baselib.view.popmenu.EasyPopup;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.skillmanage.ApplySkillModel;
import cn.fenlador.core.entity.skillmanage.SkillManageModel;
import cn.fenlador.core.contract2.SkillManagePresenter;
import cn.fenlador.core.contract2.SkillManageView;
import cn.fenlador.core.presenter2.SkillManagePresenterImpl;
import cn.fenlador.core.skillmanage.adapter.SkillManageAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/skill/manager")
public class SkillManageActivity extends BaseActivity implements SkillManageView, SkillManageAdapter.OnSwitchListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rvSkillManage)
    RecyclerView rvSkillManage;
    private SkillManagePresenterImpl presenter;
    private SkillManageAdapter adapter;
    /**
     * Handed to the adapter at construction and later replaced by the adapter's data list, so
     * every position-based lookup in this class reads the list the adapter renders.
     */
    private List<SkillManageModel> skillList = new ArrayList<>();
    View emptyView;

    public static void start(@NonNull Context context) {
        ARouter.getInstance().build("/skill/manager")
                .navigation(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skill_manage;
    }

    @Override
    public void getMySkillListSuccess(List<SkillManageModel> skillList) {
        // Stops the pull-to-refresh state whether this load came from initData or from a pull.
        refreshLayout.finishRefresh();
        // Gives the fresh list to the adapter. The next statements re-point skillList at
        // adapter.getData(), which the row handlers index, so they read the rows just shown.
        adapter.setNewData(skillList);
        adapter.notifyDataSetChanged();
        //保存一份数据
        this.skillList = adapter.getData();
    }

    @Override
    protected void initData() {
        presenter.loadMySkills();
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initPresenter() {
        presenter = new SkillManagePresenterImpl(this);
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("我的技能")
                .rightIcon(R.drawable.btn_skill_add, view -> ChooseSkillActivity.start(this))
                .showNavIcon();
    }

    @Override
    public void initView() {
        rvSkillManage.setLayoutManager(new LinearLayoutManager(
                rvSkillManage.getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvSkillManage.setHasFixedSize(false);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SkillManageAdapter(skillList);
        adapter.setListener(this);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // Ignores taps whose position is not inside skillList.
            if (skillList.size() > position) {
                SkillManageModel skillModel = skillList.get(position);
                ApplySkillModel applySkillModel = new ApplySkillModel(skillModel);
                // SkillStatus "1" is the approved case used throughout this class. Approved skills
                // go to the settings screen and any other status goes to the apply-result screen.
                // Both routes pass the model under "skill_model" and use request code 1, whose
                // result comes back through onActivityResult.
                if (TextUtils.equals("1", applySkillModel.skillStatus)) {
                    ARouter.getInstance().build("/skill/setting")
                            .withSerializable("skill_model", applySkillModel)
                            .navigation(this, 1);
                } else {
                    ARouter.getInstance().build("/skill/apply/result")
                            .withSerializable("skill_model", applySkillModel)
                            .navigation(this, 1);
                }
            }
        });
        rvSkillManage.setAdapter(adapter);
        rvSkillManage.addItemDecoration(new BottomDividerItemDecoration(
                ResourceUtils.getDimension(R.dimen.dp_8),
                ResourceUtils.getColor(R.color.divider_color), 0));

        // The cast gives the lambda the SmartRefreshLayout listener type as its target. A pull
        // reloads the whole list through the presenter.
        refreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) refresh -> presenter.loadMySkills());
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setPresenter(SkillManagePresenter presenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries extras is processed. A missing key leaves its value
        // empty, and both values must pass BussinessUtil.isValid before any row is touched.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String skillId = "";
            if (bundle.containsKey("UserSkillId")) {
                skillId = bundle.getString("UserSkillId");
            }
            String skillStatus = "";
            if (bundle.containsKey("SkillStatus")) {
                skillStatus = bundle.getString("SkillStatus");
            }
            if (BussinessUtil.isValid(skillId) && BussinessUtil.isValid(skillStatus)) {
                updateSkillStatus(skillId, skillStatus);
            }

        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        // Finishes the refresh here as well, so an empty result also ends the pull-to-refresh
        // state. It then attaches the empty view built in initView.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSwitch(boolean isChecked, int position) {
        // position comes from the adapter and is used without a bounds check, so it must be inside
        // skillList.
        SkillManageModel model = skillList.get(position);
        // A skill that is not approved ("1") never sends a status request. Turning it on shows a
        // dialog, and turning it off does nothing.
        if (!"1".equals(model.SkillStatus)) {
            if (isChecked) {
                // The dialog's confirm button rebinds this row from its unchanged model, which
                // undoes the toggle on screen.
                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
                builder.content("您的技能暂未审核成功");
                builder.positiveText(R.string.confirm);
                //恢复原有状态
                builder.onPositive((dialog, which) -> adapter.notifyItemChanged(position));
                builder.contentColorRes(R.color.mainThemeContentColor);
                builder.positiveColorRes(R.color.mainThemeTextColor);
                builder.titleColorRes(R.color.mainThemeDescriptionColor);
                // The dialog is not cancelable, so the row is rebound only through the confirm
                // button.
                builder.cancelable(false);
                builder.show();
            }
            return;
        }
        if (isChecked) {//开启服务
            // No request is sent when the model already holds the requested status. The model
            // itself changes only in setSkillServiceStatusSuccess.
            if ("1".equals(model.ServiceStatus)) {
                return;
            }
            presenter.setServiceStatus(model.UserSkillId, "1");
        } else {//关闭服务
            if ("0".equals(model.ServiceStatus)) {
                return;
            }
            presenter.setServiceStatus(model.UserSkillId, "0");
        }
    }

    @Override
    public void setSkillServiceStatusSuccess(String userSkillId, String serviceStatus) {
        // Finds the first row whose UserSkillId matches, updates its ServiceStatus and refreshes
        // just that row with the "Update" payload. An id that is not in the list changes nothing.
        int index = -1;
        if (skillList != null && skillList.size() > 0) {
            for (int i = 0; i < skillList.size(); i++) {
                SkillManageModel skillModel = skillList.get(i);
                // UserSkillId must be non-null for every row checked, since equals is called on
                // it.
                if (skillModel.UserSkillId.equals(userSkillId)) {
                    skillModel.ServiceStatus = serviceStatus;
                    index = i;
                    break;
                }
            }
        }
        if (index > -1) {
            adapter.notifyItemChanged(index, "Update");
        }
    }

    /**
     * Updates the Price of the first row with a matching UserSkillId and rebinds only that row
     * with the "Update" payload. If no row matches, the list is left unchanged.
     */
    public void setSkillPriceSuccess(String userSkillId, String price) {
        for (int i = 0; i < skillList.size(); i++) {
            SkillManageModel skillModel = skillList.get(i);
            if (skillModel.UserSkillId.equals(userSkillId)) {
                skillModel.Price = price;
                adapter.notifyItemChanged(i, "Update");
                break;
            }
        }
    }

    /**
     * 跳转技能调价规则
     */
    public void onChangePriceRuleClick(View v, int position) {
        // Opens the price rule screen with the row's SkillId, not its UserSkillId. Positions
        // outside the list are ignored.
        if (skillList.size() > position) {
            SkillPriceDescriptionActivity.start(this, skillList.get(position).SkillId);
        }
    }


    public void onSkillStatusClick(View v, int position) {
        // The model is read before the popup is shown, and the popup's handlers use this captured
        // model rather than a fresh lookup.
        SkillManageModel model = skillList.get(position);
        if (!"1".equals(model.SkillStatus)) {// 只有审核通过的技能才可以进行上架、下架
            return;
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.menu_skill_manage_changestatus, null);
        TextView upSkillSell = view.findViewById(R.id.upSkillSell);
        TextView downSkillSell = view.findViewById(R.id.downSkillSell);
        // The popup takes focus and is dismissed on an outside touch; its width is 155dp converted
        // through dip2px.
        EasyPopup popup = EasyPopup.create()
                .setContext(this)
                .setContentView(view)
                .setFocusAndOutsideEnable(true)
                .setWidth(DensityUtil.dip2px(155))
                .apply();
        popup.showAtAnchorView(v, 2, 4, DensityUtil.dip2px(12), DensityUtil.dip2px(-6));
        // Choosing the current state just closes the popup. Otherwise the size check re-tests
        // position at click time before sending the request, and the popup closes either way.
        upSkillSell.setOnClickListener(v2 -> {
            if ("1".equals(model.ServiceStatus)) {
                popup.dismiss();
                return;
            }
            if (skillList.size() > position) {
                presenter.setServiceStatus(model.UserSkillId, "1");
            }
            popup.dismiss();
        });
        // Mirrors the handler above for status "0".
        downSkillSell.setOnClickListener(v2 -> {
            if ("0".equals(model.ServiceStatus)) {
                popup.dismiss();
                return;
            }
            if (skillList.size() > position) {
                presenter.setServiceStatus(model.UserSkillId, "0");
            }
            popup.dismiss();
        });

    }

    /**
     * 更新技能状态
     */
    private void updateSkillStatus(String userSkillId, String skillStatus) {
        // Only the first row with a matching UserSkillId is considered. Its status is updated only
        // when skillReject is true; otherwise the loop stops with no change. For example, a result
        // with UserSkillId "A" and SkillStatus "1" updates row A only if that row was rejected.
        int index = -1;
        if (skillList != null && skillList.size() > 0) {
            for (int i = 0; i < skillList.size(); i++) {
                SkillManageModel skillModel = skillList.get(i);
                if (skillModel.UserSkillId.equals(userSkillId)) {
                    if (skillModel.skillReject) {
                        skillModel.updateSKillStatus(skillStatus);
                        index = i;
                        break;
                    }
                    break;
                }
            }
        }
        if (index > -1) {
            adapter.notifyItemChanged(index, "Update");
        }
    }
}
