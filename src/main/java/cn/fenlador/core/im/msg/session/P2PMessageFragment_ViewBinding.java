/*
 * Connects a P2PMessageFragment to its views. The constructor looks up each view by id in the
 * given root and stores it in the matching field, and unbind clears those fields again.
 */
package cn.fenlador.core.im.msg.session;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.fenlador.core.R;
import cn.fenlador.core.view.im.InputPanel;
import cn.fenlador.core.view.im.listview.MessageListView;

public class P2PMessageFragment_ViewBinding implements Unbinder {
    private P2PMessageFragment target;

    @UiThread
    public P2PMessageFragment_ViewBinding(P2PMessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the
        // quoted field in its message. view_placeholder is looked up as a plain View.
        target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", MessageListView.class);
        target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanel, "field 'inputPanel'", InputPanel.class);
        target.kpsPanelRoot = Utils.findRequiredViewAsType(source, R.id.kpsPanelRoot, "field 'kpsPanelRoot'", KPSwitchPanelLinearLayout.class);
        target.txv_title = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txv_title'", TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
        target.btn_follow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btn_follow'", TextView.class);
        target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", ImageButton.class);
        target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    }

    @CallSuper
    @Override
    public void unbind() {
        P2PMessageFragment target = this.target;
        // A second call throws, because target is cleared before the fields. Every bound field is
        // then reset to null, so the fragment keeps no references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageListView = null;
        target.inputPanel = null;
        target.kpsPanelRoot = null;
        target.txv_title = null;
        target.btn_back = null;
        target.btn_follow = null;
        target.btn_contact = null;
        target.view_placeholder = null;
    }
}
