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

import io.reactivex.j;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface. Every call is a POST whose whole payload
 * is the RequestBody the caller builds, so field names and encoding are decided by each caller,
 * not here. The paths have no leading slash, so they resolve under the base URL's path. Adding a
 * slash would resolve them from the host root instead.
 */
public interface ChatRoomApiService {

    // 进入聊天室
    @POST("api/chatroom/enterChatroom")
    j<ResponseResult<ChatRoomCreateModel>> enterChatRoom(@Body RequestBody body);

    //进入聊天室信息
    @POST("api/chatroom/getChatroomSeatAndQueueInfo")
    j<ResponseResult<ChatRoomInfoModel>> getChatroomSeatAndQueueInfo(@Body RequestBody body);

    // 退出聊天室
    @POST("api/chatroom/leaveChatroom")
    j<ResponseResult<Boolean>> leaveChatRoom(@Body RequestBody body);

    // 查找用户
    @POST("api/user/searchUserAndChatroom")
    j<ResponseResult<ChatRoomSearchUserResultModel>> searchUser(@Body RequestBody body);

    // 获取聊天室头部
    @POST("api/chatroom/getChatroomCharmTopList")
    j<ResponseResult<List<ChatRoomRankModel>>> getChatroomCharmTopList(@Body RequestBody body);

    /**
     * Uses the same ChatRoomRankModel element type as the charm list above and the weekly list
     * below, so one model has to fit all three ranking replies.
     */
    @POST("api/chatroom/getChatroomConsumeTopList")
    j<ResponseResult<List<ChatRoomRankModel>>> getChatroomConsumeTopList(@Body RequestBody body);

    // 获取麦下列表
    @POST("api/chatroom/getChatroomRobots")
    j<ResponseResult<List<AudioChatRoomMember>>> getChatroomRobots(@Body RequestBody body);

    // 踢人上麦下麦
    @POST("api/chatroom/sendChatroomCommand")
    j<ResponseResult<Boolean>> sendChatroomCommand(@Body RequestBody body);

    // 加黑踢出
    @POST("api/user/getChatroomUserCard")
    j<ResponseResult<ChatroomUserCardModel>> getChatroomUserCard(@Body RequestBody body);

    @POST("api/chatroom/setChatroomBlackUser")
    j<ResponseResult<Boolean>> setChatroomBlackUser(@Body RequestBody body);

    @POST("api/chatroom/kickOutUser")
    j<ResponseResult<Boolean>> kickOutUser(@Body RequestBody body);

    // 编辑房间信息
    @POST("api/chatroom/updateChatroomInfo")
    j<ResponseResult<Boolean>> updateChatroomInfo(@Body RequestBody body);

    // 获取标签
    @POST("api/chatroom/getChatroomTabs")
    j<ResponseResult<List<ChatRoomCreateTabModel>>> getChatroomTabs(@Body RequestBody body);

    // 设置房间密码
    @POST("api/chatroom/setChatroomPwd")
    j<ResponseResult<Boolean>> setChatroomPwd(@Body RequestBody body);

    // 关闭房间
    @POST("api/chatroom/closeChatroom")
    j<ResponseResult<Boolean>> closeChatRoom(@Body RequestBody body);

    /**
     * Returns a String, not the Boolean used by the other room-setting calls.
     */
    @POST("api/chatroom/clearChatroomCharm")
    j<ResponseResult<String>> clearChatroomCharm(@Body RequestBody body);

    @POST("api/chatroom/getChatroomAnnouncement")
    j<ResponseResult<ChatRoomNoticeModel>> getChatroomAnnouncement(@Body RequestBody body);

    @POST("api/chatroom/getChatroomBlackUserList")
    j<ResponseResult<List<BlackUserModel>>> getChatroomBlackUserList(@Body RequestBody body);

    @POST("api/chatroom/cancelChatroomBlackUser")
    j<ResponseResult<Boolean>> cancelChatroomBlackUser(@Body RequestBody body);

    @POST("api/chatroom/getChatroomBlackReasonList")
    j<ResponseResult<List<String>>> getChatroomBlackReasonList(@Body RequestBody body);

    // 获取管理员列表
    @POST("api/chatroom/getChatroomAdminUserList")
    j<ResponseResult<List<ChatRoomAdminModel>>> getChatroomAdminUserList(@Body RequestBody body);

    // 设置管理员
    @POST("api/chatroom/setChatroomAdminUser")
    j<ResponseResult<Boolean>> setChatroomAdminUser(@Body RequestBody body);

    // 加关注和取消关注
    @POST("api/relation/followUser")
    j<ResponseResult<Boolean>> followUser(@Body RequestBody body);

    /**
     * Counterpart of followUser. Both live under api/relation rather than api/chatroom.
     */
    @POST("api/relation/unFollowUser")
    j<ResponseResult<Boolean>> unFollowUser(@Body RequestBody body);

