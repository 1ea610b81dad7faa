/*
 * Retrofit declarations for the trade endpoints that RechargeApi calls. Each one posts a single
 * RequestBody and returns the ResponseResult envelope inside a Flowable.
 */
package cn.fenlador.core.api.recharge;

import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;
import cn.fenlador.core.entity.diamond.DiamondRechargeBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 钻石充值与明细接口
 */
public interface RechargeApiService {

    /**
     * The body carries no parameters, but it is still required by the signature.
     */
    @POST("api/trade/getProductConfig")
    Flowable<ResponseResult<List<DiamondConfigBean>>> getProductConfig(@Body RequestBody body);

    @POST("api/trade/createRecharge")
    Flowable<ResponseResult<DiamondRechargeBean>> createRecharge(@Body RequestBody body);

    /**
     * This and getTransactionDetail share DiamondDetailBean as the row type, so a change to that
     * class affects both lists.
     */
    @POST("api/trade/getDiamondDetails")
    Flowable<ResponseResult<List<DiamondDetailBean>>> getDiamondDetails(@Body RequestBody body);

    @POST("api/trade/getTransactionDetail")
    Flowable<ResponseResult<List<DiamondDetailBean>>> getTransactionDetail(@Body RequestBody body);
}
