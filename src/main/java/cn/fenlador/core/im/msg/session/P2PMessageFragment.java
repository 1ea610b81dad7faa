/*
 * Runs a one-to-one chat screen. It binds the title bar, message list and input panel, and reads
 * the chat partner and relation state from a P2PMessageViewModel shared with the host activity. It
 * sends text, image, user-card and activity messages through the IM SDK's MsgService. Outgoing
 * messages pass through filterMessage, which checks whether talking is allowed, attaches user info
 * and appends the message to the list before the send completes. Incoming messages and receipts
 * arrive through observers registered at the end of setupInputPanel and removed in onDestroy. A
 * limited warning tip is stored locally, not sent, and may wait until the list stops loading.
 */
package cn.fenlador.core.im.msg.session;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenlador.android.im.ChatExtra;
import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.customer.feedback.event.FeedbackEvent;
import cn.fenlador.core.message.describe.AccessRestrictionManager;
import cn.fenlador.core.message.relation.event.RelationShipEvent;
import cn.fenlador.core.message.MessageHelper;
import cn.fenlador.core.userinfo.UserInfoCache;
import cn.fenlador.core.entity.nim.UserChatRelationModel;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.im.msg.actions.InputActionModel;
import cn.fenlador.core.im.msg.actions.image.ImageActionFragment;
import cn.fenlador.core.im.msg.actions.more.MoreActionFragment;
import cn.fenlador.core.im.msg.actions.voice.VoiceActionFragment;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.im.msg.fragment.ActionFragment;
import cn.fenlador.core.im.msg.fragment.EmoticonActionFragment;
import cn.fenlador.core.im.msg.fragment.TFragment;
import cn.fenlador.core.im.msg.session.input.SessionInputListener;
import cn.fenlador.core.im.msg.session.input.SessionInputParams;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.util.PhotoUtils;
import cn.fenlador.core.photo.ImageCompressTask;
import cn.fenlador.core.profile.home.UserHomePageActivity;
import cn.fenlador.core.share.SelectFriendActivity;
import cn.fenlador.core.view.im.InputPanel;
import cn.fenlador.core.view.im.MTCheckableImageView;
import cn.fenlador.core.view.im.listview.MessageListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PMessageFragment extends TFragment implements SessionInputListener {

    Unbinder unbinder;

    @BindView(R2.id.messageListView)
    MessageListView messageListView;           // 消息列表
    @BindView(R2.id.inputPanel)
    InputPanel inputPanel;

    @BindView(R2.id.kpsPanelRoot)
    KPSwitchPanelLinearLayout kpsPanelRoot;
    @BindView(R2.id.txv_title)
    TextView txv_title;
    @BindView(R2.id.btn_back)
    ImageButton btn_back;
    @BindView(R2.id.btn_follow)
    TextView btn_follow;
    @BindView(R2.id.btn_contact)
    ImageButton btn_contact;
    @BindView(R2.id.view_placeholder)
    View view_placeholder;

    /**
     * Built in setupInputPanel and shared with the presenter, the input panel and each action
     * fragment. It is null until then, which the image handlers check before sending.
     */
    private SessionInputParams session;
    /**
     * Created in setupInputPanel, or given new session params if it already exists. The observers,
     * lifecycle methods and filterMessage use it without null checks, so they rely on
     * setupInputPanel having run.
     */
    private MessageListPresenter messageListPresenter;

    private P2PMessageViewModel viewModel;

    /**
     * Last level from the relation LiveData, null until the first load. "A" blocks the photo and
     * user-card actions; "D" adds a local tip after each successful send.
     */
    private String relationLevel;

    /**
     * Set when the warning could not be stored because messages were still loading, and cleared by
     * the next attempt that passes that check. While it is set, new incoming messages and
     * hideInputPanel retry the warning.
     */
    private boolean warnPending = false;

    /**
     * Adds each non-empty batch of incoming messages to the presenter and redraws the list. It
     * then retries a deferred warning only if the host activity is still present and not
     * finishing.
     */
    private Observer<List<IMMessage>> messageObserver = (List<IMMessage> messageList) -> {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        messageListPresenter.addMessages(messageList);
        refreshMessageList();

        if (warnPending && !(this.getHostActivity() == null || this.getHostActivity().isFinishing())) {
            sendWarnMessageIfNeeded();
        }
    };

    /**
     * Any receipt batch only makes the presenter refresh its receipt display; the receipt list
     * itself is not read.
     */
    private Observer<List<MessageReceipt>> receiptObserver = (List<MessageReceipt> messageReceipts) -> {
        refreshReceipts();
    };

    /**
     * Changes visibility only when the current state differs, so repeated LiveData values do
     * nothing. initView passes the inverse of the follow state, so the button shows when that
     * state is false and hides when it is true.
     */
    private void updateFollowButton(boolean followed) {
        if (followed && View.GONE == btn_follow.getVisibility()) {
            setFollowVisible(true);
        } else if (!followed && View.VISIBLE == btn_follow.getVisibility()) {
            setFollowVisible(false);
        }
    }

    /**
     * The placeholder always gets the same visibility as the follow button.
     */
    private void setFollowVisible(boolean visible) {
        if (visible) {
            btn_follow.setVisibility(View.VISIBLE);
            view_placeholder.setVisibility(View.VISIBLE);
        } else {
            btn_follow.setVisibility(View.GONE);
            view_placeholder.setVisibility(View.GONE);
        }
    }

    public static P2PMessageFragment newInstance() {
        return new P2PMessageFragment();
    }

    /**
     * Must run after viewModel is set. It gives four action fragments the same session with slot
     * indexes 0, 1, 3 and 4, and hands them to the panel in the order voice, image, emoticon,
     * more. It ends by registering the observers, which need the presenter made here.
     */
    private void setupInputPanel() {
        UserInfoCache.getInstance().requestUserInfo(viewModel.getUserId());

        session = new SessionInputParams(getHostActivity(), viewModel.getUserId(), viewModel.getSessionType(), this, getHandler());
        if (null != messageListPresenter) {
            messageListPresenter.setSessionParams(session, null);
        } else {
            messageListPresenter = new MessageListPresenter(messageListView, session, getRootView(), false, false);
        }

        ActionFragment audioAction = VoiceActionFragment.newInstance();
        audioAction.setSessionContext(session, 0, viewModel.getUserId());

        ActionFragment imageAction = ImageActionFragment.newInstance();
        imageAction.setSessionContext(session, 1, viewModel.getUserId());

        ActionFragment emoticonAction = EmoticonActionFragment.newInstance();
        emoticonAction.setSessionContext(session, 3, viewModel.getUserId());

        MoreActionFragment moreAction = MoreActionFragment.newInstance();
        moreAction.setSessionContext(session, 4, viewModel.getUserId());
        moreAction.setSessionCustomization(viewModel.getCustomization());

        List<InputActionModel> menuList = new ArrayList<>();
        menuList.add(new InputActionModel(R.drawable.icon_input_panel_audio_unselected,
                R.drawable.icon_input_panel_audio_selected,
                audioAction, "voice_action"));
        menuList.add(new InputActionModel(R.drawable.icon_input_panel_image_unselected,
                R.drawable.icon_input_panel_image_selected,
                imageAction, "image_action"));
        menuList.add(new InputActionModel(R.drawable.icon_input_panel_expression_unselected,
                R.drawable.icon_input_panel_expression_selected,
                emoticonAction, "emotion_action"));
        menuList.add(new InputActionModel(R.drawable.icon_input_panel_message_more_close,
                R.drawable.icon_input_panel_message_more_open,
                moreAction, "more_action"));

        inputPanel.setContainer(session);
        inputPanel.setActionModules(menuList);
        // Clicks on action buttons go to onInputActionClicked, which reacts only to the photo and
        // user-card tags.
        inputPanel.attachPanel(this, R.id.kpsPanelRoot, kpsPanelRoot, messageListView, v -> onInputActionClicked(v));
        SessionCustomization customization = viewModel.getCustomization();
        if (customization != null) {
            messageListPresenter.setBackground(customization.backgroundUri, customization.backgroundColor);
        }
        observeMessages(true);

    }

    private void refreshReceipts() {
        messageListPresenter.updateReceipts();
    }

    private void refreshMessageList() {
        messageListPresenter.refreshMessages();
    }

    /**
     * Stores at most one local warning tip per chat partner, and at most three in total, because
     * the counter key holds no user id. Example: with a count of 2 and no tip yet for this user,
     * the tip is saved and the count becomes 3, so later chats skip it. While the list is loading,
     * it only sets warnPending and returns.
     */
    private void sendWarnMessageIfNeeded() {
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }

        Integer count = PreferenceUtils.getInstance().get("send_warn_message_num", 0);
        if (count >= 3) {
            return;
        }
        if (AccessRestrictionManager.isWarnSent(viewModel.getUserId())) {
            return;
        }
        if (messageListPresenter.isLoadingMessages()) {
            warnPending = true;
            return;
        } else {
            warnPending = false;
        }
        // The partner is marked before the message is built and saved.
        AccessRestrictionManager.markWarnSent(viewModel.getUserId());
        IMMessage msg = MessageBuilder.createTextMessage(viewModel.getUserId(), viewModel.getSessionType(), getString(R.string.warn_text));
        Map<String, Object> extension = msg.getRemoteExtension();
        if (null == extension) {
            extension = new HashMap<>();
        }
        extension.put("ViewType", "2");
        msg.setRemoteExtension(extension);
        // The tip is saved with read status, as in saveLocalTipMessage.
        msg.setStatus(MsgStatusEnum.read);
        sendMessageLocally(msg);
        PreferenceUtils.getInstance().set("send_warn_message_num", count + 1);
    }

    /**
     * Runs once, after the activity is created. A shared user card goes to confirmShareUserCard. A
     * shared activity gets its own confirm dialog and is sent through filterMessage only on the
     * positive button. Other attachment types and a missing ChatExtra do nothing.
     */
    private void sendPendingShareAttachment() {
        ChatExtra extra = viewModel.getChatExtra();
        if (null != extra) {
            // send the shared user card or activity.
            if (null != extra.attachment) {
                if (extra.attachment instanceof ShareUserCardAttachment) {
                    ShareUserCardAttachment attachment = (ShareUserCardAttachment) extra.attachment;
                    confirmShareUserCard(attachment, attachment.shareUserNickName);
                } else if (extra.attachment instanceof ShareActivityAttachment) {
                    String content = getString(R.string.send_huodong_message);
                    showConfirmDialog(content, (materialDialog, dialogAction) -> {
                        String desc = getString(R.string.msg_input_voice_send);
                        IMMessage message = MessageBuilder.createCustomMessage(
                                viewModel.getUserId(),
                                SessionTypeEnum.P2P,
                                desc,
                                (ShareActivityAttachment) extra.attachment);
                        filterMessage(message);
                    });
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nim_message_fragment;
    }

    @Override
    protected void initView() {
        // The view model is scoped to the host activity, so this fragment sees the same instance.
        // Every later step reads it, so this must come first.
        viewModel = new ViewModelProvider(getActivity()).get(P2PMessageViewModel.class);
        txv_title.setText(viewModel.getName());
        btn_back.setOnClickListener(v -> onBackPressed());
        btn_contact.setOnClickListener(v -> UserHomePageActivity.start(getContext(), viewModel.getUserId()));
        btn_follow.setOnClickListener(v -> viewModel.followUser());
        setupInputPanel();
        // Both observers are tied to this fragment's lifecycle. The relation load below feeds
        // onRelationChanged. The warning check runs at once and may defer itself if messages are
        // still loading.
        viewModel.getFollowState().observe(this, followed -> updateFollowButton(!followed));
        viewModel.getRelationLiveData().observe(this, this::onRelationChanged);
        viewModel.loadUserRelation();
        sendWarnMessageIfNeeded();

    }

    @Override
    public void hideInputPanel() {
        if (warnPending) {
            // Retries a deferred warning 100 ms later on the fragment's handler.
            getHandler().postDelayed(() -> sendWarnMessageIfNeeded(), 100);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // send pending share attachment
        getHostActivity().getWindow().getDecorView().postDelayed(this::sendPendingShareAttachment, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 comes from the camera-permission path in onInputActionClicked, and 11 from
        // SelectFriendActivity. Code 9 results carry an image path list. resultCode is not read,
        // so each handler decides from the data it finds.
        switch (requestCode) {
            case 6:
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("imagepath")) {
                    handleImagePicked(data);
                }
                break;
            case 9:
                handleImagesPicked(data);
                break;
            case 11:
                handleUserCardResult(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing false to the same observe calls removes the observers added in setupInputPanel.
        observeMessages(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter, then clears every bound view field.
        messageListPresenter.destroy();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyRelationShipEvent(RelationShipEvent event) {
        // Null events and empty ids are ignored; the relation is reloaded only when the event
        // names this chat's partner.
        if (null == event || TextUtils.isEmpty(event.userId)) {
            return;
        }
        if (event.userId.equals(viewModel.getUserId())) {
            viewModel.loadUserRelation();
        }
    }

    /**
     * Feedback given in CustomerFeedbackActivity on a message of this chat is sent to this chat as
     * a text: the chosen option, then what the user wrote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackEvent(FeedbackEvent event) {
        // Only feedback on a message whose session id is this partner is handled. A missing
        // message is ignored.
        if (null == event.message || !event.message.getSessionId().equals(viewModel.getUserId())) {
            return;
        }
        // Example: option "Spam" with content "ads" gives "Spam：ads", joined by a full-width
        // colon. An empty option sends the content alone, and an empty content sends the option
        // alone.
        String text = TextUtils.isEmpty(event.option) ? event.content
                : TextUtils.isEmpty(event.content) ? event.option : event.option + "：" + event.content;
        filterMessage(MessageBuilder.createTextMessage(viewModel.getUserId(), viewModel.getSessionType(), text));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the SDK's current chatting account while paused; onResume sets it back to this
        // partner.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        messageListPresenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPresenter.resume();
        NIMClient.getService(MsgService.class).setChattingAccount(viewModel.getUserId(), viewModel.getSessionType());

        // While this chat is in front, the volume keys control the voice-call stream.
        getHostActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();

        if (null != inputPanel && null != kpsPanelRoot) {
            // Reverses the panel attachment made by attachPanel in setupInputPanel, if both views
            // are still bound.
            inputPanel.detachPanel(this, kpsPanelRoot);
        }
    }

    @Override
    public boolean isInputEnabled() {
        return true;
    }


    @Override
    public void resetInput() {

    }

    /**
     * ****************************** 主动发送、接收消息 ******************************
     **/

    private void appendMessage(IMMessage message) {
        messageListPresenter.appendMessage(message);
    }

    /**
     * true adds both observers and false removes them. The same observer instances are passed each
     * time.
     */
    private void observeMessages(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeMessageReceipt(receiptObserver, register);
    }

    /**
     * Builds the same local read tip as the warning path, but without any count limit; it is used
     * by filterMessage's send callback. It is skipped once the activity is gone or finishing.
     */
    public void saveLocalTipMessage(String text) {
        // 保存到本地数据库
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        IMMessage msg = MessageBuilder.createTextMessage(viewModel.getUserId(), viewModel.getSessionType(), text);
        Map<String, Object> extension = msg.getRemoteExtension();
        if (null == extension) {
            extension = new HashMap<>();
        }
        extension.put("ViewType", "2");
        msg.setRemoteExtension(extension);
        msg.setStatus(MsgStatusEnum.read);
        sendMessageLocally(msg);
    }

    private void onRelationChanged(UserChatRelationModel model) {
        // model is assumed non-null. The level is cached for the click and send checks and passed
        // to the input panel if the panel is still bound.
        relationLevel = model.getRelationLevel();
        if (null != inputPanel) {
            inputPanel.setRelationShip(relationLevel);
        }
    }

    private void sendMessageLocally(IMMessage msg) {
        // Attaches the same user info as a real send, but with checkOnline false.
        reportMessage(msg, false);
        // With notify false the message is only stored, not sent, and appendMessage below is what
        // shows it in the list.
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, false);
        appendMessage(msg);
    }

    private void reportMessage(IMMessage msg, boolean checkOnline) {
        // Adds the partner's avatar and name, then the sender info. The hidden-unread flag comes
        // from the current relation and is false until the relation has loaded.
        MessageHelper.putTargetUserInfo(msg, viewModel.getAvatar(), viewModel.getName(), "");
        boolean hiddenTag = (null != viewModel.getRelationLiveData().getValue()) ? viewModel.getRelationLiveData().getValue().hiddenUnreadTag() : false;
        MessageHelper.attachSenderInfo(msg, checkOnline, hiddenTag);
    }

    /**
     * Compresses the one picked image, then sends the first compressed path as an image message
     * through filterMessage. An empty result, an invalid path or a null session sends nothing.
     */
    private void handleImagePicked(Intent data) {
        String imgPath = data.getStringExtra("imagepath");
        if (BussinessUtil.isValid(imgPath)) {
            ImageCompressTask compressTask = new ImageCompressTask(getActivity(), Collections.singletonList(imgPath), list -> {
                if (list != null && list.size() > 0) {
                    String realPath = list.get(0);
                    if (BussinessUtil.isValid(realPath)) {
                        File file = new File(realPath);
                        if (null != session) {
                            filterMessage(MessageBuilder.createImageMessage(session.sessionId, session.sessionType, file, file.getName()));
                        }
                    }
                }
            });
            compressTask.setSingleImage(true);
            compressTask.execute();
        }
    }

    private void handleUserCardResult(Intent data) {
        if (null != data) {
            Bundle extras = data.getExtras();
            // Reads the card stored under "card_attachment" by the friend picker. sendUserCard
            // ignores a null or incomplete card.
            sendUserCard((ShareUserCardAttachment) extras.getSerializable("card_attachment"));
        }
    }

    @SuppressLint("CheckResult")
    private void onInputActionClicked(MTCheckableImageView imageView) {
        if ("take_photo_action".equals(imageView.getInputActionModel().actionTag)) {
            if ("A".equals(relationLevel)) {
                ToastUtil.show(BaseModule.getContext().getString(R.string.msg_mosheng_tip));
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(getHostActivity());
            rxPermissions.request(new String[]{Manifest.permission.CAMERA}).subscribe(granted -> {
                if (granted) {
                    boolean externalStorageMounted = CommonUtil.isExternalStorageMounted();
                    if (!externalStorageMounted) {
                        ToastUtil.show(BaseModule.getContext().getString(R.string.no_sdcard_no_photo));
                        return;
                    } else {
                        PhotoUtils.openAlbum(getActivity(), true, 6);
                        return;
                    }
                }
            });
        } else if ("usercard_action".equals(imageView.getInputActionModel().actionTag)) {
            if ("A".equals(relationLevel)) {
                ToastUtil.show(BaseModule.getContext().getString(R.string.msg_mosheng_tip));
                return;
            }
            // Request code 11 returns the chosen card to handleUserCardResult.
            SelectFriendActivity.start(getActivity(), ShareContentModel.createChatCard(), 11, BaseModule.getContext().getString(R.string.title_select_friend));
        }
    }

    /**
     * Sends the card only when the positive button is pressed; cancel just closes the dialog.
     */
    private void confirmShareUserCard(final ShareUserCardAttachment attachment, String nickName) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getHostActivity());
        builder.content(StringUtil.formatterWithSource(getActivity(), R.string.send_mingpian_message, nickName));
        builder.positiveText(R.string.send);
        builder.onPositive((dialog, which) -> sendUserCard(attachment));
        builder.negativeText(R.string.cancel);
        builder.show();
    }

    private void sendUserCard(ShareUserCardAttachment attachment) {
        // A card needs both a valid user id and a valid nickname, otherwise nothing is sent. It
        // goes out as a custom P2P message through filterMessage.
        if (attachment != null && BussinessUtil.isValid(attachment.shareUserId) && BussinessUtil.isValid(attachment.shareUserNickName)) {
            IMMessage message = MessageBuilder.createCustomMessage(
                    viewModel.getUserId(),
                    SessionTypeEnum.P2P,
                    getHostActivity().getString(R.string.mChatPluginMingpian),
                    attachment);
            filterMessage(message);
        }
    }

    /**
     * Used for the shared-activity prompt. The callback runs only on the positive button.
     */
    private void showConfirmDialog(String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content(content);
        builder.positiveText(R.string.send);
        builder.onPositive(callback);
        builder.negativeText(R.string.cancel);
        builder.contentColorRes(R.color.mainThemeContentColor);
        builder.positiveColorRes(R.color.mainThemeTextColor);
        builder.titleColorRes(R.color.mainThemeDescriptionColor);
        builder.show();
    }

    @Override
    public boolean filterMessage(IMMessage msg) {
        UserChatRelationModel relation = viewModel.getRelationLiveData().getValue();
        if (null != relation && !relation.allowTalk()) {
            ToastUtil.show(relation.getStopTalkMsg());
            return false;
        }
        reportMessage(msg, true);

        // The result only adds local tips: after a success when the relation level is "D", or
        // after a failure with code 7101. Exceptions and other failures add nothing.
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if ("D".equals(relationLevel)) {
                    saveLocalTipMessage(BaseModule.getContext().getString(R.string.msg_in_black));
                }
            }

            @Override
            public void onFailed(int code) {
                if (code == 7101) {
                    // 黑名单
                    saveLocalTipMessage(BaseModule.getContext().getString(R.string.black_tip_text));
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        appendMessage(msg);
        return true;
    }

    /**
     * Sends each valid path as its own image message, uncompressed and in list order. Entries that
     * fail the validity check are skipped, and a null session sends nothing.
     */
    private void handleImagesPicked(Intent data) {
        if (data != null && (data.getExtras() != null) && data.getExtras().containsKey("imagepathlist")) {
            Bundle bundle = data.getExtras();
            ArrayList<String> imagepathlist = bundle.getStringArrayList("imagepathlist");
            if (imagepathlist != null) {
                for (String imgPath : imagepathlist) {
                    if (BussinessUtil.isValid(imgPath)) {
                        File file = new File(imgPath);
                        if (null != session) {
                            filterMessage(MessageBuilder.createImageMessage(session.sessionId, session.sessionType, file, file.getName()));
                        }
                    }
                }
            }
        }
    }


}
