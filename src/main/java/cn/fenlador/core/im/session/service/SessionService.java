/*
 * Callback contract that receives the context and the message whose avatar was tapped or
 * long-pressed.
 */
package cn.fenlador.core.im.session.service;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息列表里头像的点击和长按
 */
public interface SessionService {

    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
