/*
 * Reads the logged-in user's access model and keeps a flag per chat partner in preferences
 * recording that the safety warning was shown.
 */
package cn.fenlador.core.message.describe

import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.PreferenceUtils

/**
 * 私聊的限制：当前用户的禁言状态（服务器 forbidtalk 通知写入），以及每个聊天对象只提示一次的安全提醒
 */
object AccessRestrictionManager {

    /**
     * The key is this prefix plus the user id, so a null id gives "warn_message_sent_null", which
     * all null ids share.
     */
    private const val KEY_WARN_SENT = "warn_message_sent_"

    @JvmStatic
    fun getAccessModel(): MTUserInfo.AccessModel? = LoginUserManager.getInstance().userInfo?.accessModel

    @JvmStatic
    fun isWarnSent(userId: String?): Boolean =
        PreferenceUtils.getInstance().getBoolean(KEY_WARN_SENT + userId, false)

    @JvmStatic
    fun markWarnSent(userId: String?) {
        PreferenceUtils.getInstance().saveBoolean(KEY_WARN_SENT + userId, true)
    }
}
