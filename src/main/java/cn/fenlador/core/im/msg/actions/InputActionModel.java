/*
 * Immutable: all four fields are final and set only by the constructor, so a changed icon or panel
 * needs a new instance.
 */
package cn.fenlador.core.im.msg.actions;

import androidx.fragment.app.Fragment;

/**
 * 输入面板上的一个按钮：未选中/选中图标，选中时显示的面板（可为空），以及标识它的 tag
 */
public class InputActionModel {

    public final int unSelectedIcon;

    public final int selectedIcon;

    public final Fragment inputAction;

    public final String actionTag;

    public InputActionModel(int unSelectedIcon, int selectedIcon, Fragment inputAction, String actionTag) {
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
        this.inputAction = inputAction;
        this.actionTag = actionTag;
    }
}
