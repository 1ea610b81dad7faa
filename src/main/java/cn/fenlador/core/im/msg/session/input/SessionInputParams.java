/*
 * Holds the activity, session id, session type and input panel listener for one session's input
 * code, as public final fields set once in the constructor.
 */
package cn.fenlador.core.im.msg.session.input;

import android.app.Activity;
import android.os.Handler;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionInputParams {
    public SessionInputParams(Activity activity, final String sessionId, SessionTypeEnum sessionType, final InputPanelListener inputPanelListener, Handler uiHandler) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.listener = inputPanelListener;
    }

    public final Activity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final InputPanelListener listener;
}
