/*
 * Lists the users the current user has blocked. The presenter loads the list when it is created
 * and again on each pull-to-refresh, answering through showBlackList or showEmpty. A tap opens the
 * chosen user's home page. A long press removes that user through RelationApi and, on success,
 * drops them from the local list. blackList is re-pointed at the adapter's data after each load,
 * so removals edit the list the adapter shows.
 */
package cn.fenlador.core.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.relation.RelationApi;
import cn.fenlador.core.entity.setting.BlackModel;
import cn.fenlador.core.profile.home.UserHomePageActivity;
import cn.fenlador.core.setting.adapter.BlackAdapter;
import cn.fenlador.core.setting.contract.BlackListPresenter;
import cn.fenlador.core.setting.contract.BlackListView;
import cn.fenlador.core.setting.presenter.BlackListPresenterImpl;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements BlackListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BlackAdapter adapter;
    /**
     * Inflated once in initView and attached to the adapter only when showEmpty runs.
     */
    View emptyView;

    private List<BlackModel> blackList = new ArrayList<>();
    private BlackListPresenterImpl presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new BlackListPresenterImpl(this);
        // The first load starts as soon as the presenter exists; pull-to-refresh later repeats the
        // same call.
        presenter.loadBlackList();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.setting_category_blacklist))
                .showNavIcon();
    }

    @Override
    public void initView() {
        ViewUtil.initRecyclerView(recyclerView);

        // Inflated with no parent, so layout params on the empty layout's root are not applied
        // here.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.ivEmptyImage);
        TextView tvEmptyDesc = emptyView.findViewById(R.id.tvEmptyDesc);
        ivEmptyImage.setImageResource(R.drawable.image_no_data_found);
        tvEmptyDesc.setText(ResourceUtils.getString(R.string.page_no_data));

        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts on the blackList instance. Load-more is turned off below, so
        // pull-to-refresh is the only way to reload.
        adapter = new BlackAdapter(blackList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(layout -> presenter.loadBlackList());
        refreshLayout.setEnableLoadMore(false);
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception while opening the page is swallowed, so a failing row simply does nothing.
        try {
            if (view == null || this.adapter == null) return;
            // Reads from the adapter field, not the parameter, and a null row is ignored.
            BlackModel model = this.adapter.getItem(position);
            if (model == null) return;

            UserHomePageActivity.start(this, model.UserId);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Removal starts at once on a long press, with no confirmation. true is returned to mark
        // the press as handled, even when the row is null.
        if (view == null || this.adapter == null) return false;

        BlackModel model = this.adapter.getItem(position);
        removeFromBlacklist(model);
        return true;
    }

    @Override
    public void showBlackList(List<BlackModel> data) {
        // Stops the refresh indicator before the data is swapped.
        refreshLayout.finishRefresh();
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
        blackList = adapter.getData();
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        // showEmpty clears the adapter's data so the empty view can show.
        adapter.setNewData(new ArrayList<>());
        blackList = adapter.getData();
        adapter.setEmptyView(emptyView);
    }

    private void removeFromBlacklist(BlackModel model) {
        if (model == null) return;

        register(RelationApi.removeFromBlackList(model.UserId)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        // Runs only on success. The model is removed from blackList by equals, the
                        // same list is set back on the adapter, and the adapter refreshes. If the
                        // request fails, the list here stays unchanged.
                        blackList.remove(model);
                        adapter.setNewData(blackList);
                        adapter.clearAndRefresh();
                    }
                }));
    }

    @Override
    public void setPresenter(BlackListPresenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
