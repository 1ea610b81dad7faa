/*
 * Binds RoomUserInfoDialog's view fields and click handlers from an inflated layout, and releases
 * them again. The constructor looks up each required view by id and casts it where the field has a
 * specific type. It wires the follow, at, chat and reward buttons to the dialog's methods through
 * debouncing listeners, and unbind reverses each assignment.
 */
package cn.fenlador.chatroom.ui.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.widget.UserInfoView;

public class RoomUserInfoDialog_ViewBinding implements Unbinder {
    private RoomUserInfoDialog target;

    /**
     * Kept so that unbind can detach each click listener.
     */
    private View viewFollow, viewAt, viewChat, viewReward;

    @UiThread
    public RoomUserInfoDialog_ViewBinding(RoomUserInfoDialog target, View source) {
        this.target = target;

        // Required lookups throw if the layout lacks the id, so every one of these ids must exist
        // in the inflated layout.
        target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.userInfoView, "field 'mUserInfoView'", UserInfoView.class);
        // btnFollow is both a field and a click target, so a single lookup serves both.
        View view = Utils.findRequiredView(source, R.id.btnFollow, "field 'mBtnFollow' and method 'onMBtnFollowClicked'");
        target.mBtnFollow = Utils.castView(view, R.id.btnFollow, "field 'mBtnFollow'", TextView.class);
        viewFollow = view;
        // Debouncing listeners ignore repeat taps that arrive in quick succession.
        viewFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMBtnFollowClicked();
            }
        });
        target.layoutSkill = Utils.findRequiredView(source, R.id.layoutSkill, "field 'layoutSkill'");
        target.tvCreateOrder = Utils.findRequiredViewAsType(source, R.id.tvCreateOrder, "field 'tvCreateOrder'", TextView.class);
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
        target.rv_tools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rv_tools'", RecyclerView.class);

        // The at, chat and reward buttons are click targets only and are not stored on the dialog.
        viewAt = Utils.findRequiredView(source, R.id.btn_at, "method 'onAt'");
        viewAt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAt();
            }
        });
        viewChat = Utils.findRequiredView(source, R.id.btn_chat, "method 'onChat'");
        viewChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChat();
            }
        });
        viewReward = Utils.findRequiredView(source, R.id.btn_reward, "method 'onRewardClicked'");
        viewReward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRewardClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and cleared first, so a second unbind throws IllegalStateException
        // instead of touching released views.
        RoomUserInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor so the dialog no longer holds the view
        // tree.
        target.mUserInfoView = null;
        target.mBtnFollow = null;
        target.layoutSkill = null;
        target.tvCreateOrder = null;
        target.tvSkillName = null;
        target.rv_tools = null;

        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewAt.setOnClickListener(null);
        viewAt = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewReward.setOnClickListener(null);
        viewReward = null;
    }
}
