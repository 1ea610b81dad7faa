/*
 * Static wrappers for the chat-room HTTP endpoints, used for blacklists, charm and consumption
 * ranks, dispatch orders, entering and managing rooms, red envelopes, gifts, emojis, egg draws,
 * guard seats and the skewer feature. Each method builds a request body with the RequestParam
 * builder, gets the ChatRoomApiService from the ApiServiceManager singleton, calls the endpoint of
 * the same name, maps the reply through a ResponseFunc typed to the declared result, and composes
 * RxSchedulers.toMain(). The class holds no state, so calls do not depend on each other and can be
 * made in any order. Most parameters are strings sent as given. Both gift-sending methods return
 * null rather than a Flowable when there are no receivers, so callers must check for null before
 * subscribing.
 */
package cn.fenlador.chatroom.api;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.BaseListBean;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.JsonUtil;
import com.fenlador.cache.util.MD5Util;
import cn.fenlador.baselib.utils.RxSchedulers;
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
import cn.fenlador.chatroom.util.ChatRoomUtils;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields and only static methods. The parameter keys are copied exactly, including their
 * mixed casing ("ChatroomId" in most calls, "ChatRoomId" in the background, red-envelope and guard
 * calls, and lowercase "enterType" and "giftType"). Renaming a key changes the request body the
 * endpoint receives.
 */
public class ChatRoomApi {

