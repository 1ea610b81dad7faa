/*
 * Declares the HTTP endpoints the chat room module calls, as a Retrofit service interface whose
 * implementation Retrofit generates at runtime. Each method sends one POST to a path resolved
 * against the base URL of the Retrofit instance that creates it, carrying a request body the
 * caller has already built. Each result comes back as a Flowable of ResponseResult: the request
 * runs once a subscriber attaches, and the decoded wrapper or an error flows to it. The interface
 * holds no state and enforces no call order of its own.
 */
package cn.fenlador.chatroom.api;

import cn.fenlador.baselib.data.entity.BaseListBean;
import cn.fenlador.baselib.net.ResponseResult;
import cn.fenlador.chatroom.entity.AudioChatRoomMember;
import cn.fenlador.chatroom.entity.BlackUserModel;
import cn.fenlador.chatroom.entity.ChatRoomActivityModel;
import cn.fenlador.chatroom.entity.ChatRoomAdminModel;
import cn.fenlador.chatroom.entity.ChatRoomBuyEmojiResultModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateModel;
import cn.fenlador.chatroom.entity.ChatRoomCreateTabModel;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggPrizePoolModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggRecordModel;
import cn.fenlador.chatroom.entity.ChatRoomHitEggResultModel;
import cn.fenlador.chatroom.entity.ChatRoomHostModel;
import cn.fenlador.chatroom.entity.ChatRoomInfoModel;
import cn.fenlador.chatroom.entity.ChatRoomNoticeModel;
import cn.fenlador.chatroom.entity.ChatRoomPaidEmojiModel;
import cn.fenlador.chatroom.entity.ChatRoomRankModel;
import cn.fenlador.chatroom.entity.ChatRoomRewardResult;
import cn.fenlador.chatroom.entity.ChatRoomRoundCharmModel;
import cn.fenlador.chatroom.entity.ChatRoomSearchUserResultModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatConfigModel;
import cn.fenlador.chatroom.entity.ChatRoomSeatInfo;
import cn.fenlador.chatroom.entity.ChatroomUserCardModel;
import cn.fenlador.chatroom.entity.DispatchOrderDataModel;
import cn.fenlador.chatroom.entity.DispatchOrderDetailModel;
import cn.fenlador.chatroom.entity.DispatchOrderSkillModel;
import cn.fenlador.chatroom.entity.FriendShipRule;
import cn.fenlador.chatroom.entity.GuardRankList;
import cn.fenlador.chatroom.entity.OnlineGuard;
import cn.fenlador.chatroom.entity.RedEnvelope;
import cn.fenlador.chatroom.entity.RedEnvelopeConfigResult;
import cn.fenlador.chatroom.entity.RockSkewerModel;
import cn.fenlador.chatroom.entity.RoomBackgroundImage;
import cn.fenlador.chatroom.entity.RoomState;
import cn.fenlador.chatroom.entity.SendRedEnvelopeHistoryItem;
import cn.fenlador.chatroom.entity.SendRedEnvelopeResult;
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeDetail;
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeHistoryItem;
import cn.fenlador.chatroom.entity.SnatchRedEnvelopeResult;
import cn.fenlador.chatroom.entity.SpecificGuardList;
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatRoomApiService {

    // 进入聊天室
    @POST("api/chatroom/enterChatroom")
    Flowable<ResponseResult<ChatRoomCreateModel>> enterChatRoom(@Body RequestBody body);

    //进入聊天室信息
    @POST("api/chatroom/getChatroomSeatAndQueueInfo")
    Flowable<ResponseResult<ChatRoomInfoModel>> getChatroomSeatAndQueueInfo(@Body RequestBody body);

    // 退出聊天室
    @POST("api/chatroom/leaveChatroom")
    Flowable<ResponseResult<Boolean>> leaveChatRoom(@Body RequestBody body);

    // 查找用户
    @POST("api/user/searchUserAndChatroom")
    Flowable<ResponseResult<ChatRoomSearchUserResultModel>> searchUser(@Body RequestBody body);

    // 获取聊天室头部
    @POST("api/chatroom/getChatroomCharmTopList")
    Flowable<ResponseResult<List<ChatRoomRankModel>>> getChatroomCharmTopList(@Body RequestBody body);

    /**
     * Same element type and body style as the charm list above; only the path differs, so one list
     * consumer can take either result.
     */
    @POST("api/chatroom/getChatroomConsumeTopList")
    Flowable<ResponseResult<List<ChatRoomRankModel>>> getChatroomConsumeTopList(@Body RequestBody body);

    // 获取麦下列表
    @POST("api/chatroom/getChatroomRobots")
    Flowable<ResponseResult<List<AudioChatRoomMember>>> getChatroomRobots(@Body RequestBody body);

    // 踢人上麦下麦
    @POST("api/chatroom/sendChatroomCommand")
    Flowable<ResponseResult<Boolean>> sendChatroomCommand(@Body RequestBody body);

    // 加黑踢出
    @POST("api/user/getChatroomUserCard")
    Flowable<ResponseResult<ChatroomUserCardModel>> getChatroomUserCard(@Body RequestBody body);

    /**
     * Success arrives as a Boolean payload inside the wrapper, while transport or HTTP failures
     * arrive as Flowable errors instead.
     */
    @POST("api/chatroom/setChatroomBlackUser")
    Flowable<ResponseResult<Boolean>> setChatroomBlackUser(@Body RequestBody body);

    /**
     * A separate path from the block call above, so blocking and removing a user are two distinct
     * requests.
     */
    @POST("api/chatroom/kickOutUser")
    Flowable<ResponseResult<Boolean>> kickOutUser(@Body RequestBody body);

    // 编辑房间信息
    @POST("api/chatroom/updateChatroomInfo")
    Flowable<ResponseResult<Boolean>> updateChatroomInfo(@Body RequestBody body);

    // 获取标签
    @POST("api/chatroom/getChatroomTabs")
    Flowable<ResponseResult<List<ChatRoomCreateTabModel>>> getChatroomTabs(@Body RequestBody body);

    // 设置房间密码
    @POST("api/chatroom/setChatroomPwd")
    Flowable<ResponseResult<Boolean>> setChatroomPwd(@Body RequestBody body);

    // 关闭房间
    @POST("api/chatroom/closeChatroom")
    Flowable<ResponseResult<Boolean>> closeChatRoom(@Body RequestBody body);

    /**
     * Unlike most setters here, the payload is a String rather than a Boolean, so it is not a
     * success flag.
     */
    @POST("api/chatroom/clearChatroomCharm")
    Flowable<ResponseResult<String>> clearChatroomCharm(@Body RequestBody body);

    /**
     * Returns one notice model, not a list.
     */
    @POST("api/chatroom/getChatroomAnnouncement")
    Flowable<ResponseResult<ChatRoomNoticeModel>> getChatroomAnnouncement(@Body RequestBody body);

    /**
     * The whole list comes back in one plain List, with no BaseListBean wrapper like the red
     * envelope history calls use.
     */
    @POST("api/chatroom/getChatroomBlackUserList")
    Flowable<ResponseResult<List<BlackUserModel>>> getChatroomBlackUserList(@Body RequestBody body);

    /**
     * Boolean result like setChatroomBlackUser, but posted to its own path.
     */
    @POST("api/chatroom/cancelChatroomBlackUser")
    Flowable<ResponseResult<Boolean>> cancelChatroomBlackUser(@Body RequestBody body);

    /**
     * Reasons come back as plain strings, not model objects.
     */
    @POST("api/chatroom/getChatroomBlackReasonList")
    Flowable<ResponseResult<List<String>>> getChatroomBlackReasonList(@Body RequestBody body);

    // 获取管理员列表
    @POST("api/chatroom/getChatroomAdminUserList")
    Flowable<ResponseResult<List<ChatRoomAdminModel>>> getChatroomAdminUserList(@Body RequestBody body);

    // 设置管理员
    @POST("api/chatroom/setChatroomAdminUser")
    Flowable<ResponseResult<Boolean>> setChatroomAdminUser(@Body RequestBody body);

    // 加关注和取消关注
    @POST("api/relation/followUser")
    Flowable<ResponseResult<Boolean>> followUser(@Body RequestBody body);

    /**
     * A separate path from followUser, so following and unfollowing are different requests rather
     * than one endpoint.
     */
    @POST("api/relation/unFollowUser")
    Flowable<ResponseResult<Boolean>> unFollowUser(@Body RequestBody body);

    // 收藏房间
    @POST("api/chatroom/collectChatroom")
    Flowable<ResponseResult<Boolean>> collectChatRoom(@Body RequestBody body);

    // 获取表情列表
    @POST("api/chatroom/getChatroomEmojiList")
    Flowable<ResponseResult<List<ChatRoomEmojiModel>>> getChatroomEmojiList(@Body RequestBody body);

    /**
     * Paid emoji use their own model type, distinct from the ChatRoomEmojiModel list returned just
     * above.
     */
    @POST("api/chatroom/getChatroomUserPaidEmojiList")
    Flowable<ResponseResult<List<ChatRoomPaidEmojiModel>>> getChatroomUserPaidEmojiList(@Body RequestBody body);

    /**
     * Sits under the api/trade prefix rather than api/chatroom and returns a dedicated result
     * model instead of a Boolean.
     */
    @POST("api/trade/buyChatroomEmoji")
    Flowable<ResponseResult<ChatRoomBuyEmojiResultModel>> buyChatroomEmoji(@Body RequestBody body);

    /**
     * The payload is a bare String that the caller must interpret.
     */
    @POST("api/chatroom/useHaveRandResultEmoji")
    Flowable<ResponseResult<String>> useHaveRandResultEmoji(@Body RequestBody body);

    // 获取活动
    @POST("api/chatroom/getChatroomActivity")
    Flowable<ResponseResult<List<ChatRoomActivityModel>>> getChatroomActivity(@Body RequestBody body);

    /**
     * Trade path like buyChatroomEmoji, but the result is only a String.
     */
    @POST("api/trade/presentActivityGiftFromChatRoom")
    Flowable<ResponseResult<String>> presentActivityGiftFromChatRoom(@Body RequestBody body);

    //敲金蛋
    @POST("api/lucky/hitEgg")
    Flowable<ResponseResult<ChatRoomHitEggResultModel>> hitEgg(@Body RequestBody body);

    /**
     * Uses the api/lucky prefix shared with hitEgg and getMyHitEggPrizeList.
     */
    @POST("api/lucky/getHitEggPrizePool")
    Flowable<ResponseResult<List<ChatRoomHitEggPrizePoolModel>>> getHitEggPrizePool(@Body RequestBody body);

    /**
     * Returns record models, a different type from the prize pool entries above.
     */
    @POST("api/lucky/getMyHitEggPrizeList")
    Flowable<ResponseResult<List<ChatRoomHitEggRecordModel>>> getMyHitEggPrizeList(@Body RequestBody body);

    /**
     * Status is returned as a String rather than a model or Boolean.
     */
    @POST("api/chatroom/checkChatRoomStatus")
    Flowable<ResponseResult<String>> checkChatRoomStatus(@Body RequestBody body);

    /**
     * A single model, unlike the list-shaped rank calls.
     */
    @POST("api/chatroom/getChatroomCurrentRoundCharm")
    Flowable<ResponseResult<ChatRoomRoundCharmModel>> getChatroomCurrentRoundCharm(@Body RequestBody body);

    /**
     * Host list with its own ChatRoomHostModel type, next to the admin list call and its separate
     * model.
     */
    @POST("api/chatroom/getChatroomHostUserList")
    Flowable<ResponseResult<List<ChatRoomHostModel>>> getChatroomHostUserList(@Body RequestBody body);

    /**
     * Posts to the same path as removeChatroomHostUser below.
     */
    @POST("api/chatroom/setChatroomHostUser")
    Flowable<ResponseResult<Boolean>> setChatroomHostUser(@Body RequestBody body);

    /**
     * The path is identical to setChatroomHostUser, so the two requests can differ only in what
     * the caller builds into the body; the method name itself is never sent.
     */
    @POST("api/chatroom/setChatroomHostUser")
    Flowable<ResponseResult<Boolean>> removeChatroomHostUser(@Body RequestBody body);

    /**
     * Returns the same ChatRoomCreateModel type as enterChatRoom, so both results can go through
     * the same handling.
     */
    @POST("api/chatroom/openChatroom")
    Flowable<ResponseResult<ChatRoomCreateModel>> openChatroom(@Body RequestBody body);

    // 巨星房秒退
    @POST("api/chatroom/radio/exitUserGuard")
    Flowable<ResponseResult<Boolean>> exitUserGuard(@Body RequestBody body);

    /**
     * Items share ChatRoomGiftModel with getGiftList, though this path sits under api/account.
     */
    @POST("api/account/getMyGiftBoxItemList")
    Flowable<ResponseResult<List<ChatRoomGiftModel>>> getMyGiftBoxItemList(@Body RequestBody body);

    // 巨星房在线用人
    @POST("api/chatroom/radio/getChatroomOnlineGuardList")
    public Flowable<ResponseResult<Map<String, OnlineGuard>>> getChatroomOnlineGuardList(@Body RequestBody body);

    /**
     * The online list above is a Map keyed by String, while seats come back as a List of
     * ChatRoomSeatInfo.
     */
    @POST("api/chatroom/radio/getUserGuardSeat")
    Flowable<ResponseResult<List<ChatRoomSeatInfo>>> getUserGuardSeat(@Body RequestBody body);

    /**
     * The method says Rank while the path says getHostGuardList; only the path reaches the server.
     */
    @POST("api/chatroom/radio/getHostGuardList")
    Flowable<ResponseResult<GuardRankList>> getHostGuardRankList(@Body RequestBody body);

    /**
     * Returns a SpecificGuardList object rather than a bare List.
     */
    @POST("api/chatroom/radio/getHostSpecificGuardList")
    Flowable<ResponseResult<SpecificGuardList>> getHostSpecificGuardList(@Body RequestBody body);

    /**
     * Sits directly under api/chatroom, outside the radio sub-path used by the other guard calls
     * near it.
     */
    @POST("api/chatroom/chatroomBuyGuardSeat")
    Flowable<ResponseResult<Boolean>> chatroomBuyGuardSeat(@Body RequestBody body);

    @POST("api/chatroom/getChatroomGuardConfig")
    Flowable<ResponseResult<List<ChatRoomSeatConfigModel>>> getChatroomGuardConfig(@Body RequestBody body);

    /**
     * Same ChatRoomRankModel list shape as the charm and consume top lists.
     */
    @POST("api/chatroom/getRoomWeeklyConsumeTopUsers")
    Flowable<ResponseResult<List<ChatRoomRankModel>>> getRoomWeeklyConsumeTopUsers(@Body RequestBody body);

    /**
     * Result is a RoomState model rather than a Boolean.
     */
    @POST("api/chatroom/checkUserEnterChatroomAcl")
    Flowable<ResponseResult<RoomState>> checkUserEnterChatRoomAcl(@Body RequestBody body);

    /**
     * The rockSkewer group: this status check and rockSkewer both return RockSkewerModel, while
     * publish and discard return only a Boolean.
     */
    @POST("api/chatroom/rockSkewerCheckStatus")
    Flowable<ResponseResult<RockSkewerModel>> rockSkewerCheckStatus(@Body RequestBody body);

    @POST("api/chatroom/rockSkewerPublish")
    Flowable<ResponseResult<Boolean>> publishSkewer(@Body RequestBody body);

    @POST("api/chatroom/rockSkewerDiscard")
    Flowable<ResponseResult<Boolean>> discardSkewer(@Body RequestBody body);

    /**
     * Returns the same model type as rockSkewerCheckStatus.
     */
    @POST("api/chatroom/rockSkewer")
    Flowable<ResponseResult<RockSkewerModel>> rockSkewer(@Body RequestBody body);

    /**
     * Path under api/data; same ChatRoomGiftModel list type as the gift box call.
     */
    @POST("api/data/getGiftList")
    Flowable<ResponseResult<List<ChatRoomGiftModel>>> getGiftList(@Body RequestBody body);

    /**
     * Returns ChatRoomRewardResult, while presentActivityGiftFromChatRoom returns only a String.
     */
    @POST("api/trade/presentGiftFromChatRoom")
    Flowable<ResponseResult<ChatRoomRewardResult>> presentGiftFromChatRoom(@Body RequestBody body);

    @POST("api/chatroom/getRoomBackgroundImg")
    Flowable<ResponseResult<List<RoomBackgroundImage>>> getRoomBackgroundImg(@Body RequestBody body);

    /**
     * Boolean setter paired with the image list getter above.
     */
    @POST("api/chatroom/setRoomBackgroundImg")
    Flowable<ResponseResult<Boolean>> setRoomBackgroundImg(@Body RequestBody body);

    /**
     * Dispatch order detail and month data use the api/skill prefix and each return a single
     * model.
     */
    @POST("api/skill/getChatroomDispatchOrderDetail")
    Flowable<ResponseResult<DispatchOrderDetailModel>> getChatroomDispatchOrderDetail(@Body RequestBody body);

    @POST("api/skill/getChatroomMonthDispatchOrderData")
    Flowable<ResponseResult<DispatchOrderDataModel>> getChatroomMonthDispatchOrderData(@Body RequestBody body);

    /**
     * Red envelope calls use the api/red/envelope prefix; their list results are wrapped in
     * BaseListBean instead of a bare List.
     */
    @POST("api/red/envelope/list/available")
    Flowable<ResponseResult<BaseListBean<RedEnvelope>>> getRedEnvelopeList(@Body RequestBody body);

    /**
     * Returns a dedicated result model rather than a Boolean.
     */
    @POST("api/red/envelope/knock")
    Flowable<ResponseResult<SnatchRedEnvelopeResult>> snatchRedEnvelope(@Body RequestBody body);

    /**
     * Snatch history and send history below use separate paths and separate item types inside the
     * same BaseListBean wrapper.
     */
    @POST("api/red/envelope/history/knock")
    Flowable<ResponseResult<BaseListBean<SnatchRedEnvelopeHistoryItem>>> getSnatchRedEnvelopeHistory(@Body RequestBody body);

    @POST("api/red/envelope/history/handOut")
    Flowable<ResponseResult<BaseListBean<SendRedEnvelopeHistoryItem>>> getSendRedEnvelopeHistory(@Body RequestBody body);

    /**
     * A single detail model, not a list.
     */
    @POST("api/red/envelope/detail")
    Flowable<ResponseResult<SnatchRedEnvelopeDetail>> getSnatchRedEnvelopeDetail(@Body RequestBody body);

    /**
     * Returns SendRedEnvelopeResult.
     */
    @POST("api/red/envelope/handOut")
    Flowable<ResponseResult<SendRedEnvelopeResult>> handOutEnvelope(@Body RequestBody body);

    /**
     * Returns one FriendShipRule model.
     */
    @POST("api/chatroom/getFriendShipRoomRule")
    Flowable<ResponseResult<FriendShipRule>> getFriendShipRoomRule(@Body RequestBody body);

    // 点单上麦
    @POST("api/skill/getDispatchOrderSkillList")
    Flowable<ResponseResult<List<DispatchOrderSkillModel>>> getDispatchOrderSkillList(@Body RequestBody body);

    /**
     * dispatchOrder, dispatchOrderFinish and dispatchOrderDiscard all return a String payload
     * rather than a Boolean.
     */
    @POST("api/skill/dispatchOrder")
    Flowable<ResponseResult<String>> dispatchOrder(@Body RequestBody body);

    /**
     * Same String result shape as dispatchOrder above.
     */
    @POST("api/skill/dispatchOrderFinish")
    Flowable<ResponseResult<String>> dispatchOrderFinish(@Body RequestBody body);

    // 取消点单下麦
    @POST("api/skill/dispatchOrderDiscard")
    Flowable<ResponseResult<String>> dispatchOrderDiscard(@Body RequestBody body);

    /**
     * Red envelope configuration sits apart from the other envelope calls in this interface but
     * uses the same api/red/envelope prefix.
     */
    @POST("api/red/envelope/getConfig")
    Flowable<ResponseResult<RedEnvelopeConfigResult>> getEnvelopeConfig(@Body RequestBody body);
}
