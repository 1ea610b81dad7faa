/*
 * Adapts an RxJava subscription so each emitted value goes to onSuccess and each error is mapped
 * to a user-facing toast, which the constructor flag can suppress, before onFailure is called.
 * Subclasses override onSuccess and onFailure; both do nothing by default.
 */
package cn.fenlador.baselib.net;

import android.net.ParseException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.NetStatusUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.router.MTRouterManager;

import com.google.gson.JsonParseException;
import com.fenlador.cache.exception.CacheNotFoundException;

import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;

public class ApiSubscriber<T> extends DisposableSubscriber<T> {
    private boolean mNeedShowToast = true;

    public ApiSubscriber() {

    }

    public ApiSubscriber(boolean needShowToast) {
        mNeedShowToast = needShowToast;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            String code = apiException.getCode();
            // ResponseFunc throws with the response's own code when data is null, so a SUCCESS
            // code reaching here becomes onSuccess(null) and onFailure is skipped.
            if (TextUtils.equals(code, ResponseCode.SUCCESS)) {
                onSuccess(null);
                return;
            } else if (TextUtils.equals(ResponseCode.ACCESS_TOKEN_INVALID, code)) {
                // ACCESS_TOKEN_INVALID is in NOTOAST_EXCEPTION, so this path logs out without
                // showing a toast.
                MTRouterManager.startLogout(BaseModule.getContext(), 2);
            }
            if (!ResponseCode.NOTOAST_EXCEPTION.contains(code)) {
                showToast(e.getMessage());
            }
        } else if(e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            showToast("数据解析出错啦，请稍后再试");
        } else if(e instanceof UnknownHostException) {
            showToast("服务器连接失败");
        } else if(e instanceof SocketTimeoutException) {
            showToast("网络连接超时,请重试");
        } else if(e instanceof ConnectException) {
            if (!NetStatusUtil.isConnected(BaseModule.getContext())) {
                showToast("网络已断开，请检查网络连接");
            } else {
                showToast("服务器连接失败");
            }
        } else if (e instanceof CacheNotFoundException) {
            // A missing cache entry ends silently: no toast and no onFailure.
            return;
        } else if (e instanceof CompositeException) {
            // Each wrapped exception goes through a recursive onError call, so toasts and
            // onFailure run once per inner error and never for the composite itself.
            List<Throwable> throwable = ((CompositeException) e).getExceptions();
            for (Throwable t : throwable
            ) {
                onError(t);
            }
            return;
        } else if (e instanceof SocketException) {
            e.printStackTrace();
        } else {
            showToast("服务器出错啦，请稍后再试");
        }
        // Exceptions thrown by a subclass's onFailure are caught here so they do not escape
        // onError.
        try {
            onFailure(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected void onSuccess(@Nullable T data) {

    }

    protected void onFailure(@Nullable Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }

    private void showToast(String msg) {
        if (mNeedShowToast && BussinessUtil.isValid(msg)) {
            ToastUtil.show(msg);
        }
    }
}