    // 收藏房间
    @POST("api/chatroom/collectChatroom")
    j<ResponseResult<Boolean>> collectChatRoom(@Body RequestBody body);

    // 获取表情列表
    @POST("api/chatroom/getChatroomEmojiList")
    j<ResponseResult<List<ChatRoomEmojiModel>>> getChatroomEmojiList(@Body RequestBody body);

    @POST("api/chatroom/getChatroomUserPaidEmojiList")
    j<ResponseResult<List<ChatRoomPaidEmojiModel>>> getChatroomUserPaidEmojiList(@Body RequestBody body);

    /**
     * The purchase goes through api/trade, like gift presenting, while the emoji lists come from
     * api/chatroom.
     */
    @POST("api/trade/buyChatroomEmoji")
    j<ResponseResult<ChatRoomBuyEmojiResultModel>> buyChatroomEmoji(@Body RequestBody body);

    /**
     * Returns a String rather than an emoji model.
     */
    @POST("api/chatroom/useHaveRandResultEmoji")
    j<ResponseResult<String>> useHaveRandResultEmoji(@Body RequestBody body);

    // 获取活动
    @POST("api/chatroom/getChatroomActivity")
    j<ResponseResult<List<ChatRoomActivityModel>>> getChatroomActivity(@Body RequestBody body);

    @POST("api/trade/presentActivityGiftFromChatRoom")
    j<ResponseResult<String>> presentActivityGiftFromChatRoom(@Body RequestBody body);

    //敲金蛋
    @POST("api/lucky/hitEgg")
    j<ResponseResult<ChatRoomHitEggResultModel>> hitEgg(@Body RequestBody body);

    /**
     * The prize pool and the user's own records use separate model types from the hitEgg result.
     */
    @POST("api/lucky/getHitEggPrizePool")
    j<ResponseResult<List<ChatRoomHitEggPrizePoolModel>>> getHitEggPrizePool(@Body RequestBody body);

    @POST("api/lucky/getMyHitEggPrizeList")
    j<ResponseResult<List<ChatRoomHitEggRecordModel>>> getMyHitEggPrizeList(@Body RequestBody body);

    /**
     * Status comes back as a String, while checkUserEnterChatRoomAcl returns a RoomState.
     */
    @POST("api/chatroom/checkChatRoomStatus")
    j<ResponseResult<String>> checkChatRoomStatus(@Body RequestBody body);

    @POST("api/chatroom/getChatroomCurrentRoundCharm")
    j<ResponseResult<ChatRoomRoundCharmModel>> getChatroomCurrentRoundCharm(@Body RequestBody body);

    @POST("api/chatroom/getChatroomHostUserList")
    j<ResponseResult<List<ChatRoomHostModel>>> getChatroomHostUserList(@Body RequestBody body);

    @POST("api/chatroom/setChatroomHostUser")
    j<ResponseResult<Boolean>> setChatroomHostUser(@Body RequestBody body);

    /**
     * Posts to the same path as setChatroomHostUser, so the server can tell adding a host from
     * removing one only by what the caller puts in the body. Both calls also return the same
     * Boolean result.
     */
    @POST("api/chatroom/setChatroomHostUser")
    j<ResponseResult<Boolean>> removeChatroomHostUser(@Body RequestBody body);

    /**
     * Returns the same ChatRoomCreateModel as enterChatRoom, so one model must hold both replies.
     */
    @POST("api/chatroom/openChatroom")
    j<ResponseResult<ChatRoomCreateModel>> openChatroom(@Body RequestBody body);

    // 巨星房秒退
    @POST("api/chatroom/radio/exitUserGuard")
    j<ResponseResult<Boolean>> exitUserGuard(@Body RequestBody body);

    @POST("api/account/getMyGiftBoxItemList")
    j<ResponseResult<List<ChatRoomGiftModel>>> getMyGiftBoxItemList(@Body RequestBody body);

    // 巨星房在线用人
    @POST("api/chatroom/radio/getChatroomOnlineGuardList")
    public j<ResponseResult<Map<String, OnlineGuard>>> getChatroomOnlineGuardList(@Body RequestBody body);

    /**
     * This call and the guard rank calls below sit under api/chatroom/radio, with exitUserGuard
     * and the online guard list.
     */
    @POST("api/chatroom/radio/getUserGuardSeat")
    j<ResponseResult<List<ChatRoomSeatInfo>>> getUserGuardSeat(@Body RequestBody body);

    @POST("api/chatroom/radio/getHostGuardList")
    j<ResponseResult<GuardRankList>> getHostGuardRankList(@Body RequestBody body);

    @POST("api/chatroom/radio/getHostSpecificGuardList")
    j<ResponseResult<SpecificGuardList>> getHostSpecificGuardList(@Body RequestBody body);

