/*
 * Binds one chat message into a shared row layout with a time header, avatars, send and read
 * status, and a content area supplied by each subclass. initViews runs once from createView: it
 * finds the common views, inflates the subclass content layout into contentContainer, then calls
 * initContentViews. bind stores the message and runs a fixed sequence: extension data, avatars,
 * time, send status, listeners, content placement, read status, and finally the subclass
 * onBindContent. Subclasses steer the row through the hooks isNotifyMessage, isBubbleVisible,
 * isLongClickDisabled and onContentClick. avatarUrl and hideStatus are reset at the start of each
 * bind, before later steps read them.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.chatroom.util.ChatRoomUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.adapter.MessageAdapter;
import cn.fenlador.core.im.msg.adapter.base.BaseMessageHolder;
import cn.fenlador.core.userinfo.UserInfoCache;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.helper.session.SessionServiceHolder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

public abstract class AbstractMessageItem extends BaseMessageHolder {

    protected TextView timeText;
    private TextView notifyText;
    private ImageView leftAvatar;
    private ImageView leftAvatarFrame;
    private ImageView rightAvatarFrame;
    private ImageView rightAvatar;
    protected View alertView;
    protected ProgressBar progressBar;
    protected TextView nicknameText; // 昵称
    protected FrameLayout contentContainer;

    // already read view
    protected TextView readStatusText;
    protected TextView sentStatusText;
    protected FrameLayout statusContainer;

    protected View.OnLongClickListener longClickListener;

    /**
     * Set by loadRemoteExtension, either from the cached P2P user or from the extension key
     * "Avatar". It is null when neither source gives a value, and updateAvatars then shows no
     * avatar.
     */
    protected String avatarUrl;

    /**
     * The message last passed to bind. It is null until the first bind, which is why refresh
     * checks it.
     */
    protected IMMessage message;
    /**
     * True when the extension value "TargetUserImMsgStateHidden" passes
     * ChatRoomUtils.isNonEmptyOne. It makes updateReadStatus leave both status labels hidden.
     */
    private boolean hideStatus = false;

    @Override
    protected final void initViews() {
        timeText = findViewById(R.id.message_item_time);
        notifyText = findViewById(R.id.tvMessageNotify);
        leftAvatar = findViewById(R.id.message_item_portrait_left);
        leftAvatarFrame = findViewById(R.id.ivAvatarFrameLeft);
        rightAvatarFrame = findViewById(R.id.ivAvatarFrameRight);
        rightAvatar = findViewById(R.id.message_item_portrait_right);
        alertView = findViewById(R.id.message_item_alert);
        progressBar = findViewById(R.id.message_item_progress);
        nicknameText = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);

        ImageView icon = findViewById(R.id.message_item_name_icon);
        LinearLayout nameLayout = findViewById(R.id.message_item_name_layout);

        readStatusText = findView(R.id.textViewAlreadyRead);
        sentStatusText = findView(R.id.textViewAlreadySend);
        statusContainer = findViewById(R.id.flMsgState);
        RelativeLayout relativeLayout = findView(R.id.rlRoot);
        // Passing contentContainer as the root attaches the content layout as its child. That is
        // why initContentViews, called next, can find the subclass views through itemView.
        View.inflate(itemView.getContext(), getContentLayoutId(), contentContainer);
        initContentViews();
    }

    protected <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * 附件下载
     */
    protected void downloadAttachment() {
        // Only attachments that are FileAttachment instances are downloaded; other attachment
        // types are ignored.
        if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

    /**
     * Both values are written unchanged into each view's LayoutParams, which hold pixels. Each
     * view must already have LayoutParams.
     */
    protected void setSize(int widthDP, int heightDP, View... views) {
        for(View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = widthDP;
            params.height = heightDP;
            v.setLayoutParams(params);
        }
    }

    // 获取内容项布局ID
    protected abstract int getContentLayoutId();

    // 初始化内容项控件
    protected abstract void initContentViews();

    /**
     * Returning true makes the content long-press listener return false without notifying the
     * adapter's event listener.
     */
    protected boolean isLongClickDisabled() {
        return false;
    }

    /**
     * Returning true hides every avatar and the read and sent labels. It also shows the message
     * content in notifyText instead of the bubble body.
     */
    protected boolean isNotifyMessage() {
        return false;
    }

    /**
     * Returning false, for a row that is not a notify message, makes layoutContent return without
     * touching the body, notify text or gravity.
     */
    protected boolean isBubbleVisible() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.nim_message_item;
    }

    @Override
    public final void bind(Object data) {
        // The cast requires an IMMessage; any other object throws ClassCastException.
        // loadRemoteExtension must run before updateAvatars and updateReadStatus, because they
        // read the avatarUrl and hideStatus it resets. onBindContent runs last so a subclass can
        // override visibility set by earlier steps.
        this.message = (IMMessage) data;
        loadRemoteExtension();
        loadAvatarDecoration();

        updateAvatars();
        hideNickname();
        updateTime();
        updateSendStatus();
        bindClick();
        bindLongClick();
        layoutContent();
        updateReadStatus();
        onBindContent();
    }

    protected abstract void onBindContent();

    protected void onContentClick() {
    }

    /**
     * Starts by hiding all four avatar views and both frames, then shows at most one avatar, on
     * the sender's side. incomingAvatar is the left view for incoming messages and the right view
     * for outgoing ones. The frames end hidden in every branch. Notify messages and an invalid
     * avatarUrl show no avatar.
     */
    private void updateAvatars() {
        View incomingAvatar = isIncoming() ? leftAvatar : rightAvatar;
        View outgoingAvatar = isIncoming() ? rightAvatar : leftAvatar;

        if (isNotifyMessage()) {
            incomingAvatar.setVisibility(View.GONE);
            outgoingAvatar.setVisibility(View.GONE);
            leftAvatarFrame.setVisibility(View.GONE);
            rightAvatarFrame.setVisibility(View.GONE);
        } else {
            incomingAvatar.setVisibility(View.GONE);
            outgoingAvatar.setVisibility(View.GONE);
            leftAvatarFrame.setVisibility(View.GONE);
            rightAvatarFrame.setVisibility(View.GONE);

            if (isIncoming()) {
                if (BussinessUtil.isValid(avatarUrl)) {
                    leftAvatarFrame.setVisibility(View.GONE);
                    incomingAvatar.setVisibility(View.VISIBLE);
                    loadAvatar((ImageView) incomingAvatar, avatarUrl);
                } else {
                    incomingAvatar.setVisibility(View.GONE);
                    leftAvatarFrame.setVisibility(View.GONE);
                }
            } else {
                if (BussinessUtil.isValid(avatarUrl)) {
                    rightAvatarFrame.setVisibility(View.GONE);
                    incomingAvatar.setVisibility(View.VISIBLE);
                    loadAvatar((ImageView) incomingAvatar, avatarUrl);
                } else {
                    incomingAvatar.setVisibility(View.GONE);
                    rightAvatarFrame.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Loads the small-size variant of the URL with small rounded corners.
     */
    private void loadAvatar(ImageView incomingAvatar, String avatarUrl) {
        ImageLoader.displayRoundCornerImage(incomingAvatar, ImageLoader.formatterSmallSize(avatarUrl), ImageLoader.ROUND_RADIUS_SMALL);
    }

    protected boolean isIncoming() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Re-runs the full bind on the current message so changed status or receipt data is redrawn.
     * It does nothing before the first bind.
     */
    public void refresh() {
        if (message != null) {
            bind(message);
        }
    }

    /**
     * Sets a negative right margin of dp_4 on the status container. The params object is changed
     * in place, so the margin takes effect at the next layout pass; for calls from
     * initContentViews, that is the first layout.
     */
    public void adjustRightMargin(){
        int negtiveMargin = statusContainer.getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statusContainer.getLayoutParams();
        layoutParams.rightMargin = -negtiveMargin;
    }

    public void hideNickname() {
        nicknameText.setVisibility(View.GONE);
    }

    /**
     * 时间显示
     */
    private void updateTime() {
        // The adapter decides which messages get a time header. Rows without one have the time
        // view removed from layout.
        if (getAdapter().needShowTime(message)) {
            timeText.setVisibility(View.VISIBLE);
            String time = DateUtil.formateChatDetailTimeWithLong(message.getTime());
            timeText.setText(time);
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    /**
     * 发送消息状态
     */
    private void updateSendStatus() {
        // A failed message shows the alert view, which bindClick wires to the resend callback. A
        // sending message shows the spinner. Every other status hides both.
        switch (message.getStatus()) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertView.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requires the view's parent to be a FrameLayout, or the cast fails. The params are changed in
     * place without calling setLayoutParams.
     */
    protected final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }

    protected final MessageAdapter getAdapter() {
        // The adapter passed to setAdapter must be a MessageAdapter, or this cast throws.
        return (MessageAdapter) adapter;
    }

    /**
     * 重新编排内容容器布局
     */
    private void layoutContent() {
        // Puts contentContainer at child index 0 of the body for incoming messages and index 3 for
        // outgoing ones. It is moved only when it is not already at that index, so a recycled row
        // that changes direction gets relocated. Chat room rows are start-aligned in both
        // directions.
        boolean isNotifyMessage = isNotifyMessage();
        if (!isBubbleVisible() && !isNotifyMessage) {
            return;
        }
        LinearLayout messageBody = itemView.findViewById(R.id.message_item_body);
        int contentIndex = isIncoming() ? 0 : 3;
        if (isNotifyMessage) {
            notifyText.setText(message.getContent());
            notifyText.setVisibility(View.VISIBLE);
            messageBody.setVisibility(View.GONE);
        } else {
            notifyText.setVisibility(View.GONE);
            messageBody.setVisibility(View.VISIBLE);
        }

        View currentView = messageBody.getChildAt(contentIndex);
        // removeView shifts the later children left before addView inserts the container at the
        // target index.
        if (currentView != contentContainer) {
            messageBody.removeView(contentContainer);
            messageBody.addView(contentContainer, contentIndex);
        }
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            setGravity(messageBody, Gravity.START);
        } else if (isIncoming()) {
            setGravity(messageBody, Gravity.START);
        } else {
            setGravity(messageBody, Gravity.END);
        }
    }

    /**
     * Looks up the sender by the extension value "UserId" in UserInfoCache, then reads
     * "AvatarDecoration" from that user's extension map. A missing extension, user or user
     * extension returns early.
     */
    private void loadAvatarDecoration() {
        Map<String, Object> extension = message.getRemoteExtension();
        if(extension == null){
            return ;
        }
        String senderUserId = (String) extension.get("UserId");
        NimUserInfo nimUserInfo = UserInfoCache.getInstance().getUserInfo2(senderUserId);
        if(nimUserInfo == null){
            return ;
        }
        Map<String, Object> userInfoExt = nimUserInfo.getExtensionMap();
        if(userInfoExt == null){
            return ;
        }
        String decoratetUrl = CommonUtil.getStringValue(userInfoExt, "AvatarDecoration");
    }

    /**
     * Applies only to P2P sessions. It needs a cached user with both a non-empty name and a
     * non-empty avatar. On success it sets avatarUrl and returns true, so loadRemoteExtension
     * skips the extension avatar.
     */
    private boolean loadP2PUserInfo() {
        if (message.getSessionType() != SessionTypeEnum.P2P) {
            return false;
        }

        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo2(message.getFromAccount());
        if (userInfo == null || TextUtils.isEmpty(userInfo.getName()) || TextUtils.isEmpty(userInfo.getAvatar())) {
            return false;
        }

        userInfo.getName();
        avatarUrl = userInfo.getAvatar();

        return true;
    }

    private void loadRemoteExtension() {
        // Both fields are reset first so that a recycled row never keeps the previous message's
        // avatar or hidden flag. For example, a P2P message whose sender is cached takes its
        // avatar from the cache. A chat room message takes its avatar from the extension value
        // "Avatar".
        this.hideStatus = false;
        avatarUrl = null;
        boolean loaded = loadP2PUserInfo();

        if (loaded) {
            Map<String, Object> extension = message.getRemoteExtension();
            if (extension == null) {
                return;
            }

            this.hideStatus = ChatRoomUtils.isNonEmptyOne(CommonUtil.getStringValue(extension, "TargetUserImMsgStateHidden"));
            return;
        }

        Map<String, Object> extension = message.getRemoteExtension();
        if (extension == null) {
            return;
        }

        this.hideStatus = ChatRoomUtils.isNonEmptyOne(CommonUtil.getStringValue(extension, "TargetUserImMsgStateHidden"));

        avatarUrl = CommonUtil.getStringValue(extension, "Avatar");
        String nickname = CommonUtil.getStringValue(extension, "NickName");
    }


    /**
     * New listeners are set on every bind. They read the message field when clicked, so they act
     * on the message currently bound. The resend listener is set only when the adapter has an
     * event listener. Avatar clicks are wired only when a session service is registered.
     */
    private void bindClick() {
        // 重新发送
        if (getAdapter().getEventListener() != null) {
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getEventListener().onFailedButtonClick(message);
                }
            });
        }

        // 内容区域响应点击事件，由子类实现
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });

        // 响应头像点击事件
        if (SessionServiceHolder.getSessionService() != null) {
            View.OnClickListener listener = v -> SessionServiceHolder.getSessionService().onAvatarClicked(context, message);
            leftAvatar.setOnClickListener(listener);
            rightAvatar.setOnClickListener(listener);
        }
    }

    private void bindLongClick() {
        // Returns true, consuming the long press, only when the press is forwarded to the
        // adapter's event listener. Otherwise it returns false so the press goes on to other
        // handlers. It is kept in a field so subclasses can attach it to their own views.
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 通知外面的消息长按监听器
                if (!isLongClickDisabled() && getAdapter().getEventListener() != null) {
                    getAdapter().getEventListener().onMessageLongClick(contentContainer, itemView, message);
                    return true;
                }
                return false;
            }
        };

        // 内容长按
        contentContainer.setOnLongClickListener(longClickListener);


        // 头像长按
        if (SessionServiceHolder.getSessionService() != null) {
            View.OnLongClickListener listener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SessionServiceHolder.getSessionService().onAvatarLongClicked(context, message);
                    return true;
                }
            };
            leftAvatar.setOnLongClickListener(listener);
            rightAvatar.setOnLongClickListener(listener);
        }
    }

    // 更新消息已读 未读
    private void updateReadStatus() {
        readStatusText.setVisibility(View.GONE);
        sentStatusText.setVisibility(View.GONE);

        if (hideStatus) {
            // 隐藏的时候，不需要显示读取状态
            return;
        }

        if (isNotifyMessage()) {
            return;
        }

        // 接收的消息 不设置状态
        if (isIncoming()) {
            return;
        }

        if (message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }

        // Any message sent at or before the adapter's receipt time, and not failed, sending or
        // already read, is marked read and saved through the SDK. For example, with a receipt time
        // of 1000, a successful message sent at 900 becomes read and shows the read label. One
        // sent at 1100 keeps its status and shows the sent label.
        if (message.getTime() <= getAdapter().getReceiptTime() && message.getStatus() != MsgStatusEnum.fail && message.getStatus() != MsgStatusEnum.sending && message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }

        if (message.getStatus() == MsgStatusEnum.read) {
            readStatusText.setVisibility(View.VISIBLE);
            sentStatusText.setVisibility(View.GONE);
        } else if (message.getStatus() == MsgStatusEnum.success || message.getStatus() == MsgStatusEnum.unread) {
            readStatusText.setVisibility(View.GONE);
            sentStatusText.setVisibility(View.VISIBLE);
        }
    }
}
