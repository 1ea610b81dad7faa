/*
 * Abstract base for input-area fragments that read the session id and type from a shared
 * SessionInputParams and hand outgoing messages to its listener; setSessionContext must run first,
 * since every accessor and sendMessage dereferences that context.
 */
package cn.fenlador.core.im.msg.fragment;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.core.im.msg.session.input.SessionInputParams;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class ActionFragment extends BaseFragment {

    public SessionInputParams sessionContext;

    public ActionFragment setSessionContext(SessionInputParams sessionContext, int paddingLeft, String s) {
        this.sessionContext = sessionContext;
        return this;
    }

    public String getSessionId() {
        return sessionContext.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionContext.sessionType;
    }

    public void sendMessage(IMMessage message) {
        sessionContext.listener.filterMessage(message);
    }

}
