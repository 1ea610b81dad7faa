/*
 * Receives WeChat payment results, posts a PayEvent with status "0" on success, and shows a toast
 * on failure. On success, extData, when present, is split on '|' and its first part becomes the
 * order number. Without extData, the event carries an empty order number. Responses of other types
 * post nothing, and the activity finishes after every response.
 */
package cn.fenlador.enen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.entity.diamond.PayEvent;
import cn.fenlador.enen.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the stored one and goes to the SDK,
        // so a later result still reaches onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // type 5: pay response
        if (baseResp.getType() == 5) {
            PayResp resp = (PayResp) baseResp;
            // errCode 0 is success and -2 is user cancel in the WeChat SDK. Both non-zero branches
            // show the same toast.
            if(baseResp.errCode==0){
                String extData = resp.extData;
                if(!TextUtils.isEmpty(extData)){
                    // The pipe is escaped because split takes a regex. For example, "A123|x" gives
                    // ["A123","x"] and order number "A123", while "A123" or "a|b|c" posts nothing.
                    String[] split = extData.split("\\|");
                    if (split.length == 2) {
                        String orderno = split[0];
                        String management = split[1];
                        EventBus.getDefault().post(new PayEvent(orderno,"0"));
                    }
                }else {
                    EventBus.getDefault().post(new PayEvent("","0"));
                }
            }else if (baseResp.errCode==-2){
                ToastUtil.show(this, getResources().getString(R.string.pay_other_error));
            }else {
                ToastUtil.show(this, getResources().getString(R.string.pay_other_error));

            }

        }
        // Runs for every response, including non-pay types.
        finish();

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
