/*
 * Loads the player's hit-egg prize records and the prize pool, and runs hit requests whose results
 * are held back until the hit animation has finished. Either record load replaces its own list and
 * fires recordsRefreshed. hitEgg resets a two-flag handshake. The reply sets one flag and the UI's
 * showPendingResult call sets the other. resultLiveData is published only when both are set, or at
 * once when the animation preference is off. A diamond-shortage failure also fires
 * gemShortageEvent.
 */
package cn.fenlador.chatroom.ui.hitegg;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.fenlador.baselib.baseui.RxViewModel;
import cn.fenlador.baselib.baseui.SingleLiveData;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.net.ResponseCode;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomHitEggPrizePoolModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggRecordModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggResultModel;

import java.util.ArrayList;
import java.util.List;

public class HitEggViewModel extends RxViewModel {

    private List<ChatRoomHitEggRecordModel> timeRecords = new ArrayList<>();
    private List<ChatRoomHitEggRecordModel> prizeRecords = new ArrayList<>();

    final MutableLiveData<ChatRoomHitEggResultModel> resultLiveData = new MutableLiveData<>();
    /**
     * Shared by both record loads, so an observer cannot tell which list changed and should reread
     * both getters.
     */
    final MutableLiveData<Void> recordsRefreshed = new MutableLiveData<>();
    final MutableLiveData<List<ChatRoomHitEggPrizePoolModel>> prizePoolLiveData = new MutableLiveData<>();
    /**
     * A one-off event for the diamond-shortage failure, kept apart from the state-holding LiveData
     * fields above.
     */
    final SingleLiveData<Void> gemShortageEvent = new SingleLiveData<>();

    /**
     * Holds the latest reply between its arrival and its publication, and is null after a failure.
     */
    private ChatRoomHitEggResultModel pendingResult = null;
    private boolean animationFinished = false;
    private boolean resultArrived = false;
    /**
     * Incremented on every hit, so a reply carrying an older number belongs to a superseded hit.
     */
    private int hitSerial = 0;

    public HitEggViewModel(Application application) {
        super(application);
    }

    public void loadPrizeRecords() {
        // Uses the key "price" with the same other arguments as loadTimeRecords; the result
        // replaces the list reference rather than filling the old one.
        register(ChatRoomApi.getMyHitEggPrizeList("price", "0", "200")
                .subscribeWith(new ApiSubscriber<List<ChatRoomHitEggRecordModel>>() {

                    @Override
                    public void onSuccess(List<ChatRoomHitEggRecordModel> chatRoomHitEggRecordModels) {
                        prizeRecords = chatRoomHitEggRecordModels;
                        recordsRefreshed.setValue(null);
                    }
                }));
    }

    public List<ChatRoomHitEggRecordModel> getTimeRecords() {
        return timeRecords;
    }

    public List<ChatRoomHitEggRecordModel> getPrizeRecords() {
        return prizeRecords;
    }

    /**
     * Called by the UI when the animation ends, and also from the reply handlers. If the reply has
     * not come yet, only the flag is set and the reply publishes later. For example, if the
     * animation ends first, this returns early, and onSuccess then sees animationFinished and
     * calls back here.
     */
    public void showPendingResult() {
        animationFinished = true;
        if (!resultArrived) {
            return;
        }
        // On a failed hit the value published is null, so observers must handle a null result.
        resultLiveData.setValue(pendingResult);
        pendingResult = null;
    }

    public void loadTimeRecords() {
        register(ChatRoomApi.getMyHitEggPrizeList("time", "0", "200")
                .subscribeWith(new ApiSubscriber<List<ChatRoomHitEggRecordModel>>() {

                    @Override
                    public void onSuccess(List<ChatRoomHitEggRecordModel> chatRoomHitEggRecordModels) {
                        timeRecords = chatRoomHitEggRecordModels;
                        recordsRefreshed.setValue(null);
                    }
                }));
    }

    public void hitEgg(String eggCount) {
        // Both flags are reset per hit, and a previous hit's reply is ignored so it cannot end this one's wait.
        animationFinished = false;
        resultArrived = false;
        // Captured so the callbacks can compare it against hitSerial at reply time.
        final int hit = ++hitSerial;
        register(ChatRoomApi.hitEgg(eggCount).subscribeWith(new ApiSubscriber<ChatRoomHitEggResultModel>() {

            @Override
            public void onSuccess(ChatRoomHitEggResultModel chatRoomHitEggResultModel) {
                if (hit != hitSerial) {
                    return;
                }
                pendingResult = chatRoomHitEggResultModel;
                resultArrived = true;
                // The "ChatRoomSettingsHitEggAnimation" preference defaults to true, and when it
                // is off there is no animation to wait for.
                if (animationFinished ||
                        !PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", true)) {
                    showPendingResult();
                }
            }

            @Override
            protected void onFailure(Throwable error) {
                // A failure of the current hit still publishes, with a null result.
                if (hit == hitSerial) {
                    pendingResult = null;
                    resultArrived = true;
                    if (animationFinished ||
                            !PreferenceUtils.getInstance().getBoolean("ChatRoomSettingsHitEggAnimation", true)) {
                        showPendingResult();
                    }
                }
                // This check runs even for a superseded hit, so a late shortage reply still fires
                // the event.
                if (error instanceof ApiException) {
                    if (ResponseCode.DIAMOND_INSUFFICIENT.equals(((ApiException) error).getCode())) {
                        gemShortageEvent.call();
                    }
                }
            }
        }));
    }

    public void loadPrizePool() {
        register(ChatRoomApi.getHitEggPrizePool().subscribeWith(new ApiSubscriber<List<ChatRoomHitEggPrizePoolModel>>() {

            @Override
            public void onSuccess(List<ChatRoomHitEggPrizePoolModel> chatRoomHitEggPrizePoolModels) {
                prizePoolLiveData.setValue(chatRoomHitEggPrizePoolModels);
            }
        }));
    }
}
