/*
 * Plain event object whose single public string names the action the verify-code page should take.
 */
package cn.fenlador.core.entity.login;

/**
 * 验证码页的操作事件：finishActivity 关闭页面，errorVerifyCode 验证码错误
 */
public class VerifyCodeEvent {
    public String codeEventType;
}
