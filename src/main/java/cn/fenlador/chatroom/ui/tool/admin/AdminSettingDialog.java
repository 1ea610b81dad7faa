/*
 * Bottom sheet at full screen width and three quarters of the screen height that lets the user
 * grant and revoke room administrator rights. On start it loads two lists in parallel: the admin
 * list from the API, and the live member list from the IM helper with the current user and super
 * managers filtered out. A tap in either list opens a MaterialDialog confirmation, and its
 * positive button sends the admin request. On success the shared ChatRoomManager state, the admin
 * adapter with its count, and the matching online row are all updated. Every subscription goes
 * into one CompositeDisposable that is disposed when the view is destroyed.
 */
package cn.fenlador.chatroom.ui.tool.admin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.ChatRoomAdminModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.im.callback.ChatRoomImHelper;
import cn.fenlador.chatroom.ui.room.ChatRoomManager;
import cn.fenlador.chatroom.util.RoomRoleUtils;
import cn.fenlador.baselib.utils.SimpleSubscriber;
import cn.fenlador.chatroom.util.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.List;

/**
 * 设置房间管理员Dialog
 */

public class AdminSettingDialog extends BaseDialogFragment {

    @BindView(4515)
    RecyclerView mRvAdmins;
    @BindView(4524)
    RecyclerView mRvOnline;
    @BindView(4786)
    TextView mTxvAdminCount;
    @BindView(4332)
    LinearLayout llOnlineSection;

