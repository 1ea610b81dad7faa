/*
 * Callback fired after a thumbnail tap changes an image's selected flag.
 */
package cn.fenlador.core.im.msg.actions.image;

public interface OnImageSelectChangedListener {
    void onSelectChanged();
}
