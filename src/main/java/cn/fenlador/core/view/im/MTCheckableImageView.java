/*
 * An input panel button that carries the position and InputActionModel it was created with; both
 * are fixed at construction and only read back through getters.
 */
package cn.fenlador.core.view.im;

import android.content.Context;

import cn.fenlador.core.im.msg.actions.InputActionModel;

/**
 * 输入面板的按钮，带着它所代表的 InputActionModel 和在面板中的位置
 */
public class MTCheckableImageView extends CheckableImageView {

    /**
     * Final, so a button keeps its position; a reordered panel needs new buttons.
     */
    private final int position;

    private final InputActionModel inputActionModel;

    public MTCheckableImageView(Context context, int position, InputActionModel inputActionModel) {
        super(context);
        this.position = position;
        this.inputActionModel = inputActionModel;
    }

    public int getPosition() {
        return position;
    }

    public InputActionModel getInputActionModel() {
        return inputActionModel;
    }
}
