/*
 * Attaches an anti-spam option to an IM message, enabled only for text and image messages and
 * explicitly disabled for every other type. A null message is ignored.
 */
package cn.fenlador.core.helper.session;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

public class AntiSpamHelper {

    /**
     * 设置消息的antiSpam选项
     *
     * @param message
     */
    public static void applyAntiSpam(IMMessage message) {
        if (message == null) {
            return;
        }

        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        boolean enable = message.getMsgType() == MsgTypeEnum.text ||
                message.getMsgType() == MsgTypeEnum.image;
        antiSpamOption.enable = enable;
        message.setNIMAntiSpamOption(antiSpamOption);
    }
}
