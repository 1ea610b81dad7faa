/*
 * Holds the server's response codes as strings for exact comparison, plus the list of codes for
 * which ApiSubscriber shows no toast.
 */
package cn.fenlador.baselib.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResponseCode {
    /**
     * ApiSubscriber compares codes by text, so these must match the server's strings exactly.
     */
    public static final String SUCCESS = "8000";
    public static final String INVALID_CODE = "8010";
    /**
     * 账户冻结
     */
    public static final String Account_Frozen = "8020";
    /**
     * 需要完善账户资料
     */
    public static final String Account_Need_Complete = "8030";
    /**
     * 账户需要授权
     */
    public static final String Recharge_Need_Auth = "8037";
    /**
     * 登陆设备发生变化
     */
    public static final String CHANGE_DEVICE = "8038";
    /**
     * 错误码
     */
    public static final String ERROR_CODE = "8020";

    public static final String Account_Active = "8040";
    
    public static final String KickOutCode = "8039";

    public static final String REGISTER_NEXT = "8085";
    /**
     * 注册账户
     */
    public static final String REGISTER_ACCOUNT = "8070";

    public static final String KEY_VERIFY_CODE_ERROR = "8040";
    
    /**
     * token失效
     */
    public static final String ACCESS_TOKEN_INVALID = "8100";
    
    /**
     * 钻石不足
     */
    public static final String DIAMOND_INSUFFICIENT = "8050";
    
    /**
     * 有派单进来了
     */
    public static final String DISPATCHORDER_IS_DISPATCHING = "8031";

    public static final String RedEnvelopeSnatchOver = "8080";

    public static final String RedEnvelopeSnatchPast = "8081";

    /**
     * 不弹出提示的错误码
     */
    public static final List<String> NOTOAST_EXCEPTION = new ArrayList<>(Arrays.asList("8040", Account_Need_Complete, DIAMOND_INSUFFICIENT, ResponseCode.ACCESS_TOKEN_INVALID, RedEnvelopeSnatchOver));
}
