/*
 * Lets a component expose an Android Context to code needing one.
 */
package cn.fenlador.chatroom.ui.base;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
