/*
 * Shows the emojis usable in the current chat room in a five-column grid and handles taps on them.
 * newInstance filters the given list down to emojis allowed in the current room, and initView
 * hands that filtered list to the adapter. A tap passes two permission checks, then asks to buy a
 * locked emoji, sends a result-bearing emoji through a server call, or sends a plain emoji
 * directly. A successful send notifies the listener. Every request goes into one disposable
 * container, which is disposed in onDestroy.
 */
package cn.fenlador.chatroom.ui.tool.emoji;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseFragment;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.net.ResponseCode;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomBuyEmojiResultModel;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.helper.PaidEmojiHelper;
import cn.fenlador.chatroom.helper.RoomDialogHelper;
import cn.fenlador.chatroom.router.ChatRoomRouter;
import cn.fenlador.chatroom.util.ToastHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class RoomEmojiFragment extends BaseFragment {

    @BindView(R2.id.rvEmoji)
    RecyclerView rvEmoji;

    private RoomEmojiAdapter adapter;
    /**
     * Filled by filterEmojis before initView runs; it stays null when no room id was available at
     * that moment, and the adapter is then given null.
     */
    private List<ChatRoomEmojiModel> emojiList;
    private EmojiSendListener emojiSendListener;


    /**
     * Both request methods add to this container, so requests must only start before onDestroy,
     * which disposes it and sets it to null.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_room_emoji;
    }

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvEmoji.setLayoutManager(layoutManager);
        adapter = new RoomEmojiAdapter(emojiList);
        rvEmoji.setAdapter(adapter);
        // The position indexes the adapter's own data, which is the filtered emojiList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            sendEmoji((ChatRoomEmojiModel) adapter.getData().get(position));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        emojiSendListener = null;
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Filtering runs here, before the fragment is attached, so the room id read by filterEmojis
     * must already be set when the fragment is created.
     */
    public static RoomEmojiFragment newInstance(List<ChatRoomEmojiModel> emojiList, EmojiSendListener listener) {
        RoomEmojiFragment fragment = new RoomEmojiFragment();
        fragment.filterEmojis(emojiList);
        fragment.setEmojiSendListener(listener);
        return fragment;
    }


    /**
     * 房间内缓存可以使用的emoji
     */
    public void filterEmojis(List<ChatRoomEmojiModel> emojiList) {
        // With no current room id, emojiList is left unchanged (null for a new fragment) and no
        // filtering happens.
        String roomId = ChatRoomHelper.getChatroomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        this.emojiList = new ArrayList<>();
        for (ChatRoomEmojiModel emoji : emojiList) {
            // An emoji with empty LimitChatroomIds is allowed in every room. Otherwise the room id
            // must appear in that string as a whole id.
            if ((TextUtils.isEmpty(emoji.LimitChatroomIds))) {
                this.emojiList.add(emoji);
            } else if (!TextUtils.isEmpty(emoji.LimitChatroomIds) && containsRoomId(emoji.LimitChatroomIds, roomId)) {
                this.emojiList.add(emoji);
            }
        }
    }

    /**
     * Accepts an occurrence of roomId only if both its ends touch the string edge or a
     * non-alphanumeric character, so any separator works. Example: ids "12,123", roomId "12"
     * matches at 0, the next char ',' ends it, result true. For roomId "23" the only match sits
     * after the digit '1', so the result is false.
     */
    private static boolean containsRoomId(String ids, String roomId) {
        int from = 0;
        int i;
        while ((i = ids.indexOf(roomId, from)) >= 0) {
            int end = i + roomId.length();
            boolean startOk = i == 0 || !Character.isLetterOrDigit(ids.charAt(i - 1));
            boolean endOk = end == ids.length() || !Character.isLetterOrDigit(ids.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // Advancing by one instead of by roomId's length still checks overlapping occurrences.
            from = i + 1;
        }
        return false;
    }

    /**
     * For emojis whose outcome comes from the server, the listener is notified only after the
     * server accepts. On a diamond-shortage error the emoji is marked unpaid and the grid
     * refreshed, so it shows locked and the next tap opens the unlock prompt.
     */
    private void useEmoji(ChatRoomEmojiModel item) {
        disposables.add(ChatRoomApi.useHaveRandResultEmoji(ChatRoomHelper.getChatroomId(), item.EmojiId)
                .subscribeWith(new ApiSubscriber<String>() {

                    @Override
                    protected void onSuccess(String data) {
                        super.onSuccess(data);
                        if (emojiSendListener != null)
                            emojiSendListener.onEmojiSend();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (e instanceof ApiException) {
                            String code = ((ApiException) e).getCode();
                            if (TextUtils.equals(code, ResponseCode.DIAMOND_INSUFFICIENT)) {
                                item.setEmojiIsPaid(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
    }

    /**
     * 发送 Emoji
     */
    private void sendEmoji(ChatRoomEmojiModel item) {
        // Checks run in this order: emoji permission, then general send permission, then paid
        // state. Each failure ends the tap with a toast or a dialog.
        if (!ChatRoomHelper.canUseEmoji()) {
            ToastHelper.showToast(R.string.tip_send_emoji);
            return;
        }
        if (!ChatRoomHelper.canSendMessage()) {
            ToastHelper.showToastIfMainThread(ChatRoomHelper.getSendMessageHint());
            return;
        }

        if (item.isEmojiNeedPay() && !item.isEmojiPaid()) {
            // Confirming only buys the emoji; it is not sent afterwards, so the user taps again to
            // send it.
            RoomDialogHelper.showConfirmDialog(getContext(), PaidEmojiHelper.buildUnlockTip(item), (dialog, which) -> {
                buyEmoji(item);
            });
            return;
        }
        if (item.isEmojiHaveResult()) {              //是否含有结果
            useEmoji(item);
        } else {
            // Plain emojis are sent directly and the listener is called right away, without
            // waiting for any server reply.
            ChatRoomHelper.sendEmoji(item);
            if (emojiSendListener != null)
                emojiSendListener.onEmojiSend();
        }
    }


    public void setEmojiSendListener(EmojiSendListener listener) {
        this.emojiSendListener = listener;
    }

    public interface EmojiSendListener {

        void onEmojiSend();
    }

    /**
     * On success the emoji is marked paid, the grid is refreshed so its mask clears, and the
     * stored diamond balance is updated from the response. On a diamond shortage a recharge dialog
     * is shown, and confirming it opens the recharge screen.
     */
    private void buyEmoji(ChatRoomEmojiModel item) {
        disposables.add(ChatRoomApi.buyChatroomEmoji(item.EmojiId).subscribeWith(new ApiSubscriber<ChatRoomBuyEmojiResultModel>() {
            @Override
            public void onSuccess(ChatRoomBuyEmojiResultModel data) {
                item.setEmojiIsPaid(true);
                adapter.notifyDataSetChanged();
                ChatRoomUserHelper.updateDiamondAmount2(NumberConvertUtils.toLong(data.DiamondBalance));
                ToastHelper.showToast(R.string.tip_unlock_successfully);
            }

            @Override
            protected void onFailure(Throwable e) {
                if (e instanceof ApiException) {
                    String code = ((ApiException) e).getCode();
                    if (TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, code)) {
                        RoomDialogHelper.showRechargeDialog(getContext(), ((dialog, which) -> {
                            ChatRoomRouter.openRecharge(getContext());
                        }));
                    }
                }
            }
        }));
    }
}
