/*
 * Static wrappers over RechargeApiService for recharge products, order creation and diamond or
 * transaction history. Every method follows the same chain. It builds a body with paramBuilder,
 * posts it through the service, maps the ResponseResult through ResponseFunc to get its data, and
 * applies the RxSchedulers.toMain transformer. The returned Flowable is cold, so no request goes
 * out until someone subscribes.
 */
package cn.fenlador.core.api.recharge;

import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.diamond.DiamondConfigBean;
import cn.fenlador.core.entity.diamond.DiamondDetailBean;
import cn.fenlador.core.entity.diamond.DiamondRechargeBean;

import io.reactivex.Flowable;

import java.util.List;

import static cn.fenlador.baselib.net.RequestParam.paramBuilder;

public class RechargeApi {

    /**
     * Asks ApiServiceManager for the service on every call instead of keeping it in a field.
     */
    private static RechargeApiService service() {
        return ApiServiceManager.getInstance().obtainService(RechargeApiService.class);
    }

    /**
     * 充值商品列表
     */
    public static Flowable<List<DiamondConfigBean>> getProductConfig() {
        // Sends a body built from no parameters at all.
        return service().getProductConfig(paramBuilder().build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 创建充值订单，返回支付所需的参数
     */
    public static Flowable<DiamondRechargeBean> createRecharge(String productId, String price, String payType) {
        // All three values go out as strings exactly as given, with nothing parsed or checked
        // here, so price formatting is the caller's job.
        return service().createRecharge(paramBuilder()
                        .putParam("ProductId", productId)
                        .putParam("Price", price)
                        .putParam("PayType", payType)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 钻石明细，每页20条
     */
    public static Flowable<List<DiamondDetailBean>> getDiamondDetails(String actionType, String pageNo) {
        // PageSize always comes from AppConfig.PageSize. Only pageNo varies, and it goes out
        // unchanged, for example "3" asks for the third page.
        return service().getDiamondDetails(paramBuilder()
                        .putParam("ActionType", actionType)
                        .putParam("PageNo", pageNo)
                        .putParam("PageSize", String.valueOf(AppConfig.PageSize))
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 交易明细，每页20条
     */
    public static Flowable<List<DiamondDetailBean>> getTransactionDetail(String actionType, String pageNo) {
        // The body is the same as in getDiamondDetails, and the rows parse into the same
        // DiamondDetailBean type. Only the endpoint differs.
        return service().getTransactionDetail(paramBuilder()
                        .putParam("ActionType", actionType)
                        .putParam("PageNo", pageNo)
                        .putParam("PageSize", String.valueOf(AppConfig.PageSize))
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }
}
