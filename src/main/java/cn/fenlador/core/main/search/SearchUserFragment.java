/*
 * Shows the user part of a home search result as a list and opens a user's home page when a row is
 * tapped. initView creates the inflater, sets up the list and then the adapter, which is given
 * this fragment's users list; setUsers later refills that list or switches to the empty view.
 * Because setUsers and showEmptyState use the adapter and inflater directly, they must only be
 * called after initView has run.
 */
package cn.fenlador.core.main.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.search.HomeSearchModel;
import cn.fenlador.core.profile.home.UserHomePageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 首页的用户搜索结果
 */
public class SearchUserFragment extends BaseFragment {
    
    @BindView(R2.id.rvSearchResult)
    RecyclerView rvSearchResult;
    private SearchResultUserAdapter adapter;
    /**
     * Backing list handed to the adapter; setUsers clears and refills this same instance instead
     * of replacing it.
     */
    private List<HomeSearchModel.SearchUserInfo> users = new ArrayList<>();
    private LayoutInflater inflater;
    
    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }
    
    @Override
    protected void parseIntent(Bundle arguments) {
        
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_searchresult_user;
    }
    
    @Override
    protected void initView() {
        inflater = LayoutInflater.from(getActivity());
        ViewUtil.initRecyclerViewWithDivider(rvSearchResult, 40);
        initAdapter();
    }
    
    private void initAdapter() {
        adapter = new SearchResultUserAdapter(R.layout.item_searchresult_user, users);
        rvSearchResult.setAdapter(adapter);
        updateEmptyView();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips the jump when the fragment is detached or its activity is closing, since there
            // is no activity to start from.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Reads from the adapter's own data by position, so the tapped row maps to the user it
            // shows.
            HomeSearchModel.SearchUserInfo searchUserInfo = (HomeSearchModel.SearchUserInfo) adapter.getData().get(position);
            UserHomePageActivity.start(getActivity(),searchUserInfo.UserId);
        });
    }
    
    private void updateEmptyView() {
        // The guard passes only once initView has set the inflater and created the adapter;
        // initAdapter calls this right after creating the adapter, so the empty view is in place
        // before any results arrive.
        if (inflater == null || adapter == null) {
            return;
        }
        View emptyView = inflater.inflate(R.layout.layout_simple_img_empty, null);
        adapter.setEmptyView(emptyView);
    }
    
    /**
     * Clears the shown users, redraws, and installs a freshly inflated empty view; unlike
     * updateEmptyView it has no null guard.
     */
    private void showEmptyState(){
        View emptyView = inflater.inflate(R.layout.layout_simple_img_empty, null);
        users.clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(emptyView);
    }
    
    public void setUsers(List<HomeSearchModel.SearchUserInfo> users) {

        // Null and empty input both show the empty state; any other list replaces the current rows
        // wholesale, so a call with three users followed by one with five leaves five rows.
        if(users == null || users.isEmpty()){
            showEmptyState();
        }else {
            this.users.clear();
            this.users.addAll(users);
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void initPresenter() {
        
    }
}
