/*
 * Implements both SessionService and SessionListener with stateless handlers, so one instance can
 * serve any session. openLocation is the method with real logic. It builds a geo intent and adds
 * NEW_TASK when started from a context that is not an Activity. When no app can handle the intent,
 * it shows the address in a toast instead.
 */
package cn.fenlador.core.im.session.service;

import android.content.ActivityNotFoundException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.im.activity.MessageLocationActivity;
import cn.fenlador.core.message.listener.SessionListener;
import cn.fenlador.core.profile.home.UserHomePageActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话的默认行为：点头像打开发送者的主页；选位置用 MessageLocationActivity，
 * 查看位置交给系统里能打开 geo: 地址的地图应用
 */
public class DefaultSessionService implements SessionService, SessionListener {

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        UserHomePageActivity.start(context, message.getFromAccount());
    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
    }

    @Override
    public void startLocationPicker(Activity activity, LocationCallback callback) {
        MessageLocationActivity.startMessageLocationActivity(activity, callback);
    }

    @Override
    public void openLocation(Context context, double longitude, double latitude, String address) {
        // E.g. latitude 31.2, longitude 121.5 and address "A B" give
        // geo:31.2,121.5?q=31.2,121.5(A%20B); latitude comes first, although the parameters list
        // longitude first. The address is encoded so spaces or parentheses in it cannot break the
        // query.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(address);
        }
    }
}
