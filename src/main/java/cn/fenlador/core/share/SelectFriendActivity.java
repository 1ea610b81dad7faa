/*
 * Shows the signed-in user's follow list in pages of 100, with pull-to-refresh, load-more and a
 * server search, and turns a tap on a user into a share action chosen by the type of the
 * ShareContentModel passed in the intent. parseIntent reads the share model and the optional room
 * title. initView wires the list, the refresh and search listeners, and fires the first load
 * through a lazily made FollowListPresenterImpl, whose success callback fills followUsers. A tap
 * either opens a chat carrying a card or activity attachment built from the model's extension
 * JSON, or hands a user card back to the caller as the activity result. A "close" MTShareEvent
 * ends the screen.
 */
package cn.fenlador.core.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.JsonUtil;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.relation.RelationApi;
import cn.fenlador.core.message.describe.ChatLauncher;
import cn.fenlador.core.entity.search.SimpleUserModel;
import cn.fenlador.core.entity.share.FollowUserBean;
import cn.fenlador.core.entity.share.MTShareEvent;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.relations.contract.FollowListView;
import cn.fenlador.core.relations.adapter.FollowAdapter;
import cn.fenlador.core.relations.presenter.FollowListPresenterImpl;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectFriendActivity extends BaseActivity implements FollowListView {

    /**
     * Request code used by the attachment overload of start; SelectLatestContactActivity compares
     * results against it.
     */
    public static final int REQUEST = 5;

    @BindView(R2.id.et_search_follow_user)
    EditText etSearchFollowUser;
    @BindView(R2.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FollowAdapter adapter;
    /**
     * Full, unfiltered follow list; after the first page it is the same list object the adapter
     * was given, which loadFollowUserListSuccess uses to tell it apart from a search result.
     */
    private List<FollowUserBean> followUsers = new ArrayList<>();

    private FollowListPresenterImpl presenter;

    /**
     * Zero-based index of the next page to request; reset to 0 on refresh and advanced only after
     * a full page arrives.
     */
    private int page = 0;
    private ShareContentModel shareContent;
    private String roomTitle;

    public static void start(Activity activity, ShareContentModel shareContent, String roomTitle) {
        // A bare null can't bind to the int overload, so this goes to the CustomAttachment
        // overload with no attachment and request code REQUEST.
        start(activity, shareContent, null, roomTitle);
    }

    /**
     * Unlike the other overloads, this one takes any request code, puts no attachment extra and
     * starts even when content is null.
     */
    public static void start(Activity activity, ShareContentModel content, int requestCode, String roomTitle) {
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("app_share", content);
        intent.putExtra("room_title", roomTitle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, ShareContentModel content, CustomAttachment attachment, String roomTitle) {
        // Returns without starting the screen when there is no share model, since item clicks read
        // shareContent.type.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra("app_share", content);
        intent.putExtra("room_title", roomTitle);
        intent.putExtra("intent_params_1", attachment);
        activity.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_select_friend;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(resolveTitle())
                .showNavIcon();
    }

    @Override
    protected void initView() {
        ViewUtil.initRecyclerView(rvFriend);

        adapter = new FollowAdapter(R.layout.item_follow, followUsers);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Type 100 sends a user card and 701 an activity share straight into a chat, both
            // closing this screen; 101 returns the card to the caller instead; any other type does
            // nothing on tap.
            FollowUserBean userBean = (FollowUserBean) adapter.getData().get(position);
            int type = shareContent.type;
            if (100 == type) {
                sendUserCard(userBean);
            } else if (701 == type) {
                sendActivityShare(userBean);
            } else if (101 == type) {
                //选择的是名片
                returnUserCard(userBean);
            }
        });
        rvFriend.setAdapter(adapter);
        rvFriend.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page, so the success callback replaces the
                // list instead of appending to it.
                page = 0;
                loadContactsFromService();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page index, which the previous successful load
                // already advanced.
                loadContactsFromService();
            }
        });

        //搜索
        etSearchFollowUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the full follow list in place of the last search
                // result, without a new request.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(followUsers);
                }
            }
        });
        etSearchFollowUser.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Searches only on the keyboard's send action or an Enter key event; returning false
            // leaves other actions to default handling.
            if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            searchFollowUser();
            return true;
        });

        // The first page is requested here, with page still 0.
        loadContactsFromService();
    }

    public void loadContactsFromService() {
        // With no login user manager, nothing is loaded and the presenter stays unset.
        if (LoginUserManager.getInstance() == null) {
            return;
        }
        // Made once and kept; onDestroy detaches and clears it, so a later call would build a new
        // one.
        if (presenter == null) {
            presenter = new FollowListPresenterImpl(this);
        }
        // The 100 here is the page size that loadFollowUserListSuccess compares against to decide
        // whether more pages exist.
        presenter.loadFollowList(page, 100);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void loadFollowUserListSuccess(List<FollowUserBean> retList) {
        if (refreshLayout != null && adapter != null) {
            // Page 0 replaces the whole list and then points followUsers at the adapter's list, so
            // both share one object.
            if (page == 0) {
                adapter.setNewData(retList);
                followUsers = adapter.getData();
                refreshLayout.finishRefresh();
            } else {
                // A search result on screen stays; the page grows the full list, which a cleared
                // search shows.
                boolean showingAll = adapter.getData() == followUsers;
                followUsers.addAll(retList);
                if (showingAll) {
                    adapter.setNewData(followUsers);
                }
                refreshLayout.finishLoadMore();
            }
            // A short page ends paging. For example, pages of 100 then 40 leave page at 1 with
            // load-more off, while a full page of 100 moves page on to the next index.
            if (retList.size() < 100) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.setEnableLoadMore(false);
                showEmpty();
            } else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
                page++;
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void changeRelationView(int uid, boolean follow) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * 退出音视频房间的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioRoomExit(MTShareEvent event) {
        if (event == null) {
            return;
        }
        // Only a "close" event ends the screen; other types are ignored.
        if ("close".equals(event.type)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view and drops the reference.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

    }

    @Override
    protected void parseIntent(Intent intent) {
        // Any failure here, such as an intent with no extras, is caught and printed, leaving
        // shareContent and roomTitle as they were.
        try {
            Bundle bundle = intent.getExtras();
            shareContent = (ShareContentModel) getIntent().getSerializableExtra("app_share");
            if (bundle.containsKey("room_title")) {
                roomTitle = bundle.getString("room_title");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索用户
     */
    private void searchFollowUser() {
        // The trimmed text is sent; blank input makes no request.
        String searchStr = etSearchFollowUser.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            return;
        }
        // The request goes through the base class's register. Its result replaces the adapter data
        // with a separate list, or an empty one when nothing matches, so followUsers stays the
        // full list.
        register(RelationApi.searchFollowUser(searchStr)
                .subscribeWith(new ApiSubscriber<List<FollowUserBean>>() {

                    @Override
                    protected void onSuccess(List<FollowUserBean> data) {
                        super.onSuccess(data);
                        if (data != null && data.size() > 0) {
                            adapter.setNewData(data);
                        } else {
                            adapter.setNewData(new ArrayList<>());
                        }
                    }
                }));
    }

    /**
     * Uses the room title from the intent when it has text, else the default chat title;
     * initToolbar calls this, so it sees roomTitle only if parseIntent has already run.
     */
    private String resolveTitle() {
        if (!TextUtils.isEmpty(roomTitle)) {
            return roomTitle;
        }
        return getString(R.string.title_create_chat);
    }

    private void sendActivityShare(Object listItem) {
        // The model's extension field holds the attachment as JSON; the chat is opened with it and
        // this screen closes without setting a result.
        ShareActivityAttachment shareActivityAttachment = new Gson().fromJson(shareContent.extension, ShareActivityAttachment.class);
        FollowUserBean userInfo = (FollowUserBean) listItem;
        ChatLauncher.shareToUser(this, userInfo, shareActivityAttachment);
        finish();
    }

    /**
     * 发送用户名片
     *
     * @param listItem listItem
     */
    private void sendUserCard(Object listItem) {
        // Same flow as sendActivityShare, with the extension read as a user card.
        ShareUserCardAttachment userCard = new Gson().fromJson(shareContent.extension, ShareUserCardAttachment.class);
        FollowUserBean userInfo = (FollowUserBean) listItem;
        ChatLauncher.shareToUser(this, userInfo, userCard);
        finish();
    }

    /**
     * 返回用户名片
     */
    private void returnUserCard(Object listItem) {
        Intent data = new Intent();
        // The item is copied through a JSON round trip into a new FollowUserBean, so the card is
        // built from that copy rather than the list item.
        SimpleUserModel followUser = JsonUtil.fromJson(JsonUtil.toJson(listItem), FollowUserBean.class);
        ShareUserCardAttachment card = new ShareUserCardAttachment();
        if (followUser != null) {
            card.shareUserId = followUser.UserId;
            card.shareUserNickName = followUser.NickName;
            card.shareUserAvatar = followUser.Avatar;
            // Birthday goes into the age field as given; no age is computed here.
            card.shareUserAge = followUser.Birthday;
            card.shareUserVipLevel = followUser.VipLevel;
            card.shareUserGender = followUser.Gender;
        }
        // The card goes back to the caller under "card_attachment" with RESULT_OK; if the copy
        // came out null, the card is returned with its fields unset.
        data.putExtra("card_attachment", card);
        setResult(RESULT_OK, data);
        finish();
    }

}
