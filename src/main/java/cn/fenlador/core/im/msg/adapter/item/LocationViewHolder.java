/*
 * Shows a location message as its address text. A tap requests coarse location permission, and
 * when the request emits, the longitude, latitude and address go to the session listener to open
 * the location.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import cn.fenlador.core.R;
import cn.fenlador.core.helper.session.SessionServiceHolder;

import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LocationViewHolder extends AbstractMessageItem {
    private TextView locationText;

    @Override
    protected void onBindContent() {
        LocationAttachment attachment = (LocationAttachment) message.getAttachment();
        locationText.setText(attachment.getAddress());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_location;
    }

    @Override
    protected void initContentViews() {
        locationText = findViewById(R.id.tv_location);
        adjustRightMargin();
    }

    @Override
    protected void onContentClick() {
        // The cast means this holder needs an Activity as its context.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    // The attachment is read again inside the callback, so it comes from the
                    // message bound when the permission result arrives.
                    LocationAttachment attachment = (LocationAttachment) message.getAttachment();
                    SessionServiceHolder.getSessionListener().openLocation(context, attachment.getLongitude(), attachment.getLatitude(), attachment.getAddress());
                });

    }
}
