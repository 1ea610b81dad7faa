/*
 * Shared app constants: region wording, URL schemes and MIME type, flag codes, intent, preference
 * and cache keys, chat window actions, call types, SMS verify types, auth statuses, system account
 * ids and input limits. Other classes read these static values directly, and every one of them is
 * final except SNS_SHARED_PLATFORM.
 */
package cn.fenlador.baselib.constant;

/**
 * app常量
 */
public class Constant {
    /**
     * Region wording: the nationwide label (全国), then the province (省) and city (市) suffix
     * characters.
     */
    public static final String ALL_COUNTRY = "全国";
    public static final String SUFF_PROVINCE = "省";
    public static final String SUFF_CITY = "市";

    public static final String SUCCESS = "success";
    public static final String IDENTITYCARD = "IDENTITY_CARD";
    /**
     * These are full prefixes that include "://", suited to startsWith checks on a URL string,
     * while URI_SCHEME_FILE below is the bare scheme form that Uri.getScheme() returns, so compare
     * each form with the matching source.
     */
    public static final String FILE_CONTENT = "file://";
    public static final String HTTPS_CONTENT = "https://";
    public static final String HTTP_CONTENT = "http://";
    public static final String URI_SCHEME_FILE = "file";

    /**
     * Standard MIME type of an Android APK package.
     */
    public static final String URIDATAANDTYPE = "application/vnd.android.package-archive";

    public static final String BINDTYPEQQ = "2"; //qq
    public static final String BINDTYPEWEIXIN = "3"; //微信

    public static final String PAGE_FROM = "page_from"; //跳转来源
    /**
     * The same flag in string and int form; the string pair matches the "1"/"0" codes that the
     * MTUserInfo helpers compare against.
     */
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";
    public static final int FLAG_TRUE_INTEGER = 1;
    public static final int FLAG_FALSE_INTEGER = 0;
    /**
     * Zero means unknown, so an int field that was never set reads as the unknown position.
     */
    public static final int CAMERA_POSITION_UNKNOWN = 0;
    public static final int CAMERA_POSITION_FRONT = 1;
    public static final int CAMERA_POSITION_BACK = 2;
    public static final String MARKET_GOOGLE = "google";

    public static final String WEBVIEWHTTP = "http";
    public static final String WEBVIEWGRY = "ystaticweb";
    public static final String WEBVIEWCMS = "cms";
    public static final String WEBVIEW_LOADERROR_PAGE = "file:///android_asset/html/network-error.html";
    public static final int WEBVIEW_LOADING = 0;  // 加载中
    public static final int WEBVIEW_LOADOVER = 1; // 加载完成
    public static final int WEBVIEW_LOADERROR = 2; // 加载失败
    public static final String JS_INTERFACE = "client";

    public static final String KEY_API_HOST = "KEY_API_HOST";
    public static final String KEY_API_ENV = "KEY_API_ENV";
    public static final String HOST_APP_SETTINGS = "APP_SETTINGS";

    public static final String EXTRA_IMAGE_PATH = "imagepath";
    public static final String EXTRA_IMAGE_PATH_LIST = "imagepathlist"; //多图

    public static final String WEBVIETEST = "osstest";
    public static final String NOTIFICATION_TYPE_DB = "notification_type.db";
    public static final String NOTIFICATION_TABLE = "notification";
    public static final String SYSTEM_MESSAGE_DB = "system_message.db";

    public static final String ACTION_USER_LOGIN = "action_user_login";
    public static final String ACTION_USER_LOGOUT = "action_user_logout";

    // 快捷登录微信key
    public static final String WX_COMMAND_LOGIN = "login";
    public static final String WX_COMMAND_THIRD = "third_bind";

    /**
     * Not final, so any code may reassign it at run time and later readers see the new value; it
     * starts as "wx".
     */
    public static String SNS_SHARED_PLATFORM = "wx";

    public static final String CACHE_DESTINATION_SQUARE = "DestinationSquare"; // 目的地广场的存储地址

    public static final String CHAT_WINDOW_TOGGLE = "toggle_window";
    public static final String CHAT_WINDOW_HIDE = "hide_window";
    public static final String CHAT_WINDOW_REMOVE = "remove_window";
    public static final String CHAT_DO_EXIT = "do_exit";
    public static final String CHAT_OPERATE_WINDOW = "hide_window";
    public static final String TOGGLE_TYPE = "toggle_type";
    public static final String TOGGLE_CONNECTED = "toggle_connected";
    public static final String TOGGLE_TIMEBASE = "toggle_timebase";
    public static final String TOGGLE_TOKEN = "toggle_token";
    public static final String TOGGLE_IS_RECEIVER = "toggle_isReceiver";