    /**
     * Holds every request and member subscription this dialog starts, so one dispose call in
     * onDestroyView cancels them all.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    //管理员列表
    private AdminAdapter adminAdapter;
    //房间在线成员列表
    private RoomMemberForSetAdminAdapter onlineAdapter;

    /**
     * Uses an empty arguments Bundle, since the dialog takes no parameters.
     */
    public static AdminSettingDialog newInstance() {
        Bundle args = new Bundle();
        AdminSettingDialog fragment = new AdminSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected float dimAmount() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_admin_setting;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int windowFlag() {
        return WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    }

    @Override
    protected void initWindowSize(WindowManager.LayoutParams attributes) {
        attributes.width = DeviceInfo.getScreenWidth();
        int screenHeight = DeviceInfo.getScreenHeight();
        // Multiplying before dividing keeps integer precision: a 1920 px tall screen gives 1920 *
        // 3 / 4 = 1440 px.
        attributes.height = screenHeight * 3 / 4;
    }

    @Override
    protected void initView() {
        // Shows a zero count right away so the header has text before the admin request returns.
        updateAdminCount(0);
        loadAdmins();
        loadOnlineMembers();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the views are torn down stops late network or member callbacks from
        // touching the bound views.
        disposables.dispose();
        super.onDestroyView();
    }

    /**
     * 请求管理员列表接口，请求成功后更新管理员列表
     */
    private void loadAdmins() {
        disposables.add(ChatRoomApi.getChatroomAdminUserList(ChatRoomHelper.getChatroomId())
                .subscribeWith(new ApiSubscriber<List<ChatRoomAdminModel>>() {
                    @Override
                    public void onNext(List<ChatRoomAdminModel> items) {
                        // A null list leaves the admin section without an adapter, so
                        // showGrantConfirm ignores grant taps and revoke results skip the admin
                        // list.
                        if (items == null) {
                            return;
                        }
                        setupAdminList(items);
                    }
                }));
    }

    private void setupAdminList(List<ChatRoomAdminModel> items) {
        updateAdminCount(items.size());

        // The fetched list is handed to the room manager and to a new adapter, and each call
        // replaces any earlier adapter.
        ChatRoomManager.getInstance().setAdmins(items);
        adminAdapter = new AdminAdapter(items);
        mRvAdmins.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAdmins.setAdapter(adminAdapter);
        adminAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The admin row's only clickable child is the relieve button, so every tap here leads
            // to the revoke confirmation.
            ChatRoomAdminModel item = (ChatRoomAdminModel) adapter.getData().get(position);
            showRevokeAdminConfirm(item);
        });
    }

    /**
     * 获取在线成员列表，去掉当前用户和超管后渲染在线列表
     */
    private void loadOnlineMembers() {
        disposables.add(ChatRoomImHelper.getInstance().observeMembers(true)
                .subscribeWith(new SimpleSubscriber<List<AudioChatRoomMember>>() {
                    @Override
                    public void onNext(List<AudioChatRoomMember> items) {
                        // A null result hides the online section. A list that ends up empty after
                        // filtering hides it as well.
                        if (items == null) {
                            llOnlineSection.setVisibility(View.GONE);
                            return;
                        }
                        // Removes the current user and any super manager in place, while everyone
                        // else hits continue and stays. Example: [self, A, superB] leaves [A].
                        for (Iterator<AudioChatRoomMember> iterator = items.iterator(); iterator.hasNext(); ) {
                            AudioChatRoomMember member = iterator.next();
                            if (!ChatRoomUserHelper.isCurrentUser(member.UserId) && !member.isSuperManager()) {
                                continue;
                            }
                            iterator.remove();
                        }

                        setupOnlineList(items);
                    }
                }));
    }

    private void setupOnlineList(List<AudioChatRoomMember> items) {
        if (items.isEmpty()) {
            llOnlineSection.setVisibility(View.GONE);
            return;
        }
        llOnlineSection.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each load, including the reload grantAdmin triggers when a
        // member has left.
        onlineAdapter = new RoomMemberForSetAdminAdapter(items);
        mRvOnline.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOnline.setAdapter(onlineAdapter);
        onlineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AudioChatRoomMember member = (AudioChatRoomMember) adapter.getData().get(position);
            // The action follows the member's current isAdmin state, the same flag
            // RoomMemberForSetAdminAdapter uses to label the button.
            if (member.isAdmin()) {
                showRevokeConfirm(member, position);
            } else {
                showGrantConfirm(member, position);
            }
        });
    }

    private void updateAdminCount(int count) {
        mTxvAdminCount.setText(ResourceUtils.getString(R.string.admin_count, count));
    }

    /**
     * 移除管理员请求接口，方法参数为在线成员，请求成功后从管理员列表移除该成员，并刷新在线列表中对应条目
     */
    private void revokeAdmin(AudioChatRoomMember member, int position) {
        // Grant and revoke both call setChatroomAdminUser and differ only in the final string
        // argument.
        disposables.add(ChatRoomApi.setChatroomAdminUser(ChatRoomHelper.getChatroomId(), member.UserId, "2")
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Room manager state is updated first, then the admin list and its count.
                        // After that the online row at the tapped position is redrawn so convert
                        // re-reads the member.
                        ChatRoomManager.getInstance().removeAdmin(member.UserId);
                        if (adminAdapter != null) {
                            adminAdapter.removeAdminByUserId(member.UserId);
                            // The count is recomputed from the adapter after removal rather than
                            // decremented, so it stays correct when no row matched.
                            updateAdminCount(adminAdapter.getItemCount());
                        }
                        if (onlineAdapter != null) {
                            onlineAdapter.notifyItemChanged(position);
                        }
                    }
                }));
    }

    /**
     * 移除管理员请求接口，方法参数为管理员数据模型，请求成功后从管理员列表移除该管理员，并刷新在线列表中对应成员
     */
    private void revokeAdminModel(ChatRoomAdminModel model) {
        // Used from the admin list, where the online position is unknown, so the matching online
        // row is found by user id through refreshMember instead of notifyItemChanged.
        disposables.add(ChatRoomApi.setChatroomAdminUser(ChatRoomHelper.getChatroomId(), model.UserId, "2")
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        ChatRoomManager.getInstance().removeAdmin(model.UserId);
                        if (adminAdapter != null) {
                            adminAdapter.removeAdminByUserId(model.UserId);
                            updateAdminCount(adminAdapter.getItemCount());
                        }
                        if (onlineAdapter != null) {
                            onlineAdapter.refreshMember(model.UserId);
                        }
                    }
                }));
    }

    /**
     * 设置管理员请求接口，成员不在线时提示并刷新在线列表；请求成功后添加到管理员列表，并刷新在线列表中对应条目
     */
    private void grantAdmin(AudioChatRoomMember member, int position) {
        // Re-checks at confirm time that the member is still in the IM member cache. If the member
        // is gone, the user is told and the online list is reloaded without sending any request.
        if (ChatRoomImHelper.getInstance().getMember(member.UserId) == null) {
            ToastHelper.showToast(R.string.tip_member_not_online);
            loadOnlineMembers();
            return;
        }
        disposables.add(ChatRoomApi.setChatroomAdminUser(ChatRoomHelper.getChatroomId(), member.UserId, "1")
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        ChatRoomManager.getInstance().onAdminAdded(member);
                        if (adminAdapter != null) {
                            // The new admin row is built from the member's data and appended, and
                            // the count follows the adapter size, e.g. 5 rows become 6.
                            adminAdapter.addData(new ChatRoomAdminModel(member));
                            updateAdminCount(adminAdapter.getItemCount());
                        }
                        if (onlineAdapter != null) {
                            onlineAdapter.notifyItemChanged(position);
                        }
                    }
                }));
    }

    /**
     * 移除管理员确认
     */
    private void showRevokeAdminConfirm(ChatRoomAdminModel item) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(R.string.tools_set_admin)
                .content(RoomRoleUtils.buildRelieveAdminMessage(item.NickName))
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    revokeAdminModel(item);
                })
                .negativeText(R.string.cancel)
                .contentColorRes(R.color.mainThemeContentColor)
                .positiveColorRes(R.color.mainThemeTextColor)
                .titleColorRes(R.color.mainThemeDescriptionColor)
                .show();
    }

    /**
     * 移除管理员确认
     */
    private void showRevokeConfirm(AudioChatRoomMember member, int position) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(R.string.tools_set_admin)
                .content(RoomRoleUtils.buildRelieveAdminMessage(member.NickName))
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    // The tapped position is passed along so that only that online row is redrawn
                    // after the revoke succeeds.
                    revokeAdmin(member, position);
                })
                .negativeText(R.string.cancel)
                .contentColorRes(R.color.mainThemeContentColor)
                .positiveColorRes(R.color.mainThemeTextColor)
                .titleColorRes(R.color.mainThemeDescriptionColor)
                .show();
    }

    /**
     * 添加管理员确认，管理员已满时只提示
     */
    private void showGrantConfirm(AudioChatRoomMember member, int position) {
        // Until the admin list has loaded there is no count to check against, so grant taps do
        // nothing.
        if (adminAdapter == null) {
            return;
        }
        // Administrators are capped at 20 here. With 18 admins, remainingSlots is 2 and is shown
        // in the confirmation message; with 20 or more it is 0 or less and only the limit notice
        // appears.
        int remainingSlots = 20 - adminAdapter.getItemCount();
        if (remainingSlots <= 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.title(R.string.tip_max_admin)
                    .content(R.string.tip_remove_admin_on_max)
                    .positiveText(R.string.confirm)
                    .contentColorRes(R.color.mainThemeContentColor)
                    .positiveColorRes(R.color.mainThemeTextColor)
                    .titleColorRes(R.color.mainThemeDescriptionColor)
                    .show();
            // The limit notice has no positive action, so no grant request is sent.
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        CharSequence message = RoomRoleUtils.buildSetAdminMessage(remainingSlots, member.NickName);
        builder.title(R.string.tools_set_admin)
                .content(message)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> {
                    grantAdmin(member, position);
                })
                .negativeText(R.string.cancel)
                .contentColorRes(R.color.mainThemeContentColor)
                .positiveColorRes(R.color.mainThemeTextColor)
                .titleColorRes(R.color.mainThemeDescriptionColor)
                .show();
    }

}
