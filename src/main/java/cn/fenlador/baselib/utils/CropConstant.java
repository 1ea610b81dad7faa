package cn.fenlador.baselib.utils;

public class CropConstant {
    public static final int VERIFYCODE_TOTALLONG = 60;
    public static final String VERIFYCODE_TOTALLONG_KEY = "totallong";
    // 表示网络连接是http的
    public static final String NETHTTP = "http";
    public static final String NETHTTPS = "https";
    /**
     * ONE, TWO and ZERO are digit strings, not ints; the sign-in, sign-up, blacklist and verify
     * codes below reuse the same strings, so a match against ONE cannot tell which group a value
     * belongs to.
     */
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String ZERO = "0";
    public static final int Min_Age = 18;
    public static final String LOGIN_ALL = "all";
    // 支付宝
    public static final int ALIPAY = 5;
    /**
     * The int pay codes mirror the request strings: WXPAY 4 pairs with PAYTYPE_REQUEST_WEIXIN "4"
     * and ALIPAY 5 with "5". QQ pay has only the string "6", with no int twin, so changing one
     * side of a pair means changing the other as well.
     */
    public static final int WXPAY = 4;
    public static final String PAYTYPE_REQUEST_WEIXIN = "4";
    public static final String PAYTYPE_REQUEST_ALIPAY = "5";
    public static final String PAYTYPE_REQUEST_QQPAY = "6";

    //用戶註冊
    public static final int REGISTERSTEP = 3;
    public static final String REGISTER_TYPE_COMPLETE = "2";

    //表示默认的传递图片的file的头字符
    public static final String FILE_CONTENT = "file://";
    public static final String EXTRA_TYPE = "EXTRA_type";

    //支付类型
    public static final String ALIPAY_RECHARGE = "支付宝支付";
    /**
     * These are user-facing labels for the two payment methods, not request codes, so they must
     * never be sent in place of PAYTYPE_REQUEST_*.
     */
    public static final String WECHAT_RECHARGE = "微信支付";

    //本地配置字体
    public static final String ICON_FONT_PATH = "fonts/iconfont.ttf";

    //登录
    public static final String WX_SignIn_Command = "login";
    //关注和默认好友的组id
    public static final String CONTACT_GROUP_STAR = "@";        //星标好友

    public static final int SHARE_WEIXIN_SIZE = 120;

    //默認分享的消息通道
    public static String SNS_SHARED_PLATFORM = "wx";

    public static final String JUMP_TO_MYSELF = "jump_myself";
    public static final String EXTRA_CUSTOMIZATION = "customization";

    public static final int INPUTLEN = 13;
    // 手机号码的长度
    public static final int PHONELEN = 11;
    // 密码的最小的长度
    public static final int PWDLEN = 6;
    public static final int SHIER = 12;
    public static final int YIBAI = 100;

    //缓存游戏内容的Key值
    public static final String CACHE_DESTINATION_SQUARE = "DestinationSquare";

    //礼物范围大小
    public static final int GIFT_RANGE_SIZE = 3;

    // 分享共享数据
    public static final String Share_UserProfile = "UserProfile";
    public static final String Share_Activity = "Activity";
    public static final String Share_Type = "ShareType";
    public static final String Share_Model = "ShareModel";
    public static final String Share_Model_Profile = "ProfileModel";

    //判断登录类型是用户主动登录还是发现用户的登录信息过期导致的强制从登陆界面登录
    public static final String ACTION_USER_LOGIN = "action_user_login";
    public static final String ACTION_USER_LOGOUT = "action_user_logout";

    //图片查看
    public static final String IMAGE_PREVIEW = "image_preview";
    //联系人
    public static final String CHAT_EXTRA = "CHAT_extra";
    public static final String CHAT_CARD_ATTACHMENT = "card_attachment";

    //全局系统聊天室的状态
    public static final int CHATROOM_STATUS_FROZEN = 0; // 禁言
    public static final int CHATROOM_STATUS_OPEN = 1; // 打开
    public static final int CHATROOM_STATUS_CLOSED = 2; // 关闭
    /**
     * Each Action_* value differs from the others, so any one of them can be matched by string
     * equality without ambiguity.
     */
    public static final String Action_TakePhoto = "take_photo_action";
    public static final String Action_Image = "image_action";
    public static final String Action_Voice = "voice_action";
    public static final String Action_Emotion = "emotion_action";
    public static final String Action_UserCard = "usercard_action";
    public static final String Action_More = "more_action";

