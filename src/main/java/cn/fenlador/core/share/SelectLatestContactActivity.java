/*
 * Lists the user's recent chat contacts from the NIM message service as share targets and sends
 * the ShareContentModel from the intent to the one tapped. parseIntent reads the room type, the
 * share model and an optional CustomAttachment. initData hands these to a LatestContactAdapter,
 * registers this activity as its click listener and starts the asynchronous recent-contact query,
 * whose callback filters the contacts and fills the adapter. A tap on type 100 or 701 opens a chat
 * carrying an attachment parsed from the model's extension, sets RESULT_OK and closes. A "close"
 * MTShareEvent or an OK result from SelectFriendActivity also closes the screen.
 */
package cn.fenlador.core.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.message.describe.ChatLauncher;
import cn.fenlador.core.entity.search.SimpleUserModel;
import cn.fenlador.core.entity.share.FollowUserBean;
import cn.fenlador.core.entity.share.MTShareEvent;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.util.FollowUserFactory;
import cn.fenlador.core.share.adapter.LatestContactAdapter;
import cn.fenlador.core.share.callback.AdapterItemClickListener;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择最近联系人
 */
public class SelectLatestContactActivity extends BaseActivity implements AdapterItemClickListener {
    //分享的房间类型
    public static final String EXTRA_ROOM_TYPE = "room_type";
    //分享的内容
    public static final String EXTRA_SHARE = "app_share";
    //分享房间的标题
    public static final String EXTRA_TITLE = "room_title";
    /**
     * Request code for startForResult; the share paths set RESULT_OK, which that caller then
     * receives.
     */
    public static final int REQUEST_SHARE_ACTIVITY = 0;

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    LatestContactAdapter adapter;
    String roomTitle;
    String roomType;
    ShareContentModel shareContent;
    /**
     * Attachment from the optional "intent_params_1" extra; it is only handed to the adapter
     * constructor.
     */
    private CustomAttachment attachment;

    public static void start(Context context, ShareContentModel model, String roomType) {
        start(context, model, roomType, null, null);
    }

    /**
     * The room type extra is put only when non-empty, so parseIntent otherwise reads null; this
     * screen is started without expecting a result.
     */
    public static void start(Context context, ShareContentModel model, String roomType, CustomAttachment attachment, ArrayList<String> selectedUserList) {
        Intent intent = new Intent(context, SelectLatestContactActivity.class);
        intent.putExtra(EXTRA_SHARE, model);
        if (!TextUtils.isEmpty(roomType)) {
            intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        }
        intent.putExtra("intent_params_1", attachment);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, ShareContentModel shareContent) {
        Intent intent = new Intent(activity, SelectLatestContactActivity.class);
        intent.putExtra(EXTRA_SHARE, shareContent);
        activity.startActivityForResult(intent, REQUEST_SHARE_ACTIVITY);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_latest_contact;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.title_select_friend))
                .showNavIcon();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initRightTitle();
        // The adapter takes the attachment, room type and share model that parseIntent stored.
        adapter = new LatestContactAdapter(attachment);
        adapter.setShareText(roomType);
        adapter.setShareContent(shareContent);
        adapter.setOnAdapterItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled later in the query callback, not here.
        loadRecentContacts();
    }

    public void initRightTitle() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early unless roomTitle has text.
        if (TextUtils.isEmpty(roomTitle)) {
            return;
        }
        adapter.refreshList();
    }

    @Override
    protected void parseIntent(Intent intent) {
        roomType = getIntent().getStringExtra(EXTRA_ROOM_TYPE);
        shareContent = (ShareContentModel) getIntent().getSerializableExtra(EXTRA_SHARE);
        attachment = (CustomAttachment) getIntent().getSerializableExtra("intent_params_1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under SelectFriendActivity's REQUEST code closes this screen too;
        // other results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SelectFriendActivity.REQUEST) {
            finish();
        }
    }

    @Override
    public void onAdapterItemClick(Object listItem, int position) {
        // Type 100 shares a user card and 701 an activity; any other type, including 101, does
        // nothing on tap here.
        int type = shareContent.type;
        if (100 == type) {
            sendUserCard(listItem);
        } else if (701 == type) {
            sendActivityShare(listItem);
        }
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
        // Only a "close" event ends the screen.
        if ("close".equals(event.type)) {
            finish();
        }
    }

    private List<FollowUserBean> toFollowUsers(List<RecentContact> contacts) {
        List userBeanList = new ArrayList<>();
        for (RecentContact contact : contacts) {
            String account = contact.getFromAccount();
            // Accounts for which CommonUtil.isWhitelistedToken is true are skipped.
            if (CommonUtil.isWhitelistedToken(account)) {
                continue;
            }
            // Each remaining contact becomes a user built from its account and contact data; null
            // results and users whose avatar fails isValid are dropped. For example, 5 contacts
            // with one skipped account and one invalid avatar give 3 entries.
            SimpleUserModel user = FollowUserFactory.buildFollowUser(account, contact);
            //只保留头像有效的用户
            if (user != null && BussinessUtil.isValid(user.Avatar)) {
                userBeanList.add(user);
            }
        }
        return userBeanList;
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                        // A null contact list leaves userList null, and that null is passed to the
                        // adapter; the result code and exception aren't checked.
                        List<FollowUserBean> userList = null;
                        if (contacts != null) {
                            userList = toFollowUsers(contacts);
                        }
                        adapter.setContacts(userList);
                    }
                });
    }

    private void sendActivityShare(Object listItem) {
        // The extension JSON becomes the activity attachment; RESULT_OK is set before finish, so a
        // startForResult caller sees the share as done.
        ShareActivityAttachment shareActivityAttachment = new Gson().fromJson(shareContent.extension, ShareActivityAttachment.class);
        FollowUserBean userInfo = (FollowUserBean) listItem;
        ChatLauncher.shareToUser(this, userInfo, shareActivityAttachment);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 发送用户名片
     *
     * @param listItem listItem
     */
    private void sendUserCard(Object listItem) {
        // Same as sendActivityShare, but the extension is read as a user card.
        ShareUserCardAttachment userCard = new Gson().fromJson(shareContent.extension, ShareUserCardAttachment.class);
        FollowUserBean userInfo = (FollowUserBean) listItem;
        ChatLauncher.shareToUser(this, userInfo, userCard);
        setResult(RESULT_OK);
        finish();
    }
}
