/*
 * Screen listing official notice messages from one fixed peer-to-peer session. On start and on
 * each pull-to-refresh it queries up to 100 messages older than an anchor built for that session,
 * and every result replaces the adapter's list wholesale and scrolls to the last row. The query's
 * future is kept so its callback can be detached when the activity is destroyed.
 */
package cn.fenlador.core.im.msg.official;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.im.msg.official.adapter.OfficialAdapter;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OfficialActivity extends BaseActivity {

    /**
     * Intent extra key for the toolbar title, written by startOfficialActivity and read in
     * parseIntent.
     */
    public static final String sTitleTag = "title";

    private InvocationFuture<List<IMMessage>> queryFuture;

    @BindView(R2.id.listView)
    ListView listView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    OfficialAdapter adapter;

    ArrayList<IMMessage> messages = new ArrayList<>();

    private String title;

    private RequestCallback<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            // A null list only stops the refresh indicator, leaving the rows already shown in
            // place.
            if (messages != null) {
                showMessages(messages);
            } else {
                refreshLayout.finishRefresh();
            }
        }
    };

    private void queryMessages() {
        // Each call replaces queryFuture, so onDestroy detaches only the latest query; all queries
        // share one callback.
        queryFuture = NIMClient.getService(MsgService.class).queryMessageListEx(createAnchorMessage(), QueryDirectionEnum.QUERY_OLD, 100, true);
        queryFuture.setCallback(queryCallback);
    }

    public static void startOfficialActivity(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, OfficialActivity.class);
        intent.putExtra(sTitleTag, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_list_fragment;
    }

    @Override
    protected void parseIntent(Intent intent) {
        title = intent.getStringExtra(sTitleTag);
        if (TextUtils.isEmpty(title)) {
            // Missing or empty extras fall back to a default title.
            title = "官方公告";
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        adapter = new OfficialAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // Load-more stays off because one query returns the whole page; pulling down re-runs the
        // same query.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> queryMessages());
        queryMessages();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(title)
                .showNavIcon();
    }

    @Override
    protected void onDestroy() {
        // Detaching the callback stops a late result from touching views of a destroyed activity;
        // this relies on initData having started a query.
        queryFuture.setCallback(null);
        super.onDestroy();
    }

    private void showMessages(List<IMMessage> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }

        // Clearing before adding makes each refresh a replacement rather than an append, so
        // repeated pulls never duplicate rows.
        this.messages.clear();
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (this.messages != null && this.messages.size() > 0) {
            // Jumps to the final row, for example index 99 when 100 messages came back.
            listView.setSelection(this.messages.size() - 1);
        }
    }

    // Anchor message in the official notice session, used to query history backwards
    private IMMessage createAnchorMessage() {
        return MessageBuilder.createEmptyMessage("xe0abc0405216b57d788453278e9a212", SessionTypeEnum.P2P, 0L);
    }
}
