/*
 * A chat input bar made of an edit box, a send button and a row of checkable action icons.
 * setContainer must be called before any typing, sending or detaching, since the text watcher,
 * send path and detach step all read container. setActionModules builds the icon row into
 * checkableViews, and attachPanel wires those icons, the keyboard listener and the message list to
 * the shared panel. Send clicks are throttled, then checked against the speech ban and the
 * anti-spam check before going to container.listener. Rx subscriptions are collected in
 * disposables and released on detach together with the keyboard listener.
 */
package cn.fenlador.core.view.im;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.android.im.AntiSpamChecker;
import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.baseui.DisposableDelegate;
import cn.fenlador.baselib.baseui.IDisposableManager;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.utils.ActivityUtils;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.util.EmojiTextHelper;
import cn.fenlador.core.helper.session.ChatPanelSwitcher;
import cn.fenlador.core.im.msg.actions.InputActionModel;
import cn.fenlador.core.im.msg.fragment.EmoticonActionFragment;
import cn.fenlador.core.im.msg.session.P2PMessageFragment;
import cn.fenlador.core.im.msg.session.input.SessionInputParams;
import cn.fenlador.core.message.describe.AccessRestrictionManager;
import cn.fenlador.core.view.autofittextview.BaseItemAdapter;
import cn.fenlador.core.view.autofittextview.DynamicLinearLayout;
import cn.fenlador.core.view.im.listview.MessageListView;

