/*
 * Callbacks for opening guard seats, reporting guard-rights changes and a chosen seat role.
 */
package cn.fenlador.chatroom.ui.guard;

import cn.fenlador.chatroom.model.SeatRole;

public interface GuardSeatCallback {

    void open();

    void onGuardStateChanged(boolean hasGuardRights);

    void onRoleSelected(SeatRole seatRole);
}
