/*
 * Holds the API base addresses, the interface version and the static web page paths used across
 * the app. StaticWeb and PHOTO each pair a relative path per constant with one host kept in their
 * companion object, so their url values depend on setHost having run first. ApiEnv maps each
 * environment constant to a short label.
 */
package cn.fenlador.baselib

/**
 * 域名管理
 */
object ApiConstants {
    /** 正式接口地址 */
    const val API_PROD = "https://api.service.example/web/"

    /** 预览环境接口地址 */
    const val API_GRAY = ""

    /** 测试环境接口地址 */
    const val API_DEV = "https://api-test.service.example/web/"

    /**
     * 接口版本号
     */
    const val V_NUM: String = "10"

    /**
     * Static
     */
    const val MT_STATIC_WEB = "https://static.service.example"
    /**
     * Neither static host ends with a slash, and every StaticWeb path starts with one, so joining
     * them gives a well-formed address.
     */
    const val MT_STATIC_WEB_TEST = "https://static-test.service.example"

    enum class StaticWeb(private val uri: String) {
        /** 用户协议 */
        UserAgreement("/Basic/UserProtocol/index.html"),

        /** 联系我们 */
        ContactUs("/Basic/ContactUs/index.html"),

        /** 魅力帮助 */
        CharmHelp("/Basic/CrystalDoc/index.html"),

        /** 钻石帮助 */
        DiamondHelp("/Basic/DiamondDoc/index.html"),

        /** 等级说明 */
        VipDetailHelp("/Basic/Hierarchy/index.html?viewNavigation=0"),

        /** 我的背包 */
        MyPackage("/Normal/MyBackpack/index.html"),

        /** 邀请码 */
        Invitation("/Basic/Invitation/index.html"),

        /** 任务中心 */
        TaskCenter("/Normal/TaskCenter/index.html?viewNavigation=0"),

        /** 分享链接, 带上userId */
        ShareLink("/Basic/Share/index.html?userId="),

        /** 上传音乐 */
        UploadMusic("/Normal/Music/index.html"),

        /**
         * ShareLink above ends with an empty userId query value, so callers must append the id to
         * its url.
         */
        PlayAgreement("/Basic/PlayProtocol/index.html"),

        /** 平台协议 */
        PlatformAgreement("/Normal/Convention/index.html"),

        /** 注销协议 */
        WriteOffAgreement("/Basic/LogOff/index.html"),

        /** 商城 */
        Mall("/Normal/Mall/index.html"),

        /** 隐私协议 */
        PrivacyAgreement("/Basic/PrivacyPolicy/index.html"),

        /** 幸运礼物 帮助 */
        LuckGiftHelper("/Normal/LuckGiftInformation/index.html?hwrate=1.2"),

        /** 充值说明 */
        RechargeAgreement("/Basic/RechargeProtocol/index.html"),

        /** 用户引导 */
        UserGuide("/Normal/UserGuild/index.html"),

        /** 违规举报帮助跳转页 */
        ReportSample("/Basic/ReportSample/index.html");

        val url: String
            get() = host + uri

        companion object {
            /**
             * One value for every constant, so each setHost call changes every url read after it.
             */
            private var host: String? = null

            @JvmStatic
            fun setHost(web: String?) {
                host = web
            }
        }
    }

    enum class PHOTO(private val uri: String) {
        /** 表情包分享 */
        BIAO_QING_BAO("/biaoqingbao/");

        val url: String
            get() = host + uri

        companion object {
            private var host: String? = null

            fun setHost(web: String?) {
                host = web
            }
        }
    }

    enum class ApiEnv(val value: String) {
        ApiProd("prod"),
        ApiGray("uat"),
        ApiTest("dev"),
    }
}
