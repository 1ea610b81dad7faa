/*
 * Static entry points for following, fans, the blacklist, follow search and reports. Single-user
 * actions start their body from target(), and reports start theirs from report(). Every call then
 * posts through RelationApiService, unwraps ResponseResult with ResponseFunc and applies
 * RxSchedulers.toMain. Each Flowable sends its request only when subscribed.
 */
package cn.fenlador.core.api.relation;

import cn.fenlador.baselib.AppConfig;
import cn.fenlador.baselib.data.entity.router.ReportContentModel;
import cn.fenlador.baselib.net.ApiServiceManager;
import cn.fenlador.baselib.net.RequestParam;
import cn.fenlador.baselib.net.ResponseFunc;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.core.entity.relation.FanUserModel;
import cn.fenlador.core.entity.share.FollowUserBean;

import io.reactivex.Flowable;

import java.util.List;

import static cn.fenlador.baselib.net.RequestParam.paramBuilder;

/**
 * 关注、粉丝、黑名单与举报
 */
public class RelationApi {

    /**
     * Looks up the service on every call; no instance is stored.
     */
    private static RelationApiService service() {
        return ApiServiceManager.getInstance().obtainService(RelationApiService.class);
    }

    /**
     * Returns an unbuilt builder that holds only TargetUserId, so callers can still add keys
     * before build(). Follow, unfollow, block and unblock all share it.
     */
    private static RequestParam.Builder target(String userId) {
        return paramBuilder().putParam("TargetUserId", userId);
    }

    /**
     * 关注用户
     */
    public static Flowable<Boolean> followUser(String userId) {
        // The Boolean comes from the server's data field once ResponseFunc has unwrapped it.
        return service().followUser(target(userId).build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 取消关注
     */
    public static Flowable<Boolean> unFollowUser(String userId) {
        // Sends the same body as followUser to a different endpoint.
        return service().unFollowUser(target(userId).build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 粉丝列表，每页20条
     */
    public static Flowable<List<FanUserModel>> getFanUserList(int pageNo) {
        // The page size is fixed by AppConfig.PageSize. Compare getFollowUserList, where the
        // caller picks it.
        return service().getFanUserList(paramBuilder()
                        .putParam("PageNo", String.valueOf(pageNo))
                        .putParam("PageSize", String.valueOf(AppConfig.PageSize))
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 关注列表
     */
    public static Flowable<List<FollowUserBean>> getFollowUserList(int pageNo, int pageSize) {
        // Both numbers become strings. For example, (2, 50) sends PageNo "2" and PageSize "50".
        return service().getFollowUserList(paramBuilder()
                        .putParam("PageNo", String.valueOf(pageNo))
                        .putParam("PageSize", String.valueOf(pageSize))
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 拉黑
     */
    public static Flowable<Boolean> addToBlackList(String userId) {
        // Takes the same TargetUserId-only body as followUser.
        return service().addToBlackList(target(userId).build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 移出黑名单
     */
    public static Flowable<Boolean> removeFromBlackList(String userId) {
        // Mirrors addToBlackList on the removal endpoint.
        return service().removeFromBlackList(target(userId).build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 在关注的人里按昵称或号码搜索
     */
    public static Flowable<List<FollowUserBean>> searchFollowUser(String keyword) {
        // SearchType is pinned to "FOLLOW". SearchApi reaches the same path with a caller-chosen
        // type and parses rows as SimpleUserModel, whereas this one parses them as FollowUserBean.
        return service().searchFollowUser(paramBuilder()
                        .putParam("SearchType", "FOLLOW")
                        .putParam("Keyword", keyword)
                        .build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * idKey names the field that carries reportId: TargetUserId for users, ChatroomId for rooms,
     * TimelineId for timelines. A null model gives null for every value instead of throwing here.
     * All five keys are always put, whatever the report kind.
     */
    private static RequestParam.Builder report(ReportContentModel model, String idKey) {
        return paramBuilder()
                .putParam(idKey, model == null ? null : model.reportId)
                .putParam("ReportName", model == null ? null : model.reportName)
                .putParam("ReportReason", model == null ? null : model.reportReason)
                .putParam("ReportContent", model == null ? null : model.reportContent)
                .putParam("ReportPictures", model == null ? null : model.reportPictures);
    }

    /**
     * 举报用户
     */
    public static Flowable<Boolean> reportUser(ReportContentModel model) {
        // The report id is sent under TargetUserId.
        return service().reportUser(report(model, "TargetUserId").build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 举报房间
     */
    public static Flowable<Boolean> reportChatroom(ReportContentModel model) {
        // Same report fields, with the id sent under ChatroomId.
        return service().reportChatroom(report(model, "ChatroomId").build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }

    /**
     * 举报动态
     */
    public static Flowable<Boolean> reportTimeline(ReportContentModel model) {
        // Same report fields, with the id sent under TimelineId.
        return service().reportTimeline(report(model, "TimelineId").build().getRequestBody())
                .map(new ResponseFunc<>())
                .compose(RxSchedulers.toMain());
    }
}
