/*
 * Input-panel action that sends a chosen location as a chat message. A click first checks isCanUse
 * and shows a toast if the action is blocked, then requests coarse location permission. Once
 * permission is granted, it opens the session listener's location picker; the picker's callback
 * builds a location message for the current account and session type and sends it.
 */
package cn.fenlador.core.im.msg.actions;

import android.Manifest;
import android.view.View;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.helper.session.SessionServiceHolder;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LocationAction extends BaseAction {

    public LocationAction() {
        super(R.drawable.msg_more_action_location, R.string.input_panel_location);
    }

    @Override
    public void onClick(View view) {
        if (!isCanUse()) {
            ToastUtil.show(BaseModule.getContext().getResources().getString(R.string.msg_mosheng_tip));
            return;
        }

        RxPermissions rxp = new RxPermissions(getActivity());
        rxp.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                // The picker callback hands over longitude first, but createLocationMessage takes
                // latitude before longitude, so the two are passed in swapped order.
                SessionServiceHolder.getSessionListener().startLocationPicker(getActivity(), (longitude, latitude, address) -> sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address)));
            } else {
                ToastUtil.show(BaseModule.getContext().getResources().getString(R.string.location_permission));
            }
        });
    }
}
