/*
 * Event with two public strings that the sender sets after construction.
 */
package cn.fenlador.core.entity.register;

/**
 * 验证码页发给发起页的事件：pageName 为发起页的类名，codeType 2 表示重新获取验证码
 */
public class CodeEvent {
    public String pageName;
    public String codeType;
}
