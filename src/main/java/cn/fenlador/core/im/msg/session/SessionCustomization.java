/*
 * Plain mutable holder with public fields and no checks; because it is Serializable, every
 * BaseAction put in actions must also be serializable for the whole object to serialize.
 */
package cn.fenlador.core.im.msg.session;

import cn.fenlador.core.im.msg.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话页的定制：更多面板里追加的功能，以及消息列表的背景（图片地址或颜色，0 为不设置）
 */
public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;

    public String backgroundUri;

    public int backgroundColor;
}