    /**
     * Sign-in codes run "1" to "4"; they share digits with the sign-up and verify codes, so check
     * them only against this group.
     */
    public static final String SignInType_Password = "1";
    public static final String SignInType_WX = "2";
    public static final String SignInType_QQ = "3";
    public static final String SignInType_VerifyCode = "4";

    /**
     * Sign-up codes go from "2" straight to "5"; "3" and "4" are not defined in this group.
     */
    public static final String SignUpType_Mobile = "1";
    public static final String SignUpType_Wx = "2";
    public static final String SignUpType_YD = "5";

    //好友关系
    public static final String RelationShip_Mosheng = "A";
    /**
     * Relationship codes are letters rather than digits, and the set jumps from "A" to "C" with no
     * "B".
     */
    public static final String Relationship_Guanzhu = "C";
    public static final String Relationship_Black = "D";

    //黑名单
    public static final String BlackListUser_Add = "1";
    /**
     * Add and remove equal ONE and ZERO, so either pair of constants compares equal to the same
     * value.
     */
    public static final String BlackListUser_Remove = "0";
    //当前用户是否是房管转移给自己的房间
    public static final String IM_IS_ADMIN = "isAdmin";

    //注册获得验证码
    public static final String VerifyType_Login = "1";
    /**
     * The verify codes are not in flow order: forget password is "5" and register is "4", while
     * reset password, reset mobile and bind bank are "2", "3" and "6". All six digits are
     * distinct.
     */
    public static final String VerifyType_ForgetPassword = "5";
    public static final String VerifyType_Register = "4";
    public static final String VerifyType_ResetPassword = "2";
    public static final String VerifyType_ResetMobile = "3";
    //"6" 绑定银行卡
    public static final String VerifyType_BindBankInfo = "6";

    /**
     * These channel names are matched as exact text, including the spelling "weiChat".
     */
    public static final String REGISTER_WX = "weiChat";
    public static final String REGISTER_QQ = "qq";

    /**
     * 下面为分享的类型
     */
    //微信好友
    public static final String SHARE_TYPE_WX_CHAT = "wechatFriends";

    // 微信朋友圈
    public static final String SHARE_TYPE_WX_TIMELINE = "wechatMoment";

    // QQ好友
    public static final String SHARE_TYPE_QQ = "qqFriends";

    // QQ空间
    public static final String SHARE_TYPE_QZONE = "qqZone";

    // 应用好友
    public static final String SHARE_TYPE_APP = "appFriends";

    //IM端返回的响应Key值
    //UserId、NickName、Avatar、VipLevel、UserIdTo、NickNameTo、AvatarTo、VipLevelTo、ViewType、IsAdmin、AvatarDecoration、Gender、MsgContent、VNum
    public static final String IM_Key_UserId = "UserId";
    /**
     * Each IM_Key_* value is the field name with the IM_Key_ prefix removed, except the
     * hidden-read tag below.
     */
    public static final String IM_Key_NickName = "NickName";
    public static final String IM_Key_Avatar = "Avatar";
    public static final String IM_Key_VipLevel = "VipLevel";
    public static final String IM_Key_UserIdTo = "UserIdTo";
    public static final String IM_Key_NickNameTo = "NickNameTo";
    public static final String IM_Key_AvatarTo = "AvatarTo";
    public static final String IM_Key_VipLevelTo = "VipLevelTo";
    public static final String IM_Key_IsAdmin = "IsAdmin";
    public static final String IM_Key_AvatarDecoration = "AvatarDecoration";
    public static final String IM_Key_Gender = "Gender";
    public static final String IM_Key_MsgContent = "MsgContent";
    public static final String IM_Key_ViewType = "ViewType";
    public static final String IM_Key_VNum = "VNum";
    /**
     * Unlike the other IM keys, this value does not follow the field name, so search for the
     * string itself when tracing it.
     */
    public static final String IM_Key_Hidden_read_tag = "TargetUserImMsgStateHidden";

    /**
     * The view type is a string like the other codes, so compare it with equals rather than ==.
     */
    public static final String IM_ViewType_TimeSpn = "2";

}
