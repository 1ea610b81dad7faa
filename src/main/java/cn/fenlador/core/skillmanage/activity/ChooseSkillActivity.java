/*
 * Shows the skill groups the user can still apply for, and is reached through the "/skill/select"
 * route. The activity creates an ApplySkillPresenterImpl with itself as the view and asks it to
 * load skills. The presenter then either hands back a list, which replaces the adapter's data, or
 * signals empty, which attaches a prepared empty view with a fixed message.
 */
package cn.fenlador.core.skillmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R2;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.skillmanage.SkillGroupModel;
import cn.fenlador.core.contract2.ApplySkillPresenter;
import cn.fenlador.core.contract2.ApplySkillView;
import cn.fenlador.core.presenter2.ApplySkillPresenterImpl;
import cn.fenlador.core.skillmanage.adapter.SelectSkillGroupAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@Route(path = "/skill/select")
public class ChooseSkillActivity extends BaseActivity implements ApplySkillView {

    @BindView(R2.id.rvChooseSkill)
    RecyclerView rvChooseSkill;
    View emptyView;
    private SelectSkillGroupAdapter skillGroupAdapter;
    /**
     * Created in initPresenter. initData calls it without a null check, so initPresenter must run
     * before initData.
     */
    private ApplySkillPresenterImpl presenter;

    public static void start(@NonNull Context context) {
        ARouter.getInstance().build("/skill/select")
                .navigation(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skill_choose;
    }

    @Override
    protected void initData() {
        presenter.loadApplySkills();
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initPresenter() {
        presenter = new ApplySkillPresenterImpl(this);
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("选择技能")
                .showNavIcon();
    }

    @Override
    public void initView() {
        // Inflated once with no parent and kept, so showEmpty can hand this same view to the
        // adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null);
        TextView tvEmptyDesc = emptyView.findViewById(R.id.tvEmptyDesc);
        tvEmptyDesc.setText("你已经申请了所有的技能");
        initAdapter();
    }

    private void initAdapter() {
        // Starts with null data; rows appear only after showMyApplySkillList supplies a list.
        skillGroupAdapter = new SelectSkillGroupAdapter(null, this);
        rvChooseSkill.setAdapter(skillGroupAdapter);
    }

    @Override
    public void setPresenter(ApplySkillPresenter presenter) {

    }

    @Override
    public void showEmpty() {
        // Needs both the empty view and the adapter from initView to exist before the presenter
        // reports back.
        skillGroupAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showMyApplySkillList(List<SkillGroupModel> skillGroups) {
        skillGroupAdapter.setNewData(skillGroups);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
