/*
 * Process-wide static holder for the session service and session listener, both null until set.
 * initDefaults installs one DefaultSessionService in both roles and then turns on online-status
 * observation through ImManager. The getters return whatever was set last, with no
 * synchronization.
 */
package cn.fenlador.core.helper.session;

import cn.fenlador.core.message.listener.SessionListener;
import cn.fenlador.core.im.session.service.DefaultSessionService;
import cn.fenlador.core.im.session.service.SessionService;
import cn.fenlador.core.im.service.ImManager;

public final class SessionServiceHolder {
    private static SessionService sessionService;
    private static SessionListener sessionListener;

    public static void setSessionService(SessionService service) {
        sessionService = service;
    }

    public static SessionService getSessionService() {
        return sessionService;
    }

    public static void initDefaults() {
        DefaultSessionService service = new DefaultSessionService();
        setSessionService(service);
        // A single instance fills both roles, so replacing only one later leaves the other still
        // pointing at the default.
        setSessionListener(service);
        ImManager.observeOnlineStatus2(true);
    }

    public static SessionListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionListener l) {
        sessionListener = l;
    }
}
