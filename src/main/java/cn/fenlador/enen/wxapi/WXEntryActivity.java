/*
 * Receives results that the WeChat SDK routes to this activity, turns them into EventBus events
 * and closes. A login response becomes a WXLoginEvent carrying the auth code and transaction. Any
 * other response type posts a ShareEvent with its transaction, but only if BussinessUtil.isValid
 * accepts it. Both branches call finish, so the activity never stays open.
 */
package cn.fenlador.enen.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.core.entity.login.WXLoginEvent;
import cn.fenlador.core.entity.wechat.ShareEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is checkSignature, here false. handleIntent parses the launching
        // intent and calls onReq or onResp on this handler.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // type 1: SendAuth (login) response
        if (resp.getType() == 1) {
            // The cast holds because type 1 is the SendAuth response type.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            WXLoginEvent auth = new WXLoginEvent("WECHAT_APP_ID_PLACEHOLDER", "WECHAT_APP_SECRET_PLACEHOLDER", authResp.code, authResp.transaction);
            EventBus.getDefault().post(auth);
            finish();
        } else {
            String result = resp.transaction;
            if (BussinessUtil.isValid(result))
                EventBus.getDefault().post(new ShareEvent(result));
            finish();
        }

    }


    @Override
    public void onReq(BaseReq baseReq) {

    }
}
