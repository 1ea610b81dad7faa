/*
 * Posts app-wide events on the default EventBus.
 */
package cn.fenlador.baselib.eventbus;

import cn.fenlador.baselib.eventbus.entity.UpdateUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件的发送
 */
public class EventBusManager {

    /**
     * 实名认证提交后，通知各页面刷新用户资料
     */
    public static void postUserInfoAuthEvent() {
        // Each post is a new, empty event, so subscribers only learn that the user info changed.
        EventBus.getDefault().post(new UpdateUserInfoEvent());
    }
}
