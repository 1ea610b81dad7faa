/*
 * Event whose single public string is set by the constructor.
 */
package cn.fenlador.core.entity.wechat;

/**
 * 微信分享回调事件，result 为请求时的 transaction
 */
public class ShareEvent {
    public String result;

    public ShareEvent(String result) {
        this.result = result;
    }
}
