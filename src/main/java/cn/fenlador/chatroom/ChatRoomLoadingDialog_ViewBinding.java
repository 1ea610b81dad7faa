/*
 * Connects ChatRoomLoadingDialog to its layout: the constructor finds the loading image view by id
 * inside the given source view and stores it in the dialog's ivLoading field, and unbind clears
 * that field again; unbind may run only once per binding.
 */
package cn.fenlador.chatroom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;

/**
 * Binds the views ChatRoomLoadingDialog looks up with @BindView.
 */
public class ChatRoomLoadingDialog_ViewBinding implements Unbinder {
    private ChatRoomLoadingDialog target;

    @UiThread
    public ChatRoomLoadingDialog_ViewBinding(ChatRoomLoadingDialog target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no dialog_iv_loading view or if that view is not an
        // ImageView.
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.dialog_iv_loading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomLoadingDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding is released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoading = null;
    }
}
