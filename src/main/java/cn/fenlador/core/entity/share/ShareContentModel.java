/*
 * The static factories fix the type code and leave extension null, so any attachment JSON has to
 * be set on the returned object afterwards.
 */
package cn.fenlador.core.entity.share;

import java.io.Serializable;

/**
 * 站内分享的内容：type 决定选择好友后的动作，extension 为附件的 JSON
 */
public class ShareContentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 100 分享用户名片，701 分享活动，101 私聊中选择名片并返回
     */
    public int type;
    public String extension;

    /**
     * Shared by the three public factories; it sets only type.
     */
    private static ShareContentModel create(int type) {
        ShareContentModel model = new ShareContentModel();
        model.type = type;
        return model;
    }

    public static ShareContentModel createCard() {
        return create(100);
    }

    public static ShareContentModel createHuodong() {
        return create(701);
    }

    public static ShareContentModel createChatCard() {
        return create(101);
    }
}
