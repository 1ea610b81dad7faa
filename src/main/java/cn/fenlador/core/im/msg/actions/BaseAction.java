/*
 * Base for the more-panel actions: subclasses supply an icon and a title and implement onClick,
 * and they read the session's activity, account and type through the container given to
 * setContainer. Each container accessor dereferences it, so setContainer has to run before any
 * click. The container field is transient, so it is lost when an action is serialized and must be
 * set again.
 */
package cn.fenlador.core.im.msg.actions;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.fenlador.core.entity.nim.UserChatRelationModel;
import cn.fenlador.core.im.msg.session.P2PMessageViewModel;
import cn.fenlador.core.im.msg.session.input.SessionInputParams;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 更多面板里的一个功能：图标、标题和点击后的动作。所在的会话由 setContainer 交给它。
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;

    private final int titleId;

    private transient SessionInputParams container;

    /**
     * Plain int written by setIndex and read by getIndex; it defaults to 0.
     */
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick(View view);

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(SessionInputParams container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /**
     * 和陌生人（关系 A）只能发文字和表情，同聊天页的限制
     */
    protected boolean isCanUse() {
        // Without a FragmentActivity there is no shared view model to read, so the action is
        // allowed.
        if (!(getActivity() instanceof FragmentActivity)) {
            return true;
        }
        // Reads the relation from the activity-scoped P2PMessageViewModel; a null relation also
        // allows use, and any level other than A passes.
        UserChatRelationModel relation = new ViewModelProvider((FragmentActivity) getActivity())
                .get(P2PMessageViewModel.class).getRelationLiveData().getValue();
        return relation == null || !"A".equals(relation.getRelationLevel());
    }

    /**
     * 经会话的发送检查发出
     */
    protected void sendMessage(IMMessage message) {
        container.listener.filterMessage(message);
    }
}
