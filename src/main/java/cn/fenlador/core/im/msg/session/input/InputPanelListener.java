/*
 * Hooks given to session input code through SessionInputParams, for message filtering,
 * input-enabled checks, hiding the panel and resetting input.
 */
package cn.fenlador.core.im.msg.session.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface InputPanelListener {
    boolean filterMessage(IMMessage message);

    boolean isInputEnabled();

    void hideInputPanel();

    void resetInput();
}