    /**
     * Buying a guard seat returns only a Boolean. The seat options come from
     * getChatroomGuardConfig.
     */
    @POST("api/chatroom/chatroomBuyGuardSeat")
    j<ResponseResult<Boolean>> chatroomBuyGuardSeat(@Body RequestBody body);

    @POST("api/chatroom/getChatroomGuardConfig")
    j<ResponseResult<List<ChatRoomSeatConfigModel>>> getChatroomGuardConfig(@Body RequestBody body);

    @POST("api/chatroom/getRoomWeeklyConsumeTopUsers")
    j<ResponseResult<List<ChatRoomRankModel>>> getRoomWeeklyConsumeTopUsers(@Body RequestBody body);

    @POST("api/chatroom/checkUserEnterChatroomAcl")
    j<ResponseResult<RoomState>> checkUserEnterChatRoomAcl(@Body RequestBody body);

    /**
     * The status check and rockSkewer return the same RockSkewerModel, while publishing and
     * discarding return only a Boolean.
     */
    @POST("api/chatroom/rockSkewerCheckStatus")
    j<ResponseResult<RockSkewerModel>> rockSkewerCheckStatus(@Body RequestBody body);

    @POST("api/chatroom/rockSkewerPublish")
    j<ResponseResult<Boolean>> publishSkewer(@Body RequestBody body);

    @POST("api/chatroom/rockSkewerDiscard")
    j<ResponseResult<Boolean>> discardSkewer(@Body RequestBody body);

    @POST("api/chatroom/rockSkewer")
    j<ResponseResult<RockSkewerModel>> rockSkewer(@Body RequestBody body);

    @POST("api/data/getGiftList")
    j<ResponseResult<List<ChatRoomGiftModel>>> getGiftList(@Body RequestBody body);

    @POST("api/trade/presentGiftFromChatRoom")
    j<ResponseResult<ChatRoomRewardResult>> presentGiftFromChatRoom(@Body RequestBody body);

    @POST("api/chatroom/getRoomBackgroundImg")
    j<ResponseResult<List<RoomBackgroundImage>>> getRoomBackgroundImg(@Body RequestBody body);

    @POST("api/chatroom/setRoomBackgroundImg")
    j<ResponseResult<Boolean>> setRoomBackgroundImg(@Body RequestBody body);

    @POST("api/skill/getChatroomDispatchOrderDetail")
    j<ResponseResult<DispatchOrderDetailModel>> getChatroomDispatchOrderDetail(@Body RequestBody body);

    @POST("api/skill/getChatroomMonthDispatchOrderData")
    j<ResponseResult<DispatchOrderDataModel>> getChatroomMonthDispatchOrderData(@Body RequestBody body);

    /**
     * This call and the two history calls below return BaseListBean wrappers instead of bare
     * lists, unlike the other list calls in this interface.
     */
    @POST("api/red/envelope/list/available")
    j<ResponseResult<BaseListBean<RedEnvelope>>> getRedEnvelopeList(@Body RequestBody body);

    @POST("api/red/envelope/knock")
    j<ResponseResult<SnatchRedEnvelopeResult>> snatchRedEnvelope(@Body RequestBody body);

    @POST("api/red/envelope/history/knock")
    j<ResponseResult<BaseListBean<SnatchRedEnvelopeHistoryItem>>> getSnatchRedEnvelopeHistory(@Body RequestBody body);

    @POST("api/red/envelope/history/handOut")
    j<ResponseResult<BaseListBean<SendRedEnvelopeHistoryItem>>> getSendRedEnvelopeHistory(@Body RequestBody body);

    @POST("api/red/envelope/detail")
    j<ResponseResult<SnatchRedEnvelopeDetail>> getSnatchRedEnvelopeDetail(@Body RequestBody body);

    @POST("api/red/envelope/handOut")
    j<ResponseResult<SendRedEnvelopeResult>> handOutEnvelope(@Body RequestBody body);

    @POST("api/chatroom/getFriendShipRoomRule")
    j<ResponseResult<FriendShipRule>> getFriendShipRoomRule(@Body RequestBody body);

    // 点单上麦
    @POST("api/skill/getDispatchOrderSkillList")
    j<ResponseResult<List<DispatchOrderSkillModel>>> getDispatchOrderSkillList(@Body RequestBody body);

    /**
     * Dispatching, finishing and discarding an order all return a String, not a Boolean.
     */
    @POST("api/skill/dispatchOrder")
    j<ResponseResult<String>> dispatchOrder(@Body RequestBody body);

    @POST("api/skill/dispatchOrderFinish")
    j<ResponseResult<String>> dispatchOrderFinish(@Body RequestBody body);

    // 取消点单下麦
    @POST("api/skill/dispatchOrderDiscard")
    j<ResponseResult<String>> dispatchOrderDiscard(@Body RequestBody body);

    @POST("api/red/envelope/getConfig")
    j<ResponseResult<RedEnvelopeConfigResult>> getEnvelopeConfig(@Body RequestBody body);
}
