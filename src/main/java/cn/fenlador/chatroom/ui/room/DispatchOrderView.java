/*
 * Receives a dispatch order as a model object and a dispatch result as three separate strings:
 * title, message and extra.
 */
package cn.fenlador.chatroom.ui.room;

import cn.fenlador.chatroom.entity.DispatchOrderDataModel;

public interface DispatchOrderView {
    void showDispatchOrder(DispatchOrderDataModel dispatchOrderDataModel);

    void showDispatchResult(String title, String message, String extra);
}