import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding3.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class InputPanel extends LinearLayout implements IDisposableManager {

    /**
     * Icon most recently reported as selected by the panel switcher; the relationship restriction
     * check reads it.
     */
    private MTCheckableImageView lastCheckedView;

    // data
    private List<MTCheckableImageView> checkableViews = new ArrayList<>();
    /**
     * Links the icons, the edit box and the panel; its image views are cleared on detach.
     */
    private ChatPanelSwitcher actionHelper;

    /**
     * Fragment last placed in the panel container, kept so dismiss and detachPanel know what to
     * remove.
     */
    private Fragment currentFragment;

    /**
     * Returned by KeyboardUtil.attach and needed to undo that attach in onDetachedFromWindow.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private Context context;
    private SessionInputParams container;
    /**
     * Compared in the icon selection callback to block restricted actions.
     */
    private String relationShip;

    /**
     * checkableViews is cleared first and refilled by createView, so it holds only the icons made
     * by the current adapter.
     */
    public void setActionModules(List<InputActionModel> data) {
        // 24 dp converted to pixels; one LayoutParams with weight 1 is shared by every icon, so
        // the icons spread evenly along the row.
        final int ACTION_ITEM_SIZE = DensityUtil.dip2px(context, 24);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ACTION_ITEM_SIZE, ACTION_ITEM_SIZE, 1
        );

        checkableViews.clear();
        dynamicLinearLayout.setAdapter(new BaseItemAdapter<InputActionModel>(data) {
            @Override
            public View createView(ViewGroup parent, int position, InputActionModel item) {
                MTCheckableImageView view = new MTCheckableImageView(
                        parent.getContext(), position, item);
                // The emoticon action's inputAction is cast to EmoticonActionFragment and given
                // this panel's input box.
                if ("emotion_action".equals(item.actionTag)) {
                    //如果tag是表情tag
                    ((EmoticonActionFragment) item.inputAction).setEditText(etInputContent);
                }
                // Unchecked icon first, matching the parameter order of setIconResources.
                view.setIconResources(item.unSelectedIcon, item.selectedIcon);
                view.setLayoutParams(layoutParams);

                checkableViews.add(view);
                return view;
            }
        });
    }

    @BindView(R2.id.etInputContent)
    EditText etInputContent;
    @BindView(R2.id.ivSendMessage)
    TextView ivSendMessage;

    @BindView(R2.id.dynamicLinearLayout)
    DynamicLinearLayout dynamicLinearLayout;

    /**
     * Holds the subscriptions passed to register, which are released together in
     * onDetachedFromWindow.
     */
    private DisposableDelegate disposables;
    /**
     * Time of the last typing notification in milliseconds; starting at 0 lets the first one go
     * out.
     */
    private long lastNotifyTime = 0;

    public InputPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the attach made in attachPanel; container must already be set here.
        KeyboardUtil.detach(container.activity, layoutListener);
        layoutListener = null;

        actionHelper.clearImageViews();

        disposables.unregister();

        super.onDetachedFromWindow();
    }

    @Override
    public void register(Disposable disposable) {
        disposables.register(disposable);
    }

    /**
     * ButterKnife binding has to come before the listeners below, because they use etInputContent
     * and ivSendMessage.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.nim_message_activity_text_layout, this);
        ButterKnife.bind(this, view);

        this.context = context;

        disposables = new DisposableDelegate();

        actionHelper = new ChatPanelSwitcher();

        // 配置发送按钮事件监听
        register(RxView.clicks(ivSendMessage)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        // Runs on the main thread; throttleFirst drops clicks within 400 ms of the
                        // last accepted one, so a quick double tap sends once.
                        sendText();
                    }
                }));

        // 输入框文本输入监听
        etInputContent.addTextChangedListener(new TextWatcher() {
            // Start and count from the latest onTextChanged are kept so afterTextChanged can pass
            // only the changed span to the emoji replacement.
            private int start, count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 控制发送按钮状态
                if (s.length() > 0) {
                    // The button is enabled whenever the box holds any character, spaces included;
                    // sendText still rejects text that is blank after StringUtil.replaceBlank.
                    ivSendMessage.setEnabled(true);
                    ivSendMessage.setClickable(true);
                } else {
                    ivSendMessage.setEnabled(false);
                    ivSendMessage.setClickable(false);
                }

                // 表情匹配
                EmojiTextHelper.replaceEmojiInEditable(
                        container.activity, s, start, count);

                // 字数控制
                int editStart = etInputContent.getSelectionEnd();
                // The watcher is removed while trimming so the deletions do not run
                // afterTextChanged again; it is added back afterwards.
                etInputContent.removeTextChangedListener(this);
                // Deletes one character before the cursor at a time until StringUtil.counterChars
                // is at most 5000; for a paste that goes over the limit with the cursor at the
                // end, the tail of the paste is cut. With the cursor at 0, nothing is removed.
                while (StringUtil.counterChars(s.toString()) > 5000 && editStart > 0) {
                    s.delete(editStart - 1, editStart);
                    editStart--;
                }
                // The cursor is placed where trimming stopped.
                etInputContent.setSelection(editStart);
                etInputContent.addTextChangedListener(this);

                // 发送正在输入的通知
                sendNotification();

                // 群聊输入@操作，清空输入框
                if (container.sessionType == SessionTypeEnum.Team) {
                    // In team sessions, a box holding only "@" (ignoring surrounding spaces) is
                    // emptied; clear runs this watcher again, which then disables the send button.
                    if (s.toString().trim().equals("@")) {
                        s.clear();
                    }
                }
            }
        });
    }

    /**
     * Photo and user-card actions always go to the click listener, even when they carry an
     * inputAction fragment.
     */
    private boolean isCameraOrCardAction(MTCheckableImageView cb){
        return "take_photo_action".equals(cb.getInputActionModel().actionTag) 
				|| "usercard_action".equals(cb.getInputActionModel().actionTag);
    }

    /**
     * Typing notifications are sent only in sessions that are neither team nor chat room.
     */
    private void sendNotification() {
        if (container.sessionType != SessionTypeEnum.Team
                && container.sessionType != SessionTypeEnum.ChatRoom) {
            // At most one notification per 5000 ms: with typing at 0 s, 3 s and 6 s, notifications
            // go out at 0 s and 6 s. The time is stored before the notification is built and sent.
            if (System.currentTimeMillis() - lastNotifyTime > 5 * 1000) {
                lastNotifyTime = System.currentTimeMillis();
            } else {
                return;
            }

            CustomNotification notification = new CustomNotification();
            notification.setSessionId(container.sessionId);
            notification.setSessionType(container.sessionType);
            CustomNotificationConfig config = new CustomNotificationConfig();
            // Push and unread counting are turned off, so the typing signal neither alerts the
            // other side nor raises an unread count.
            config.enablePush = false;
            config.enableUnreadCount = false;
            notification.setConfig(config);

            JSONObject json = new JSONObject();
            json.put("", "1"); // 表示正在输入
            notification.setContent(json.toString());
            NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        }
    }

    /**
     * Checks run in order: speech ban, blank text, anti-spam, then the listener. An early return
     * at any step keeps the box's text.
     */
    private void sendText() {
        // 是否被禁言
        if (isSpeechForbidden()) {
            String forbidSpeechHint = BaseModule.getContext().getResources().getString(R.string.hint_forbid_say_1);
            ToastUtil.show(forbidSpeechHint);
            return;
        }

        // 文本内容
        String str = etInputContent.getText().toString();
        // The message body is the result of StringUtil.replaceBlank, not the raw text of the box.
        String text = StringUtil.replaceBlank(str);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 是否通过反垃圾校验
        IMMessage message = MessageBuilder.createTextMessage(container.sessionId,
                container.sessionType,
                text);
        if (!AntiSpamChecker.checkAntiSpam(BaseModule.getContext(), message, "")) {
            return;
        }
        // 是否发送成功
        if (container.listener.filterMessage(message)) {
            // The box is cleared only when filterMessage returns true; otherwise the text stays
            // for another try.
            clearInput(true);
        }
    }

    public void setContainer(SessionInputParams container) {
        this.container = container;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    /**
     * Returns early when the fragment has no activity; otherwise it registers the keyboard
     * listener, the panel switch callbacks and a touch listener on the message list.
     */
    public void attachPanel(final P2PMessageFragment fragment, @IdRes final int containerId, final KPSwitchPanelLinearLayout panel,
                            final MessageListView messageListView, final OnActionClickListener listener) {
        
        if (fragment.getActivity() == null) return;

        // 如果键盘挤压面板，监听键盘可见后，取消checkbox选中并将消息列表定位到底部
        layoutListener = KeyboardUtil.attach(fragment.getActivity(), panel, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // While the keyboard shows, every icon is unchecked and the list is moved toward
                // its end.
                if (isShowing) {
                    for (MTCheckableImageView cb : checkableViews) {
                        cb.setChecked(false);
                    }
                    messageListView.setSelection(messageListView.getBottom());
                } else {
                    // When the keyboard hides while speech is banned, the panel is closed as well.
                    if (isSpeechForbidden()) {
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
                    }
                }
            }
        });

        actionHelper.setupPanelSwitch(panel, checkableViews, etInputContent,
            new ChatPanelSwitcher.ImageSelectListener() {
                @Override
                public void onImageSelected(MTCheckableImageView checkedView) {
                    // Stored before the checks so that isRestrictedAction reads this selection;
                    // the speech-ban check below then closes the panel with a hint.
                    lastCheckedView = checkedView;

                    // 禁言控制
                    if (isSpeechForbidden()) {
                        String message = BaseModule.getContext().getResources()
                                .getString(R.string.hint_forbid_say_1);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
                        ToastUtil.show(message);
                        return;
                    }

                    // 关系限制
                    String restrictionMessage = BaseModule.getContext().getString(R.string.msg_mosheng_tip);
                    // Voice, image, photo and user-card actions are refused when relationShip is
                    // empty: every icon is unchecked and the panel closed. A null relationShip
                    // does not match this check.
                    if ("".equals(relationShip) && isRestrictedAction(lastCheckedView)) {
                        ToastUtil.show(restrictionMessage);
                        ChatPanelSwitcher.uncheckAll(checkableViews);
                        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
                        return;
                    }

                    // 页面处理
                    if (isCameraOrCardAction(checkedView) 
							|| checkedView.getInputActionModel().inputAction == null) {
                        // Photo, user card and any action without a fragment go to the listener.
                        // Other actions have their fragment placed into containerId, tagged with
                        // actionTag, and remembered in currentFragment.
                        listener.onActionClick(checkedView);
                    } else {
                        currentFragment = checkedView.getInputActionModel().inputAction;
                        ActivityUtils.replaceFragment(fragment.getChildFragmentManager(), currentFragment, containerId, checkedView.getInputActionModel().actionTag);
                    }
                }}, new ChatPanelSwitcher.PanelDismissListener() {
            @Override
            public void onDismiss() {
                // commitAllowingStateLoss lets the removal go through even after the host's state
                // has been saved, where a plain commit would throw.
                if (currentFragment != null) {
                    fragment.getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                    currentFragment = null;
                }
            }
        });

        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the message list closes the panel; returning false still
                // lets the list handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    detachPanel(fragment, panel);
                }
                return false;
            }
        });
    }

    /**
     * Unchecks every icon, removes the shown fragment and hides both panel and keyboard; the
     * list's touch handler calls it, and so can outside code.
     */
    public void detachPanel(P2PMessageFragment fragment, KPSwitchPanelLinearLayout panel) {
        ChatPanelSwitcher.uncheckAll(checkableViews);
        if (currentFragment != null) {
            fragment.getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
    }

    /**
     * A null view or model counts as not restricted.
     */
    private boolean isRestrictedAction(MTCheckableImageView cb) {
        if (cb == null || cb.getInputActionModel() == null) {
            return false;
        }

        if ("voice_action".equals(cb.getInputActionModel().actionTag)
                || "image_action".equals(cb.getInputActionModel().actionTag)
                || "take_photo_action".equals(cb.getInputActionModel().actionTag) 
				|| "usercard_action".equals(cb.getInputActionModel().actionTag)) {
            return true;
        }
        return false;
    }

    /**
     * Speech is banned when the access model exists and either its im or its all flag equals 1; a
     * null model means no ban.
     */
    public boolean isSpeechForbidden() {
        MTUserInfo.AccessModel currentAccessModel = AccessRestrictionManager.getAccessModel();
        return currentAccessModel != null && (1 == currentAccessModel.im || 1 == currentAccessModel.all);
    }

    /**
     * setText with an empty string runs the text watcher, which disables the send button;
     * clearInput(false) does nothing.
     */
    private void clearInput(boolean clearText) {
        if (clearText) {
            etInputContent.setText("");
        }
    }

    /**
     * Receives actions that are not shown as panel fragments: photo, user card, or any action
     * whose inputAction is null.
     */
    public interface OnActionClickListener {
        void onActionClick(MTCheckableImageView checkableImageView);
    }
}
