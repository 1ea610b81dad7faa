/*
 * Gathers fixed request settings and app and device details for reuse. Each lazy value is computed
 * on first read and then cached for the process. uuid reads the environment service context at
 * that moment, so that context must already be set.
 */
package cn.fenlador.baselib

import android.os.Build
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.baselib.utils.Base64
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService

object AppConfig {
    const val CONTENT_TYPE = "application/json; charset=utf-8"

    const val PLATFORM = "Android"

    /** 分页请求的 page_size */
    const val PageSize = 20

    /** 关注用户列表的 page_size */
    const val PageSize_FollowUser = 100

    /** 首页时间线每页数量 */
    const val HomeTimelinePageSize = 10

    /** 默认渠道名 */
    const val DEFAULT_CHANNEL = "guanfang"

    @JvmStatic
    val versionName: String by lazy { AppUtil.getVersionName() }

    @JvmStatic
    val channelName: String by lazy { AppUtil.getAppChannel() }

    @JvmStatic
    val bundleId: String by lazy { AppUtil.getPackageName() }

    /**
     * Model name bytes encoded with Base64, so any spaces or symbols in the name pass through as
     * plain ASCII.
     */
    @JvmStatic
    val device: String by lazy { Base64.encode(Build.MODEL.toByteArray()) }

    /**
     * The SDK level as a decimal string, for example 33 becomes "33".
     */
    @JvmStatic
    val osVersion: String by lazy { Build.VERSION.SDK_INT.toString() }

    @JvmStatic
    val versionCode: Int by lazy { AppUtil.getVersionCode() }

    @JvmStatic
    val uuid: String by lazy { AppUtil.getUniqueID(EnvironmentService.getInstance().context) }
}
