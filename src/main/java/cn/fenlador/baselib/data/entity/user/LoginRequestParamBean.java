/*
 * Builds login request parameters for three sign-in methods through static factories. Each factory
 * fills only the fields its method needs and tags the bean with a signInType code.
 */
package cn.fenlador.baselib.data.entity.user;

import com.fenlador.cache.util.MD5Util;
import cn.fenlador.baselib.widget.RegionCodeCache;

import java.io.Serializable;

/**
 * 带有登录信息的请求参数
 */
public class LoginRequestParamBean implements Serializable {

    public String qqOpenId;
    public String wxUnionId;
    public String mobile;
    public String password;
    public String vericode;
    public String regionCode;
    public String signInType;

    public static LoginRequestParamBean getByCode(String mobile, String vericode) {
        LoginRequestParamBean bean = new LoginRequestParamBean();
        bean.mobile = mobile;
        bean.vericode = vericode;
        bean.regionCode = RegionCodeCache.INSTANCE.getRegionCode();
        // Code login is type "4"; the region code is read from the shared RegionCodeCache at the
        // moment of the call.
        bean.signInType = "4";
        return bean;
    }

    public static LoginRequestParamBean getByPwd(String mobile, String password) {
        LoginRequestParamBean bean = new LoginRequestParamBean();
        bean.mobile = mobile;
        // Stores the output of MD5Util.getMD5, not the raw password.
        bean.password = MD5Util.getMD5(password);
        bean.signInType = "1";
        bean.regionCode = RegionCodeCache.INSTANCE.getRegionCode();
        return bean;
    }

    /**
     * WeChat login sets only wxUnionId and type "2", so regionCode, mobile and the other fields
     * stay null.
     */
    public static LoginRequestParamBean getByWx(String wxUnionId) {
        LoginRequestParamBean bean = new LoginRequestParamBean();
        bean.wxUnionId = wxUnionId;
        bean.signInType = "2";
        return bean;
    }
}