    /**
     * A fraction, not a percentage: 0.8 of a 1080-pixel width gives 864 pixels.
     */
    public static final float PERCENT_DIALOG_WIDTH = 0.8f;

    public static final int TYPE_AUDIO = 0; // 音频通话
    public static final int TYPE_AVCHAT = 1; // 视频通话
    public static final int TYPE_AUDIO_CHAT_ROOM = 2; // 语聊房
    public static final int TYPE_LIVING = 3; // 视频直播

    /**
     * Bounds for password length; whether the ends are inclusive depends on the caller's
     * comparison.
     */
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 20;

    /**
     * Request codes 504 and 505 differ from each other and from Withdraw_Bind_Bank_RequestCode
     * (50101), so a result handler can tell them apart.
     */
    public static final int CHANGE_PHONE_REQUEST = 504; // 换手机标记
    public static final int CHANGE_THIRD_REQUEST = 505; // 换绑标记

    /**
     * Three distinct notification ids written in hex; posting a second notification under the same
     * id replaces the first.
     */
    public static final int NOTIFYID_MESSAGE = 0x155;
    public static final int NOTIFYID_MESSAGE_FOREGROUND = 0x16D;
    public static final int NOTIFYID_OPEN_APP = 0x42D;

    /**
     * SMS verify types are sent as the strings "1" to "8", one for each flow.
     */
    public static final String VerifyType_SignIn = "1"; // 登录-短信类型
    public static final String VerifyType_ResetPassword = "2"; // 重置登录密码-短信类型
    public static final String VerifyType_ResetMobile = "3"; // 修改手机号-短信类型
    public static final String VerifyType_Register = "4"; // 注册-短信类型
    public static final String VerifyType_ForgetPassword = "5"; // 忘记密码-短信类型
    public static final String VerifyType_BindBankInfo = "6"; // 绑定银行卡账号-短信类型
    public static final String VerifyType_FirstBindMobile = "7"; // 第三方登录-短信类型
    public static final String VerifyType_WriteOff = "8"; // 用户登录注销账号

    /**
     * These statuses match the codes in MTUserInfo.IsAuth, and isAuth() is true only for
     * Auth_Status_Pass ("1").
     */
    public static final String Auth_Status_Default = "0"; // 实名认证：初始状态
    public static final String Auth_Status_Pass = "1"; // 实名认证：通过
    public static final String Auth_Status_Review = "2"; // 实名认证：审核中
    public static final String Auth_Status_Fail = "3"; // 实名认证：失败

    public static final int Withdraw_Bind_Bank_RequestCode = 50101;
    public static final String Withdraw_Bind_BankNo = "Withdraw_Bind_BankNo";

    /**
     * Fixed ids of system accounts; match them as whole strings.
     */
    public static final String System_UserId_Notification = "x94b992dbb4e4dfca9c971200d797a02"; // 通知
    public static final String System_UserId_Interaction = "xa3cc7185d0b60908d38f616b8aad8c8"; // 互动
    public static final String System_UserId_Order = "xcee02d852184c37b1656ada378b0789"; // 订单
    public static final String System_UserId_Official = "xe0abc0405216b57d788453278e9a212"; // 官方
    // 接单官方通知
    public static final String System_UserId_DispatchOrder = "x83b992dbb4e4dfca9c971200d797a86"; // 派单

    /**
     * Keys are case sensitive and mixed in style: "url" and "Title" here, and lowercase
     * "isneedgoback" and "isneedlogin" below, so use the constants rather than retyping the
     * strings.
     */
    public static final String Key_WebView_LinkUrl = "url";
    public static final String Key_WebView_Title = "Title";
    public static final String Key_WebView_ShareTitle = "ShareTitle";
    public static final String Key_WebView_ShareDescription = "ShareDescription";
    public static final String Key_WebView_ShareLinkUrl = "ShareLinkUrl";
    public static final String Key_WebView_ShareIconUrl = "ShareIconUrl";
    public static final String Key_WebView_Need_Back_Button = "Need_Back_Button";
    public static final String Key_WebView_Need_Right_Button = "Need_Right_Button";
    public static final String Key_WebView_Need_GOBCK = "isneedgoback";
    public static final String Key_WebView_NEED_LOGIN = "isneedlogin";

    /**
     * Verify code length in characters, then the 60-second countdown that runs after a code is
     * requested.
     */
    public static final int Length_VerifyCode = 4; // 验证码长度

    public static final int VERIFYCODE_TOTALLONG = 60; // （s）获取验证码后倒计时
}
