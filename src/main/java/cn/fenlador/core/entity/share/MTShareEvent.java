package cn.fenlador.core.entity.share;

/**
 * 分享流程事件，type 为 close 时关闭选择好友页
 */
public class MTShareEvent {
    public String type;
}
