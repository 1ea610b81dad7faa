/*
 * Mutable Serializable bag of all registration inputs; every field is a string, including gender,
 * birthday and the signup source code.
 */
package cn.fenlador.core.entity.register;

import java.io.Serializable;

/**
 * 注册参数
 */
public class RegisterParamBean implements Serializable {
    public String mobile;
    public String password;
    public String nickname;
    public String gender;
    public String birthday;
    public String photoKey;            // 头像的上传 key
    public String verificationCode;
    public String qqOpenId;
    public String wxUnionId;
    public String signupSource;        // 1 手机号 2 微信 5 一键登录
    public String InviteCode;
    public String YiDunToken;
    public String regionCode;
}