    /**
     * 黑名单房间--用户取消拉黑
     */
    public static Flowable<Boolean> cancelChatroomBlackUser(String chatroomId, String userId) {
        // Uses the same three keys as setChatroomBlackUser, but Reason is always the empty string,
        // so unblocking never carries a reason.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .cancelChatroomBlackUser(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("UserId", userId).putParam("Reason", "")
                    .build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 黑名单房间--获取拉黑原因列表
     *
     * @param templateId 模版ID
     */
    public static Flowable<List<String>> getChatroomBlackReasonList(String templateId) {
        // Sends only TemplateId. The returned list of strings is the set of reasons a caller can
        // later pass to setChatroomBlackUser.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomBlackReasonList(RequestParam.paramBuilder().putParam("TemplateId", templateId).build().getRequestBody())
            .map(new ResponseFunc<List<String>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 黑名单房间--获取黑名单列表
     */
    public static Flowable<List<BlackUserModel>> getChatroomBlackUserList(String chatroomId) {
        // Sends only ChatroomId. The list maps to BlackUserModel entries through ResponseFunc.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomBlackUserList(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<List<BlackUserModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 黑名单房间--用户拉黑
     */
    public static Flowable<Boolean> setChatroomBlackUser(String chatroomId, String userId, String reason) {
        // Reason is forwarded unchanged. A value taken from getChatroomBlackReasonList fits here,
        // but any string, null included, is passed on.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .setChatroomBlackUser(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("UserId", userId).putParam("Reason", reason)
                    .build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 魅力房间--清空魅力
     *
     * @param targetUserId 目标用户Id，为空时 ActionType 传 1，否则传 2
     */
    public static Flowable<String> clearChatroomCharm(String chatroomId, String targetUserId) {
        // TextUtils.isEmpty treats both null and "" as empty. For example, targetUserId null gives
        // ActionType "1" (clear the whole room), and targetUserId "123" gives ActionType "2"
        // (clear that user). TargetUserId is put into the body in both cases, even when empty.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .clearChatroomCharm(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("ActionType", TextUtils.isEmpty(targetUserId) ? "1" : "2")
                    .putParam("TargetUserId", targetUserId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 魅力房间-魅力榜
     *
     * @param rankType 榜单类型
     */
    public static Flowable<List<ChatRoomRankModel>> getChatroomCharmTopList(String chatroomId, String rankType) {
        // rankType is forwarded as RankType with no checking. The same ChatRoomRankModel list type
        // is also returned by the consume and weekly-consume rank calls.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomCharmTopList(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("RankType", rankType).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomRankModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 魅力房间-当前场魅力
     */
    public static Flowable<ChatRoomRoundCharmModel> getChatroomCurrentRoundCharm(String chatroomId) {
        // Returns one ChatRoomRoundCharmModel for the room rather than a list, and sends only
        // ChatroomId.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomCurrentRoundCharm(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<ChatRoomRoundCharmModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 获取房间消费榜
     *
     * @param rankType 榜单类型
     */
    public static Flowable<List<ChatRoomRankModel>> getChatroomConsumeTopList(String chatroomId, String rankType) {
        // Has the same request shape as getChatroomCharmTopList (ChatroomId plus RankType) but
        // calls a different endpoint, so the two rank lists can use the same rankType values and
        // still be separate queries.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomConsumeTopList(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("RankType", rankType).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomRankModel>>()).compose(RxSchedulers.toMain());
    }

    /**
     * 报单室--查询报单信息
     */
    public static Flowable<DispatchOrderDetailModel> getChatroomDispatchOrderDetail(String chatroomId) {
        // Reads the dispatch-order state for the room. dispatchOrderDiscard and
        // dispatchOrderFinish both need a DispatchOrderId, which callers would take from a result
        // like this one.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomDispatchOrderDetail(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<DispatchOrderDetailModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 报单室--获取本月报单数据
     */
    public static Flowable<DispatchOrderDataModel> getChatroomMonthDispatchOrderData(String chatroomId) {
        // Sends only ChatroomId. The month is not a parameter, so the period covered is decided
        // entirely by the endpoint.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomMonthDispatchOrderData(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<DispatchOrderDataModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 报单室--获取报单技能列表
     */
    public static Flowable<List<DispatchOrderSkillModel>> getDispatchOrderSkillList(String chatroomId) {
        // The skill list supplies the SkillId values that dispatchOrder expects.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getDispatchOrderSkillList(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<List<DispatchOrderSkillModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 驼铃-弃用
     */
    public static Flowable<Boolean> discardSkewer(String chatroomId) {
        // Sends only ChatroomId and is one of four skewer calls along with rockSkewerCheckStatus,
        // rockSkewer and publishSkewer, all keyed by the same room id.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .discardSkewer(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 主播发布报单
     *
     * @param chatroomId 指定房间ID
     */
    public static Flowable<String> dispatchOrder(String chatroomId, String hostUserId, String skillId, String gender, String priceRange, String customerRequirement) {
        // All six values are passed straight through as strings. Gender and PriceRange get no
        // formatting or checks here, so their format is whatever the caller supplies.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .dispatchOrder(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("HostUserId", hostUserId)
                    .putParam("SkillId", skillId)
                    .putParam("Gender", gender)
                    .putParam("PriceRange", priceRange)
                    .putParam("CustomerRequirement", customerRequirement)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 报单室--丢弃报单
     */
    public static Flowable<String> dispatchOrderDiscard(String chatroomId, String dispatchOrderId) {
        // Needs both the room id and the order id. Its request body is identical in shape to
        // dispatchOrderFinish, and only the endpoint differs.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .dispatchOrderDiscard(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("DispatchOrderId", dispatchOrderId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 报单室--完成账单
     */
    public static Flowable<String> dispatchOrderFinish(String chatroomId, String dispatchOrderId) {
        // Mirrors dispatchOrderDiscard. Passing the wrong order id affects that order, because
        // nothing here checks that it belongs to the room.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .dispatchOrderFinish(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("DispatchOrderId", dispatchOrderId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 进入房间
     *
     * @param chatroomId 房间Id
     * @param enterType  进入来源，为空时不传
     */
    public static Flowable<ChatRoomCreateModel> enterChatRoom(String chatroomId, String enterType, String roomPwd) {
        // RoomPwd is sent exactly as passed and is not hashed here. setChatroomPwd hashes the
        // password with MD5 before sending, so whatever form the server compares against has to be
        // produced by the caller.
        RequestParam.Builder builder = RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("RoomPwd", roomPwd);
        // Skips the key entirely when enterType is null or empty instead of sending an empty
        // value. For example, enterType "" gives a body with only ChatroomId and RoomPwd.
        if (!TextUtils.isEmpty(enterType)) {
            // The key is lowercase "enterType", unlike the capitalised keys around it, and is sent
            // in that form.
            builder.putParam("enterType", enterType);
        }
        // Returns the same ChatRoomCreateModel type as openChatroom, so entering an existing room
        // and opening a new one produce the same kind of result.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
                .enterChatRoom(builder.build().getRequestBody())
            .map(new ResponseFunc<ChatRoomCreateModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--校验用户能否进入房间
     */
    public static Flowable<RoomState> checkUserEnterChatRoomAcl(String chatroomId) {
        // Sends only ChatroomId and returns a RoomState. It can be called before enterChatRoom to
        // learn whether entry is allowed, although nothing here enforces that order.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .checkUserEnterChatRoomAcl(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<RoomState>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 退出房间
     *
     * @param chatroomId 房间Id
     */
    public static Flowable<Boolean> leaveChatRoom(String chatroomId) {
        // Sends only ChatroomId. Nothing here tracks whether the user actually entered the room
        // first.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .leaveChatRoom(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间监听--检查房间审核状态
     */
    public static Flowable<String> checkChatRoomStatus() {
        // Sends an empty parameter set, so the status checked depends only on whatever the request
        // layer adds, not on any room id.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .checkChatRoomStatus(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--设置或取消管理员
     *
     * @param chatroomId 房间ID
     * @param userId     被设置用户ID
     * @param type       操作类型
     */
    public static Flowable<Boolean> setChatroomAdminUser(String chatroomId, String userId, String type) {
        // The caller's type goes through unchanged as ActionType. The same call either grants or
        // revokes admin rights, depending on that value.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .setChatroomAdminUser(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("UserId", userId)
                    .putParam("ActionType", type)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--获取管理员列表
     *
     * @param chatroomId 房间ID
     */
    public static Flowable<List<ChatRoomAdminModel>> getChatroomAdminUserList(String chatroomId) {
        // Sends only ChatroomId. The list maps to ChatRoomAdminModel entries.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomAdminUserList(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<List<ChatRoomAdminModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--获取房间公告
     *
     * @param chatroomId 房间ID
     */
    public static Flowable<ChatRoomNoticeModel> getChatroomAnnouncement(String chatroomId) {
        // Reads the announcement. It is written through updateChatroomInfo's Announcement key, not
        // by a dedicated setter.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomAnnouncement(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<ChatRoomNoticeModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--解散房间
     *
     * @param chatroomId 房间ID
     */
    public static Flowable<Boolean> closeChatRoom(String chatroomId) {
        // Sends only ChatroomId and returns a Boolean result mapped by ResponseFunc.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .closeChatRoom(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--收藏房间
     *
     * @param chatroomId 房间ID
     */
    public static Flowable<Boolean> collectChatRoom(String chatroomId) {
        // Hard-codes ActionType "1". unCollectChatRoom calls this same collectChatRoom endpoint
        // with ActionType "0", so one endpoint handles both directions.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .collectChatRoom(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("ActionType", "1")
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--设置主持人
     *
     * @param chatroomId 房间Id
     * @param userId     用戶Id
     */
    public static Flowable<Boolean> setChatroomHostUser(String chatroomId, String userId) {
        // Hard-codes ActionType "1". Removal goes through a separate endpoint,
        // removeChatroomHostUser, which sends ActionType "0".
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .setChatroomHostUser(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("UserId", userId).putParam("ActionType", "1")
                    .build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--去除主持人
     *
     * @param chatroomId 房间Id
     * @param userId     用戶Id
     */
    public static Flowable<Boolean> removeChatroomHostUser(String chatroomId, String userId) {
        // Sends ActionType "0" to its own endpoint rather than reusing setChatroomHostUser, unlike
        // the collect and uncollect pair.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .removeChatroomHostUser(
                RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("UserId", userId).putParam("ActionType", "0")
                    .build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--获取主持人列表
     */
    public static Flowable<List<ChatRoomHostModel>> getChatroomHostUserList(String chatroomId) {
        // Sends only ChatroomId. Entries map to ChatRoomHostModel.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomHostUserList(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<List<ChatRoomHostModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--机器人 获取机器人列表
     *
     * @param chatroomId id
     */
    public static Flowable<List<AudioChatRoomMember>> getChatroomRobots(String chatroomId) {
        // Robots come back as AudioChatRoomMember, the same type used for other room members.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomRobots(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<List<AudioChatRoomMember>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--更换房间背景
     *
     * @param backgroundId id
     * @param chatRoomId   房间id
     */
    public static Flowable<Boolean> setRoomBackgroundImg(String backgroundId, String chatRoomId) {
        // Uses the key "ChatRoomId" with a capital R. The parameter order is background id first,
        // then room id, which is the reverse of most methods here.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .setRoomBackgroundImg(
                RequestParam.paramBuilder()
                    .putParam("BackgroundId", backgroundId)
                    .putParam("ChatRoomId", chatRoomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--可用房间背景图片
     *
     * @param chatRoomId 房间id
     */
    public static Flowable<List<RoomBackgroundImage>> getRoomBackgroundImg(String chatRoomId) {
        // Also keyed "ChatRoomId". The returned RoomBackgroundImage entries supply the
        // BackgroundId that setRoomBackgroundImg needs.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getRoomBackgroundImg(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<List<RoomBackgroundImage>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--修改房间资料
     *
     * @param welcomeMessage 欢迎词
     */
    public static Flowable<Boolean> updateChatroomInfo(String chatroomId, String roomName, String announcement, String welcomeMessage, String upSeatType,
        String sendMessageTimeGap) {
        // Sends all six fields on every call. An update therefore has to supply the current values
        // of the fields it does not mean to change, because nothing here omits the unchanged ones.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .updateChatroomInfo(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("RoomName", roomName)
                    .putParam("Announcement", announcement)
                    .putParam("WelcomeMessage", welcomeMessage)
                    .putParam("UpSeatType", upSeatType)
                    .putParam("SendMessageTimeGap", sendMessageTimeGap)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间管理--开启房间
     *
     * @param roomName 房间名称
     */
    public static Flowable<ChatRoomCreateModel> openChatroom(String roomName, String tabId) {
        // Sends no room id, since the room does not exist yet. TabId would come from the
        // ChatRoomCreateTabModel list returned by getChatroomTabs.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .openChatroom(
                RequestParam.paramBuilder()
                    .putParam("RoomName", roomName)
                    .putParam("TabId", tabId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<ChatRoomCreateModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 创建房间接口--创建房间tab
     */
    public static Flowable<List<ChatRoomCreateTabModel>> getChatroomTabs() {
        // Sends no parameters. The tabs returned supply the tabId for openChatroom.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomTabs(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomCreateTabModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--获取配置
     */
    public static Flowable<RedEnvelopeConfigResult> getEnvelopeConfig() {
        // Sends no parameters. The returned config can guide the amount, count and interval values
        // passed to handOutEnvelope.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getEnvelopeConfig(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<RedEnvelopeConfigResult>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 金蛋抽奖-砸蛋
     *
     * @param hitCount 这次敲蛋的数量
     */
    public static Flowable<ChatRoomHitEggResultModel> hitEgg(String hitCount) {
        // hitCount is sent as a string with no range check. For example, "10" requests ten hits in
        // one call.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .hitEgg(
                RequestParam.paramBuilder()
                    .putParam("HitCount", hitCount)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<ChatRoomHitEggResultModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 金蛋抽奖-获取奖池列表
     */
    public static Flowable<List<ChatRoomHitEggPrizePoolModel>> getHitEggPrizePool() {
        // Sends no parameters and returns the prize-pool list.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getHitEggPrizePool(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomHitEggPrizePoolModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 活动-获取活动列表
     *
     * @param chatroomId 房间ID
     */
    public static Flowable<List<ChatRoomActivityModel>> getChatroomActivity(String chatroomId, String viewPosition) {
        // ViewPosition is forwarded unchanged alongside ChatroomId, so the same room can be asked
        // for different activity lists.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomActivity(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("ViewPosition", viewPosition).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomActivityModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 活动-活动赠送礼物，没有接收者时返回 null
     *
     * @param count 赠送礼物数量
     */
    public static Flowable<String> presentActivityGiftFromChatRoom(String chatRoomId,
        List<String> receiveUserIds,
        boolean isBatch,
        String actPrice,
        String actId,
        int count, String userId) {
        // Returns null instead of a Flowable when there are no receivers. For example, an empty
        // list returns null without building a request, so callers must null-check before chaining
        // or subscribing.
        if (receiveUserIds == null || receiveUserIds.size() == 0) {
            return null;
        }
        RequestParam.Builder builder = RequestParam.paramBuilder();
        builder.putParam("ChatroomId", chatRoomId);
        // Receiver ids are JSON-encoded here. presentGiftFromChatRoom joins them with
        // ChatRoomUtils.joinStrings instead, so the two gift endpoints get different list formats.
        builder.putParam("ReceiveUserIds", JsonUtil.toJson(receiveUserIds));
        // The boolean becomes "1" or "0", matching the string flags used throughout this class.
        builder.putParam("IsBatch", isBatch ? "1" : "0");
        builder.putParam("ActPrice", actPrice);
        builder.putParam("ActId", actId);
        // The int count is converted to its decimal string. For example, 3 becomes "3".
        builder.putParam("Count", String.valueOf(count));
        // The userId parameter is sent under HostUserId, not UserId.
        builder.putParam("HostUserId", userId);

        // The request is built only after the null check above, so any non-null result goes
        // through the usual ResponseFunc and RxSchedulers chain.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .presentActivityGiftFromChatRoom(builder.build().getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--发放红包
     *
     * @param chatRoomId 房间ID
     * @param amount     红包金额
     * @param count      红包个数
     * @param desc       红包描述
     * @param interval   间隔时间
     */
    public static Flowable<SendRedEnvelopeResult> handOutEnvelope(String chatRoomId, String amount, String count, String desc, String interval) {
        // All five values, amount and interval included, are passed as strings with no parsing or
        // checks here.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .handOutEnvelope(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .putParam("Amount", amount)
                    .putParam("Count", count)
                    .putParam("Desc", desc)
                    .putParam("Interval", interval)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<SendRedEnvelopeResult>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--发放历史，每次取20条
     */
    public static Flowable<BaseListBean<SendRedEnvelopeHistoryItem>> getSendRedEnvelopeHistory(String anchorId) {
        // Limit is fixed at "20" and no page or cursor key is sent, so repeated calls send
        // identical parameters for the same anchor.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getSendRedEnvelopeHistory(
                RequestParam.paramBuilder()
                    .putParam("AnchorId", anchorId)
                    .putParam("Limit", String.valueOf(20))
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<BaseListBean<SendRedEnvelopeHistoryItem>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--抢红包列表
     */
    public static Flowable<BaseListBean<RedEnvelope>> getRedEnvelopeList(String chatRoomId) {
        // Keyed "ChatRoomId". Returns a BaseListBean, whose RedEnvelope entries supply the
        // RedEnvelopeId for snatchRedEnvelope.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getRedEnvelopeList(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<BaseListBean<RedEnvelope>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--抢红包历史
     */
    public static Flowable<BaseListBean<SnatchRedEnvelopeHistoryItem>> getSnatchRedEnvelopeHistory(String anchorId) {
        // Like getSendRedEnvelopeHistory, it sends AnchorId with a fixed Limit of "20" and no
        // paging key.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getSnatchRedEnvelopeHistory(
                RequestParam.paramBuilder()
                    .putParam("AnchorId", anchorId)
                    .putParam("Limit", String.valueOf(20))
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<BaseListBean<SnatchRedEnvelopeHistoryItem>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包相关--抢红包
     */
    public static Flowable<SnatchRedEnvelopeResult> snatchRedEnvelope(String chatRoomId, String redEnvelopeId) {
        // Needs both the room id and the envelope id, and returns a SnatchRedEnvelopeResult rather
        // than a Boolean.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .snatchRedEnvelope(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .putParam("RedEnvelopeId", redEnvelopeId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<SnatchRedEnvelopeResult>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 红包详情--抢红包历史详情
     */
    public static Flowable<SnatchRedEnvelopeDetail> getSnatchRedEnvelopeDetail(String redEnvelopeId) {
        // Sends only RedEnvelopeId, with no room id, so the envelope id alone selects the detail.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getSnatchRedEnvelopeDetail(RequestParam.paramBuilder()
                .putParam("RedEnvelopeId", redEnvelopeId)
                .build()
                .getRequestBody())
            .map(new ResponseFunc<SnatchRedEnvelopeDetail>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 礼物--房间内送礼，没有接收者时返回 null
     *
     * @param chatRoomId 房间ID
     * @param userId     主播ID
     */
    public static Flowable<ChatRoomRewardResult> presentGiftFromChatRoom(String chatRoomId,
        List<String> receiveUserIds,
        boolean isBatch,
        String giftDiamond,
        String giftId,
        String boxId, String isFromGiftBox,
        int giftCount,
        String userId) {
        // Same guard as presentActivityGiftFromChatRoom: a null or empty receiver list returns
        // null and no request is built.
        if (receiveUserIds == null || receiveUserIds.size() == 0) {
            return null;
        }
        RequestParam.Builder builder = RequestParam.paramBuilder();
        builder.putParam("ChatroomId", chatRoomId);
        // Receivers are joined with ChatRoomUtils.joinStrings, not encoded as JSON as in
        // presentActivityGiftFromChatRoom.
        builder.putParam("ReceiveUserIds", ChatRoomUtils.joinStrings(receiveUserIds));
        builder.putParam("IsBatch", isBatch ? "1" : "0");
        builder.putParam("GiftDiamond", giftDiamond);
        builder.putParam("GiftId", giftId);
        // giftCount is sent as a decimal string, for example 5 becomes "5". The activity variant
        // uses the key "Count" instead of "GiftCount".
        builder.putParam("GiftCount", String.valueOf(giftCount));
        builder.putParam("HostUserId", userId);
        // BoxId and IsFromGiftBox are forwarded unchanged. IsFromGiftBox is already a string here,
        // unlike IsBatch, which is converted from a boolean.
        builder.putParam("BoxId", boxId);
        builder.putParam("IsFromGiftBox", isFromGiftBox);

        // Returns a ChatRoomRewardResult, whereas the activity gift call maps its reply to a plain
        // String.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .presentGiftFromChatRoom(builder.build().getRequestBody())
            .map(new ResponseFunc<ChatRoomRewardResult>())
            .compose(RxSchedulers.toMain());

    }

    /**
     * 用户关系--添加关注
     */
    public static Flowable<Boolean> followUser(String targetUserId) {
        // Sends only TargetUserId. unFollowUser uses the same single key on its own endpoint.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .followUser(RequestParam.paramBuilder().putParam("TargetUserId", targetUserId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 获取表情列表
     */
    public static Flowable<List<ChatRoomEmojiModel>> getChatroomEmojiList() {
        // Sends no parameters. The returned emojis supply the EmojiId used by buyChatroomEmoji and
        // useHaveRandResultEmoji.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomEmojiList(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomEmojiModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 购买表情
     *
     * @param emojiId 表情Id
     */
    public static Flowable<ChatRoomBuyEmojiResultModel> buyChatroomEmoji(String emojiId) {
        // Sends only EmojiId. The room is not part of the purchase request.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .buyChatroomEmoji(RequestParam.paramBuilder().putParam("EmojiId", emojiId).build().getRequestBody())
            .map(new ResponseFunc<ChatRoomBuyEmojiResultModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 用户信息卡片
     *
     * @param targetUserId 目标用户Id
     */
    public static Flowable<ChatroomUserCardModel> getChatroomUserCard(String targetUserId) {
        // Sends only TargetUserId, with no room id, so the card does not vary by room on the
        // request side.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomUserCard(
                RequestParam.paramBuilder()
                    .putParam("TargetUserId", targetUserId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<ChatroomUserCardModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间-设置房间密码，密码为空时清除
     */
    public static Flowable<Boolean> setChatroomPwd(String chatroomId, String roomPwd) {
        // A non-empty password is sent as its MD5 from MD5Util.getMD5. Null or "" sends RoomPwd as
        // "", which clears the password. For example, passing null gives "" and makes no MD5 call.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .setChatroomPwd(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatroomId)
                    .putParam("RoomPwd", !TextUtils.isEmpty(roomPwd) ? MD5Util.getMD5(roomPwd) : "")
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 获取用户付费表情列表
     */
    public static Flowable<List<ChatRoomPaidEmojiModel>> getChatroomUserPaidEmojiList() {
        // Sends no parameters. The paid-emoji list is separate from getChatroomEmojiList and uses
        // its own model.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomUserPaidEmojiList(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomPaidEmojiModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 房间守护席位 -获取房间守护配置信息
     */
    public static Flowable<List<ChatRoomSeatConfigModel>> getChatroomGuardConfig() {
        // Sends no parameters. ChatRoomSeatConfigModel entries would supply the seatConfigId for
        // chatroomBuyGuardSeat.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomGuardConfig(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomSeatConfigModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 搜索用户
     */
    public static Flowable<ChatRoomSearchUserResultModel> searchUser(String inputNo) {
        // inputNo is sent as InputNo unchanged, with no trimming or format check.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .searchUser(RequestParam.paramBuilder().putParam("InputNo", inputNo).build().getRequestBody())
            .map(new ResponseFunc<ChatRoomSearchUserResultModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 敲金蛋 - 获取我的中奖纪录
     */
    public static Flowable<List<ChatRoomHitEggRecordModel>> getMyHitEggPrizeList(String sortType, String pageNo, String pageSize) {
        // All three paging values are strings passed through as given. For example, pageNo "1"
        // with pageSize "20" is sent in exactly that form.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getMyHitEggPrizeList(
                RequestParam.paramBuilder()
                    .putParam("SortType", sortType)
                    .putParam("PageNo", pageNo)
                    .putParam("PageSize", pageSize)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<List<ChatRoomHitEggRecordModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 守护席位 -获取当前用户已开通的守护席位信息
     */
    public static Flowable<List<ChatRoomSeatInfo>> getUserGuardSeat(String hostUserId) {
        // Keyed by HostUserId only, so the seats returned are scoped to that host rather than to a
        // room.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getUserGuardSeat(RequestParam.paramBuilder().putParam("HostUserId", hostUserId).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomSeatInfo>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 购买守护席位
     *
     * @param seatType 席位类型
     */
    public static Flowable<Boolean> chatroomBuyGuardSeat(String chatRoomId, String seatConfigId, String seatType, String hostUserId) {
        // seatConfigId is sent under "ConfigId", and the parameter order differs from the order
        // the keys are put. Swapping the string arguments at a call site would not be caught,
        // because all four are Strings.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .chatroomBuyGuardSeat(
                RequestParam.paramBuilder()
                    .putParam("ChatroomId", chatRoomId)
                    .putParam("SeatType", seatType)
                    .putParam("HostUserId", hostUserId)
                    .putParam("ConfigId", seatConfigId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 守护 -用户退出当前守护身份
     *
     * @param chatRoomId 房间Id
     */
    public static Flowable<Boolean> exitUserGuard(String chatRoomId, String hostUserId) {
        // Uses "ChatRoomId" with a capital R, unlike chatroomBuyGuardSeat, which sends
        // "ChatroomId" for the same room.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .exitUserGuard(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .putParam("HostUserId", hostUserId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 守护 -获取当前房间的在线守护
     */
    public static Flowable<Map<String, OnlineGuard>> getChatroomOnlineGuardList(String chatRoomId, String hostUserId) {
        // The reply maps to a Map keyed by String rather than a list. Also keyed "ChatRoomId".
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getChatroomOnlineGuardList(
                RequestParam.paramBuilder()
                    .putParam("ChatRoomId", chatRoomId)
                    .putParam("HostUserId", hostUserId)
                    .build()
                    .getRequestBody())
            .map(new ResponseFunc<Map<String, OnlineGuard>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 获取主播-专属守护列表
     */
    public static Flowable<SpecificGuardList> getHostSpecificGuardList(String hostUserId) {
        // Sends only HostUserId and returns a single SpecificGuardList object.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getHostSpecificGuardList(RequestParam.paramBuilder().putParam("HostUserId", hostUserId).build().getRequestBody())
            .map(new ResponseFunc<SpecificGuardList>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 主播-获取守护榜信息
     */
    public static Flowable<GuardRankList> getHostGuardRankList(String hostUserId) {
        // Sends only HostUserId and returns a GuardRankList.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getHostGuardRankList(RequestParam.paramBuilder().putParam("HostUserId", hostUserId).build().getRequestBody())
            .map(new ResponseFunc<GuardRankList>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 礼物--获取礼物列表
     *
     * @param giftType 礼物类型
     */
    public static Flowable<List<ChatRoomGiftModel>> getGiftList(String giftType) {
        // The key is lowercase "giftType", sent in that exact form.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getGiftList(RequestParam.paramBuilder().putParam("giftType", giftType).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomGiftModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 用户包裹 -获取礼物包裹列表
     */
    public static Flowable<List<ChatRoomGiftModel>> getMyGiftBoxItemList() {
        // Sends no parameters. Items come back as the same ChatRoomGiftModel used by getGiftList.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getMyGiftBoxItemList(RequestParam.paramBuilder().build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomGiftModel>>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 用戶使用已持有的表情
     *
     * @param chatroomId 房间Id
     * @param emojiId    表情Id
     */
    public static Flowable<String> useHaveRandResultEmoji(String chatroomId, String emojiId) {
        // Sends the room and emoji ids together, and the reply maps to a String.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .useHaveRandResultEmoji(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("EmojiId", emojiId).build().getRequestBody())
            .map(new ResponseFunc<String>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 踢出用户
     */
    public static Flowable<Boolean> kickOutUser(String chatroomId, String targetUserId) {
        // Sends the room id and TargetUserId. The Boolean result comes from ResponseFunc.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .kickOutUser(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("TargetUserId", targetUserId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 驼铃-获取信息
     */
    public static Flowable<RockSkewerModel> rockSkewerCheckStatus(String chatroomId) {
        // Reads the skewer status for the room without changing it. It shares RockSkewerModel with
        // rockSkewer.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .rockSkewerCheckStatus(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<RockSkewerModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 驼铃-摇
     */
    public static Flowable<RockSkewerModel> rockSkewer(String chatroomId) {
        // Has the same request and result types as rockSkewerCheckStatus but calls the endpoint
        // that performs the shake.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .rockSkewer(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<RockSkewerModel>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 驼铃-发布
     */
    public static Flowable<Boolean> publishSkewer(String chatroomId) {
        // Sends only ChatroomId and returns a Boolean, like discardSkewer.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .publishSkewer(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 友情房 - 获取房间CP规则说明
     */
    public static Flowable<FriendShipRule> getFriendShipRoomRule(String chatroomId) {
        // Sends only ChatroomId and returns a single FriendShipRule.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getFriendShipRoomRule(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<FriendShipRule>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 取消关注用户
     */
    public static Flowable<Boolean> unFollowUser(String targetUserId) {
        // The counterpart of followUser: the same TargetUserId key on a separate endpoint.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .unFollowUser(RequestParam.paramBuilder().putParam("TargetUserId", targetUserId).build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 取消收藏房间
     */
    public static Flowable<Boolean> unCollectChatRoom(String chatroomId) {
        // Calls the collectChatRoom endpoint with ActionType "0". There is no separate uncollect
        // endpoint, so the ActionType value alone decides the direction.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .collectChatRoom(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).putParam("ActionType", "0").build().getRequestBody())
            .map(new ResponseFunc<Boolean>())
            .compose(RxSchedulers.toMain());
    }

    /**
     * 获取房间消费周榜
     */
    public static Flowable<List<ChatRoomRankModel>> getRoomWeeklyConsumeTopUsers(String chatroomId) {
        // Sends only ChatroomId with no RankType, unlike getChatroomConsumeTopList, so the weekly
        // period comes from the endpoint itself.
        return ApiServiceManager.getInstance()
            .obtainService(ChatRoomApiService.class)
            .getRoomWeeklyConsumeTopUsers(RequestParam.paramBuilder().putParam("ChatroomId", chatroomId).build().getRequestBody())
            .map(new ResponseFunc<List<ChatRoomRankModel>>())
            .compose(RxSchedulers.toMain());
    }
}
