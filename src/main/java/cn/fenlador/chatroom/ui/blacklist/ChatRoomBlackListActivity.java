/*
 * Screen for managing the current chat room's blacklist. It loads the list on start, adds users
 * through a search dialog followed by a reason fetch and an optional reason dialog, and removes
 * users after a long-press confirmation. Every request is passed to register, and the room id is
 * read from ChatRoomHelper at call time. A successful add reloads the list and then kicks the user
 * out of the message room. A removal updates the list locally and reloads only when the row can't
 * be found.
 */
package cn.fenlador.chatroom.ui.blacklist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.BlackUserModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.ui.tool.SearchUserDialog;
import cn.fenlador.baselib.utils.SimpleSubscriber;

import java.util.List;

/**
 * 聊天室黑名单管理
 */
public class ChatRoomBlackListActivity extends BaseActivity {

    @BindView(R2.id.rvBlackList)
    RecyclerView rvBlackList;

    private BlackUserAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatRoomBlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean fullScreen() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_room_black_list;
    }

    @Override
    protected void initView() {

        // The adapter starts with no data, and loadBlackList fills it once the request returns.
        adapter = new BlackUserAdapter(null);
        rvBlackList.setAdapter(adapter);

        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            BlackUserModel entity = (BlackUserModel) adapter1.getData().get(position);
            // The position is passed along only as a hint for where the row is when the removal
            // completes.
            confirmRemove(entity, position);
            return false;
        });

        loadBlackList();
    }

    @OnClick(R2.id.imgAdd)
    public void onAddClicked() {
        SearchUserDialog.Builder builder = SearchUserDialog.builder();
        builder.title(ResourceUtils.getString(R.string.make_user_black));
        builder.hint(ResourceUtils.getString(R.string.hint_input_black_id));
        builder.confirmText(ResourceUtils.getString(R.string.make_this_user_black));
        // The search dialog hands back the entered user id, which then drives the reason lookup.
        builder.listener(this::loadBlackReasons);

        builder.build().show(getSupportFragmentManager());
    }

    @OnClick(R2.id.imgBack)
    public void onBackClicked() {
        onBackPressed();
    }

    private void submitBlackUser(String userId, String reason) {

        String roomId = ChatRoomHelper.getChatroomId();
        // On success the whole list is reloaded instead of a row being inserted locally.
        register(ChatRoomApi.setChatroomBlackUser(roomId, userId, reason)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        loadBlackList();

                        // Kicks the newly blacklisted user out of the message room with the
                        // black_add reason; the result is ignored.
                        reportBlackUserAdd(userId);
                    }
                })
        );
    }

    private void reportBlackUserAdd(String userId) {
        register(
                ChatRoomHelper.kickOutUser(ChatRoomHelper.getMessageRoomId(), userId, "black_add")
                        .subscribeWith(new SimpleSubscriber<Boolean>() {
                        })
        );
    }

    private void confirmRemove(BlackUserModel item, int position) {

        // Confirmation text that names the user by nickname.
        String content = "将" + item.NickName + "从房间黑名单移除?";

        RoomDialogHelper.showConfirmDialog(this, content, (dialog, which) -> removeBlackUser(item.UserId, position));
    }

    private void loadBlackList() {

        String roomId = ChatRoomHelper.getChatroomId();
        register(ChatRoomApi.getChatroomBlackUserList(roomId)
                .subscribeWith(new ApiSubscriber<List<BlackUserModel>>() {
                    @Override
                    public void onNext(List<BlackUserModel> list) {
                        showBlackList(list);
                    }
                })
        );
    }

    private void removeBlackUser(String userId, int position) {

        String roomId = ChatRoomHelper.getChatroomId();
        register(ChatRoomApi.cancelChatroomBlackUser(roomId, userId)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean removeSuccess = false;

                        try {
                            // The position is where the row was at long-press time and may be
                            // stale. With [A,B,C], pressing B (position 1) after A was removed
                            // gives [B,C]: index 1 now holds C, so the loop finds B at 0. If the
                            // position is past the end, nothing is removed here.
                            if (adapter.getData().size() > position) {
                                BlackUserModel item = adapter.getData().get(position);
                                int removeIndex = -1;
                                if (TextUtils.equals(userId, item.UserId)) {
                                    removeIndex = position;
                                } else {
                                    // the list may have changed since the long click, look the user up
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        BlackUserModel temp = adapter.getData().get(i);
                                        if (TextUtils.equals(userId, temp.UserId)) {
                                            removeIndex = i;
                                            break;
                                        }
                                    }
                                }
                                if (removeIndex >= 0) {
                                    removeSuccess = true;
                                    adapter.remove(removeIndex);
                                }
                            }
                        } catch (Exception ignored) {

                        }

                        // If the user couldn't be located or an exception was swallowed, a full
                        // reload brings the list back in sync.
                        if (!removeSuccess) {
                            loadBlackList();
                        }
                    }
                })
        );
    }

    private void loadBlackReasons(String userId) {

        // The reasons offered depend on the room template type.
        String type = ChatRoomHelper.getRoomTemplate().getType();
        register(ChatRoomApi.getChatroomBlackReasonList(type)
                .subscribeWith(new ApiSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        showReasonDialog(userId, list);
                    }
                }));
    }

    private void showReasonDialog(String userId, List<String> reasonList) {

        // With no reasons available, the user is blacklisted with an empty reason and no dialog
        // appears.
        if (reasonList == null || reasonList.isEmpty()) {
            submitBlackUser(userId, "");
            return;
        }

        BlackReasonDialog.newInstance(reasonList, reason -> submitBlackUser(userId, reason)).show(getSupportFragmentManager());
    }

    private void showBlackList(List<BlackUserModel> dataList) {
        // A null list leaves the current rows unchanged.
        if (dataList == null) {
            return;
        }

        adapter.setNewData(dataList);
    }

}
