/*
 * Event object for customer-service feedback, carrying the dialog type, chosen option, entered
 * text and the IMMessage it refers to. All four fields are final and set once in the constructor,
 * so receivers cannot change the event.
 */
package cn.fenlador.core.customer.feedback.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 客服反馈：弹框类型、选中的选项、填写的内容，以及所针对的消息
 */
public class FeedbackEvent {

    public final String dialogType;

    public final String option;

    public final String content;

    public final IMMessage message;

    public FeedbackEvent(String dialogType, String option, String content, IMMessage message) {
        this.dialogType = dialogType;
        this.option = option;
        this.content = content;
        this.message = message;
    }
}
