/*
 * Binds views from an inflated layout to fields of a BaseTemplateFragment and wires click handlers
 * to its methods, in ButterKnife's generated-binding style. The constructor looks up each view by
 * resource id and casts it to the field's type. It keeps every view that gets a listener in a
 * private field, so unbind can later detach that listener. Calling unbind clears the fragment's
 * view fields and the listeners. A second call throws, because the target is then already null.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.baselib.view.banner.RecyclerViewBanner;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.AlphaButton;
import cn.fenlador.chatroom.widget.SeatView;

public class BaseTemplateFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null here means the bindings were already
     * cleared.
     */
    private BaseTemplateFragment target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewIvTool;
    private View viewBtnNewMsgComing;
    private View viewIvRecent;
    private View viewIvChat;
    private View viewIvEmoji;

    @UiThread
    public BaseTemplateFragment_ViewBinding(final BaseTemplateFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout or the view has the wrong
        // type, so the layout must contain every id used here.
        target.seatHost = Utils.findRequiredViewAsType(source, R.id.seatHost, "field 'seatHost'", SeatView.class);
        // The description names both the field and the handler, so an error for a missing view
        // mentions both.
        view = Utils.findRequiredView(source, R.id.ivTool, "field 'ivTool' and method 'onToolOrEmojiClicked'");
        target.ivTool = Utils.castView(view, R.id.ivTool, "field 'ivTool'", AlphaButton.class);
        viewIvTool = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolOrEmojiClicked();
            }
        });
        target.btnQueue = Utils.findRequiredViewAsType(source, R.id.btnQueue, "field 'btnQueue'", AlphaButton.class);
        target.txvNotifyCount = Utils.findRequiredViewAsType(source, R.id.txvNotifyCount, "field 'txvNotifyCount'", TextView.class);
        target.rcvRoomMsgList = Utils.findRequiredViewAsType(source, R.id.rcvRoomMsgList, "field 'rcvRoomMsgList'", RecyclerView.class);
        target.ivSkewer = Utils.findRequiredViewAsType(source, R.id.ivSkewer, "field 'ivSkewer'", ImageView.class);
        target.ivHitEgg = Utils.findRequiredViewAsType(source, R.id.ivHitEgg, "field 'ivHitEgg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_new_msg_coming, "field 'btnNewMsgComing' and method 'onScrollToBottom'");
        target.btnNewMsgComing = Utils.castView(view, R.id.btn_new_msg_coming, "field 'btnNewMsgComing'", Button.class);
        viewBtnNewMsgComing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScrollToBottom();
            }
        });
        target.bannerActivity = Utils.findRequiredViewAsType(source, R.id.banner_activity, "field 'bannerActivity'", RecyclerViewBanner.class);
        target.txv_new_p2p = Utils.findRequiredViewAsType(source, R.id.txv_new_p2p, "field 'txv_new_p2p'", TextView.class);
        // This view and the next two get click handlers but no field on the target, so only this
        // class holds them.
        view = Utils.findRequiredView(source, R.id.ivRecent, "method 'onShowRecent'");
        viewIvRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowRecent();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivChat, "method 'onChatClicked'");
        viewIvChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onEmojiClicked'");
        viewIvEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmojiClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because this.target is cleared before the fragment's own fields are
        // nulled.
        BaseTemplateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first makes any later unbind call hit the exception above.
        this.target = null;
        target.seatHost = null;
        target.ivTool = null;
        target.btnQueue = null;
        target.txvNotifyCount = null;
        target.rcvRoomMsgList = null;
        target.ivSkewer = null;
        target.ivHitEgg = null;
        target.btnNewMsgComing = null;
        target.bannerActivity = null;
        target.txv_new_p2p = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so views
        // that outlive it no longer keep it reachable.
        viewIvTool.setOnClickListener(null);
        viewIvTool = null;
        viewBtnNewMsgComing.setOnClickListener(null);
        viewBtnNewMsgComing = null;
        viewIvRecent.setOnClickListener(null);
        viewIvRecent = null;
        viewIvChat.setOnClickListener(null);
        viewIvChat = null;
        viewIvEmoji.setOnClickListener(null);
        viewIvEmoji = null;
    }
}
