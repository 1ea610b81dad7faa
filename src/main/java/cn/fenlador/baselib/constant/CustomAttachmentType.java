package cn.fenlador.baselib.constant;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    int Sticker = 3; // 贴图
    int Card = 5; // 名片
    int OfficialNotice = 105; // 系统通知，排序：1
    int OrderNotice = 106; // 订单通知，排序：2
    int Interaction = 108; // 互动通知，排序：3
    int DispatchOrderNotice = 107; // 接单官方通知


    int RelationInvite = 702; // 关系邀请，排序：3

    int SystemNotice = 104; // 论坛通知
    int StopChatRoomByServer = 306; // 后台关闭聊天室
    int muteUser = 115; // 禁言用户

    int ActivityShare = 701; // 活动分享
    int P2PRelationShip = 600; // 关系冒泡提示
    int Entrance = 400; // 进场消息
    int WarningTip = 401; // 提示消息
}
