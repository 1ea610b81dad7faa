/*
 * Loads the user's gift box items and publishes a filtered list through liveGifts. loadGifts calls
 * the API, and on success filterGifts keeps only the gifts allowed for the current tab. It then
 * puts the bag activities from GiftCacheManager in front and posts the list.
 */
package cn.fenlador.chatroom.ui.gift;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.fenlador.baselib.baseui.RxViewModel;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.cache.GiftCacheManager;
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel;
import cn.fenlador.chatroom.entity.gift.RoomGift;
import cn.fenlador.chatroom.helper.ChatRoomHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 礼物Dialog：礼物Tab数据
 */
public class BoxGiftViewModel extends RxViewModel {

    private List<RoomGift> gifts = new ArrayList<>();
    final MutableLiveData<List<RoomGift>> liveGifts = new MutableLiveData<>();
    /**
     * Read once when the view model is built, so later tab changes do not affect filtering.
     */
    private String tabId = ChatRoomHelper.getTabId();

    public BoxGiftViewModel(Application application) {
        super(application);
    }

    void loadGifts() {
        register(ChatRoomApi.getMyGiftBoxItemList().subscribeWith(new ApiSubscriber<List<ChatRoomGiftModel>>() {
            @Override
            protected void onSuccess(List<ChatRoomGiftModel> data) {
                filterGifts(data);
            }
        }));
    }

    private void filterGifts(List<ChatRoomGiftModel> data) {
        // The same list instance is reused, so liveGifts receives the same object on every load.
        gifts.clear();
        if (data != null && !data.isEmpty()) {
            for (ChatRoomGiftModel gift : data) {
                // An empty limit means every tab; otherwise the limit is a comma-separated list,
                // so a limit of "a,b" keeps the gift only when tabId is exactly "a" or "b". A null
                // tabId drops every restricted gift.
                if (TextUtils.isEmpty(gift.getLimitTabId())) {
                    gifts.add(gift);
                } else {
                    List<String> tabIdList = Arrays.asList(gift.getLimitTabId().split(","));
                    if (tabId != null && tabIdList.contains(tabId)) {
                        gifts.add(gift);
                    }
                }
            }
        }
        // Inserting at index 0 puts the activities ahead of all gifts, in their cached order.
        gifts.addAll(0, GiftCacheManager.getInstance().getBagActivities());
        liveGifts.setValue(gifts);
    }

}
