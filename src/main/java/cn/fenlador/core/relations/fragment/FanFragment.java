/*
 * Shows a paged, pull-to-refresh list of fans and lets each row follow or unfollow that user.
 * FanListPresenterImpl loads a page and calls back showFanList, or showEmpty for a null result.
 * FollowActionPresenterImpl changes a relation and calls back changeRelationView with the row
 * position it was given. The page counter is shared state: refresh resets it to zero, and
 * showFanList advances it only after a full page of 20 arrives. The fans field tracks the
 * adapter's data, and click handlers and callbacks index into it by position.
 */
package cn.fenlador.core.relations.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.relation.FanUserModel;
import cn.fenlador.core.entity.search.SimpleUserModel;
import cn.fenlador.core.profile.home.UserHomePageActivity;
import cn.fenlador.core.relations.contract.FanListView;
import cn.fenlador.core.relations.contract.FollowActionView;
import cn.fenlador.core.relations.adapter.FanAdapter;
import cn.fenlador.core.relations.presenter.FanListPresenterImpl;
import cn.fenlador.core.relations.presenter.FollowActionPresenterImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FanFragment extends BaseFragment implements FanListView, FollowActionView {

    @BindView(R2.id.rvFan)
    RecyclerView rvFan;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FanAdapter adapter;

    /**
     * Starts as the list handed to the adapter. After each load it is reassigned to
     * adapter.getData(), so lookups by position hit the rows that are on screen.
     */
    List<FanUserModel> fans = new ArrayList<>();
    FanListPresenterImpl fanPresenter;
    FollowActionPresenterImpl followPresenter;

    /**
     * Zero-based page to request next. Zero also tells showFanList to replace the list instead of
     * appending to it.
     */
    int page = 0;

    public FanFragment() {
    }

    public static FanFragment newInstance() {
        FanFragment fragment = new FanFragment();
        // Attaches an empty arguments bundle; parseIntent here reads nothing from it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fan;
    }

    @Override
    protected void parseIntent(Bundle bundle) {
    }

    @Override
    protected void initPresenter() {
        // Both presenters receive this fragment as their view, since it implements FanListView and
        // FollowActionView.
        fanPresenter = new FanListPresenterImpl(this);
        followPresenter = new FollowActionPresenterImpl(this);
    }

    @Override
    protected void initView() {
        rvFan.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvFan.setHasFixedSize(true);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new FanAdapter(R.layout.item_follow, fans);
        rvFan.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // getActivity() is null while the fragment is not attached, so a late tap is ignored
            // instead of starting a screen without a context.
            if (getActivity() == null) {
                return;
            }
            UserHomePageActivity.start(getActivity(), fans.get(position).UserId);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The row's user is read from the adapter's data at the tapped position. The follow
            // button toggles the relation, and the decoration icon navigates to the user's room
            // route.
            SimpleUserModel user = (FanUserModel) adapter.getData().get(position);
            if(id == R.id.btn_follow){
                // Unfollowing asks for confirmation first, while following is sent at once. Both
                // pass the position so the reply redraws that row.
                if (user.IAmFollowTa()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    builder.content(R.string.un_follow_confirm);
                    builder.positiveText(R.string.confirm);
                    builder.negativeText(R.string.cancel);
                    // fans.get(position) is evaluated when the user confirms, not when the dialog
                    // opens.
                    builder.onPositive((dialog, which) -> followPresenter.unfollowUser(fans.get(position).UserId, position));
                    builder.contentColorRes(R.color.mainThemeContentColor);
                    builder.positiveColorRes(R.color.mainThemeTextColor);
                    builder.titleColorRes(R.color.mainThemeDescriptionColor);
                    builder.show();
                } else {
                    followPresenter.followUser(fans.get(position).UserId, position);
                }
            } else if(id == R.id.iv_decoration){
                // Navigation uses the user's InRoomSchema string as the ARouter path.
                ARouter.getInstance().build(user.InRoomSchema).navigation(getContext());
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so showFanList replaces the list rather than
                // appending to it.
                page = 0;
                fanPresenter.loadFanList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current page value, which showFanList has already advanced past the
                // last full page.
                fanPresenter.loadFanList(page);
            }
        });
    }

    @Override
    protected void initData() {
        fanPresenter.loadFanList(page);
    }

    @Override
    public void changeRelationView(int position, boolean isFollow) {
        // Stores the new relation as the string "1" or "0" and redraws only that row.
        fans.get(position).IsFollowTa = isFollow ? "1" : "0";
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showFanList(List<FanUserModel> list) {
        // Page 0 means a first load or a refresh: the data is replaced and the refresh spinner is
        // stopped. Otherwise the page is appended and the load-more spinner is stopped.
        if (page == 0) {
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
        // Keeps fans pointing at the adapter's list, so appended rows are reachable by position.
        fans = adapter.getData();

        // Fewer than 20 items is treated as the last page: load-more is turned off and page stays
        // put. For example, page 0 with 20 items moves page to 1; the next call with 7 items
        // appends them, keeps page at 1 and stops load-more.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            showEmpty();
        } else {
            refreshLayout.setEnableLoadMore(true);
            page = page + 1;
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        if (fans.isEmpty()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_simple_img_empty, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
