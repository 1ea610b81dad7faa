/*
 * Starts in-app payments for one Activity through WeChat, Alipay or a WeChat WAP URL. The
 * constructor registers the WeChat API and the QQ app. WeChat payment builds a PayReq from
 * server-provided order fields and hands it to the WeChat app, so its result arrives through
 * WeChat's own callback. Alipay payment runs the blocking PayTask on an IO thread and handles its
 * result string on the main thread. Success posts a PayEvent on EventBus, and any other status
 * shows a toast.
 */
package cn.fenlador.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.entity.diamond.PayEvent;
import cn.fenlador.core.entity.wechat.PayResult;
import cn.fenlador.core.entity.wechat.WXPay;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import thirdparty.qq.open.sdk.api.QqAppRegistry;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PaymentHelper {

    public PaymentHelper(Activity activity) {
        this.activity = activity;

        // Built from the application context. registerApp must run before any sendReq call.
        this.wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        QqAppRegistry.register(this.activity, "YOUR_QQ_APP_ID");
    }

    private Activity activity;

    private IWXAPI wxApi;

    /**
     * Status 9000 is success. 8000 shows R.string.zhifuquerenzhong, 4000 shows the SDK's memo, and
     * 6001 or any other code shows R.string.zhifushibai.
     */
    private void handleAlipayResult(final String alipayResult, String transactionNo, String orderId) {
        PayResult payResult = new PayResult(alipayResult);
        // 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            {
                // Success is reported only through EventBus, carrying transactionNo with status
                // "1", and no toast is shown.
                EventBus.getDefault().post(new PayEvent(transactionNo, "1"));
            }
        } else {
            String message;
            if (TextUtils.equals(resultStatus, "8000")) {
                message = activity.getResources().getString(cn.fenlador.core.R.string.zhifuquerenzhong);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                message = activity.getResources().getString(cn.fenlador.core.R.string.zhifushibai);
            } else if (TextUtils.equals(resultStatus, "4000")) {
                message = payResult.getMemo();
            } else {
                message = activity.getResources().getString(cn.fenlador.core.R.string.zhifushibai);
            }
            ToastUtil.show(activity, message);
        }
    }

    public static PaymentHelper create(Activity activity) {
        return new PaymentHelper(activity);
    }

    public void payWithWeChat(final WXPay result, String transactionNo, String orderId) {
        if (result == null) {
            return;
        }
        // Checks run in order: WeChat must be installed, then its API level must reach
        // PAY_SUPPORTED_SDK_INT. Each failure shows a toast and stops.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("检测到您手机未安装微信");
            return;
        }
        if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtil.show("您的微信版本不支持微信支付");
            return;
        }
        PayReq req = new PayReq();
        req.appId = result.appid;
        req.partnerId = result.partnerid;
        req.prepayId = result.prepayid;
        req.nonceStr = result.noncestr;
        req.timeStamp = result.timestamp;
        req.packageValue = result.pack;
        req.sign = result.sign;
        // extData is returned with WeChat's pay response. Here it packs transactionNo and orderId
        // through formatPayEventTransaction.
        req.extData = BussinessUtil.formatPayEventTransaction(transactionNo, orderId);
        wxApi.sendReq(req);
    }

    public void openWeixinWapPay(String wxWap) {
        if (!TextUtils.isEmpty(wxWap) && wxWap.startsWith("weixin://wap/pay")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(wxWap);
            intent.setData(content_url);
            activity.startActivity(intent);
        }
    }

    public void payWithAlipay(final String aliPayResult, String transactionNo, String orderId) {
        // 构造PayTask 对象
        Observable.create((ObservableOnSubscribe<String>) e -> {
            PayTask alipay = new PayTask(activity);
            // PayTask.pay blocks until the user finishes, which is why the call runs on
            // Schedulers.io(). Passing true shows the SDK's loading UI.
            String result = alipay.pay(aliPayResult, true);
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<String>() {

                    @Override
                    public void onNext(String payResult) {
                        //回调要在主线程进行
                        handleAlipayResult(payResult, transactionNo, orderId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the user sees nothing.
                        Log.d("onError", "111" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
