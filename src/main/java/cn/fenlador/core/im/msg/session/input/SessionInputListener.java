/*
 * Extends InputPanelListener without adding any methods of its own.
 */
package cn.fenlador.core.im.msg.session.input;

public interface SessionInputListener extends InputPanelListener {
}
