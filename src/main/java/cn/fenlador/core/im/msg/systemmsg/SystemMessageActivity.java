/*
 * Shows system notices from one fixed message session in a pull-to-refresh list. initData hands
 * the messages list to a SystemNoticeAdapter and links the SmartRefreshLayout to queryMessages,
 * which also runs for the first load. The NIM query result arrives in queryCallback. That callback
 * either refills the shared list through showMessages or only ends the refresh. Load-more is off,
 * so each refresh reloads the same window instead of paging.
 */
package cn.fenlador.core.im.msg.systemmsg;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.systemmsg.adapter.SystemNoticeAdapter;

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

public class SystemMessageActivity extends BaseActivity {

    public static final String sTitleTag = "title";

    @BindView(5784)
    SmartRefreshLayout refreshLayout;
    @BindView(5495)
    ListView listView;

    private String toolbarTitle;

    ArrayList<IMMessage> messages = new ArrayList<>();
    SystemNoticeAdapter adapter;

    /**
     * Builds an explicit intent that carries the title extra. A null title falls back to the
     * default title in parseIntent.
     */
    public static void startSystemMessageActivity(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageActivity.class);
        intent.putExtra(sTitleTag, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_list_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The adapter holds a reference to this same list object, and showMessages refills that
        // list in place.
        adapter = new SystemNoticeAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setDivider(null);


        // Only pull-to-refresh is enabled, and each refresh reruns the whole query.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refresh -> queryMessages());

        queryMessages();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(toolbarTitle)
                .showNavIcon();
    }

    @Override
    protected void parseIntent(Intent intent) {
        String title = intent.getStringExtra(sTitleTag);
        // When the extra is missing, a built-in default title is used.
        toolbarTitle = title != null ? title : "系统通知";
    }

    /**
     * Queries from the anchor message toward older messages, at most 100 per call, and hands the
     * result to queryCallback. The final argument asks for ascending order, which is why
     * showMessages scrolls to the last row.
     */
    private void queryMessages() {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(createAnchorMessage(), QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(queryCallback);
    }

    private RequestCallback<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int i, List<IMMessage> result, Throwable e) {
            // Any non-null list, even an empty one, replaces the shown messages. A null result
            // only stops the refresh indicator.
            if (result != null) {
                showMessages(result);
            } else if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    };

    private void showMessages(List<IMMessage> result) {
        if (refreshLayout == null){
            return;
        }
        if (messages == null){
            messages = new ArrayList<>();
        }
        // The list is cleared and refilled rather than replaced, so the adapter's reference to it
        // stays valid. notifyDataSetChanged then redraws the rows from it.
        messages.clear();
        messages.addAll(result);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Jumps to the last row, the newest message; with three messages this selects index 2.
        if (this.messages != null && this.messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * Empty P2P message with time 0. It only serves as the starting point of the history query for
     * the fixed session id.
     */
    private IMMessage createAnchorMessage() {
        return MessageBuilder.createEmptyMessage(
                "x94b992dbb4e4dfca9c971200d797a02", SessionTypeEnum.P2P, 0
        );
    }
}
