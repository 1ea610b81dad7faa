/*
 * Runs the home search screen: a text box, a search-history list, and a two-tab pager of chat-room
 * and user results. Typing toggles the clear and search buttons. The search button, the keyboard's
 * search action and a tapped history entry all end in performSearch, which hides the history, asks
 * SearchPresenterImpl for results and saves the keyword to history. The SearchView callbacks
 * showHomeSearchResult and showEmpty fill the two fragments built in initTabs, so initView, and
 * with it initTabs, must run before any result arrives.
 */
package cn.fenlador.core.main.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.utils.KeyBoardUtil;
import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.search.HomeSearchModel;
import cn.fenlador.core.entity.search.SimpleUserModel;
import cn.fenlador.core.prefs.AppPrefs;
import cn.fenlador.core.relations.adapter.SearchHistoryAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/search")
public class SearchActivity extends BaseActivity implements SearchView {
    @BindView(R2.id.etSearch)
    EditText etSearch;
    @BindView(R2.id.delete_text_icon)
    ImageView deleteTextIcon;
    @BindView(R2.id.layoutResult)
    View layoutResult;
    @BindView(R2.id.tvSearchCancel)
    TextView tvSearchCancel;
    @BindView(R2.id.rvSearchHistory)
    RecyclerView rvSearchHistory;
    @BindView(R2.id.tabSearchResult)
    SlidingTabLayout tabSearchResult;
    @BindView(R2.id.vpSearchResult)
    ViewPager vpSearchResult;
    @BindView(R2.id.btn_search)
    Button btn_search;
    List<Fragment> fragments = new ArrayList<>();
    SearchUserFragment userFragment;
    SearchChatRoomFragment chatRoomFragment;
    SearchPresenterImpl mPresenter;
    /**
     * Tab titles in pager order: chat rooms at index 0, users at index 1. This matches the order
     * in which initTabs adds the fragments.
     */
    String[] tabTitles = {"聊天室", "用户"};
    /**
     * The last non-empty text typed or history entry picked. Clearing the box does not reset it.
     */
    String keyword = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchPresenterImpl(this);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void initView() {
        ViewUtil.initRecyclerView(rvSearchHistory);
        KeyBoardUtil.showKeyBoard(this, etSearch);
        loadSearchHistory();
        // On each edit, non-empty text stores the keyword and shows the clear and search buttons.
        // Emptied text hides both buttons, then shows and reloads the history list.
        etSearch.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    keyword = s.toString();
                    deleteTextIcon.setVisibility(View.VISIBLE);
                    btn_search.setVisibility(View.VISIBLE);
                } else {
                    deleteTextIcon.setVisibility(View.GONE);
                    btn_search.setVisibility(View.GONE);
                    rvSearchHistory.setVisibility(View.VISIBLE);
                    loadSearchHistory();
                }
            }
        });
        // Handles the keyboard's search action with the same check as the search button. Other
        // actions return false so their default handling goes on.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch();
                return true;
            }
            return false;
        });

        initTabs();
    }

    @Override
    public void showHomeSearchResult(HomeSearchModel searchModel) {
        layoutResult.setVisibility(View.VISIBLE);
        // Both fragments receive their lists, null included. If there are no chat rooms but there
        // are users, the pager switches to the users tab (index 1); otherwise the current tab is
        // kept.
        userFragment.setUsers(searchModel.UserList);
        chatRoomFragment.showResults(searchModel.ChatroomList);
        if ((searchModel.ChatroomList == null || searchModel.ChatroomList.isEmpty())
                && searchModel.UserList != null && !searchModel.UserList.isEmpty()) {
            vpSearchResult.setCurrentItem(1);
        }
    }

    public void showSearchFollowUserResult(List<SimpleUserModel> simpleUserModels) {

    }

    public void updateRoomStatus() {

    }

    @Override
    public void showEmpty() {
        // An empty result clears both tabs and returns to the chat-room tab.
        layoutResult.setVisibility(View.VISIBLE);
        userFragment.setUsers(null);
        chatRoomFragment.showResults(null);
        vpSearchResult.setCurrentItem(0);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R2.id.delete_text_icon)
    public void onDeleteClick() {
        // Setting empty text also fires the watcher, which hides both buttons and reloads the
        // history.
        etSearch.setText("");
        deleteTextIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtil.hideKeyBoard(this);
    }

    @OnClick(R2.id.btn_search)
    public void onSearch() {
        // Searches only when both the stored keyword and the current box are non-empty. The second
        // check covers a keyword left over after the box was cleared.
        if (!TextUtils.isEmpty(keyword) && etSearch.length() > 0) {
            performSearch();
        }
    }

    @OnClick(R2.id.tvSearchCancel)
    public void onSearchCancelClick() {
        KeyBoardUtil.hideKeyBoard(etSearch);
        finish();
    }


    private void loadSearchHistory() {
        List<String> mKeyword = AppPrefs.getSearchHistory();
        // The cast requires AppPrefs to return an ArrayList or null; any other List type throws
        // ClassCastException here.
        ArrayList<String> arrayList = (ArrayList<String>) mKeyword;

        if (arrayList != null && arrayList.size() > 0) {
            rvSearchHistory.setVisibility(View.VISIBLE);
            // Reverses the returned list in place, then shows at most its first 10 entries. For
            // example, 15 stored keywords give a list of 10.
            Collections.reverse(arrayList);
            int size = arrayList.size() <= 10 ? arrayList.size() : 10;
            SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history, arrayList.subList(0, size));
            // Header and footer views are inflated with no parent and added to a new adapter on
            // every reload. The footer's clear button wipes the stored history and hides the list.
            View v = LayoutInflater.from(rvSearchHistory.getContext()).inflate(R.layout.view_header_history, null);
            View footView = LayoutInflater.from(rvSearchHistory.getContext()).inflate(R.layout.view_footer_clear_history, null);
            historyAdapter.addHeaderView(v);
            historyAdapter.addFooterView(footView);
            footView.findViewById(R.id.tvClearHistory).setOnClickListener(v1 -> {
                AppPrefs.clearSearchHistory();
                rvSearchHistory.setVisibility(View.GONE);
            });
            rvSearchHistory.setAdapter(historyAdapter);
            // The delete icon removes that keyword from prefs and from the adapter's data, then
            // redraws the whole list.
            historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.ivDelete) {
                    AppPrefs.removeSearchHistory(adapter.getData().get(position).toString());
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            // Tapping an entry puts it in the box and searches at once. The keyword field is set
            // first because performSearch reads the field, not the box.
            historyAdapter.setOnItemClickListener((adapter1, view, position) -> {
                String history = arrayList.get(position);
                keyword = history;
                etSearch.setText(history);
                performSearch();
            });
        } else {
            rvSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the history and the keyboard, sends the current keyword to the presenter, then adds it
     * to the stored history so the next loadSearchHistory shows it.
     */
    private void performSearch() {
        rvSearchHistory.setVisibility(View.GONE);
        KeyBoardUtil.hideKeyBoard(this);
        mPresenter.search(keyword);
        AppPrefs.addSearchHistory(keyword);
    }


    /**
     * Creates both result fragments and adds them in tab-title order. The pager adapter keeps this
     * same list.
     */
    private void initTabs() {
        userFragment = SearchUserFragment.newInstance();
        chatRoomFragment = SearchChatRoomFragment.newInstance();
        fragments.add(chatRoomFragment);
        fragments.add(userFragment);
        SearchResultAdapter resultAdapter = new SearchResultAdapter(getSupportFragmentManager(), fragments);
        vpSearchResult.setAdapter(resultAdapter);
        tabSearchResult.setViewPager(vpSearchResult, tabTitles);
        tabSearchResult.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpSearchResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages the limit is 1, so the pager keeps both fragments alive, ready for
        // incoming results.
        vpSearchResult.setOffscreenPageLimit(fragments.size() - 1);
        vpSearchResult.setCurrentItem(0);
    }


    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
}
