/*
 * Adds extra user data to outgoing IM messages and sends them through the NIM MsgService.
 * putTargetUserInfo adds the recipient's profile. attachSenderInfo adds the logged-in user's
 * profile, the push settings and the push text. Both merge into the existing remote extension map,
 * and sendMessage3 then sends the message.
 */
package cn.fenlador.core.message

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.core.helper.session.AntiSpamHelper
import cn.fenlador.core.message.describe.MessageSummaryHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage

object MessageHelper {

    @JvmStatic
    fun putTargetUserInfo(message: IMMessage, avatarTo: String?, nickNameTo: String?,
                          vipLevelTo: String?) {
        // Starts from the existing remote extension so keys added earlier, such as sender info,
        // are kept. Only the three recipient keys are overwritten.
        val map = message.remoteExtension ?: HashMap()
        map["AvatarTo"] = avatarTo
        map["NickNameTo"] = nickNameTo
        map["VipLevelTo"] = vipLevelTo
        message.remoteExtension = map
    }

    @JvmStatic
    fun attachSenderInfo(message: IMMessage, enableUnreadCount: Boolean,
                         hideTargetUserImMsgState: Boolean = false) {
        val map = message.remoteExtension ?: HashMap()
        val loginInfo = LoginUserManager.getInstance().userInfo
        map["Avatar"] = loginInfo.Avatar
        map["NickName"] = loginInfo.NickName
        map["Gender"] = loginInfo.Gender
        map["UserId"] = loginInfo.UserId
        map["VipLevel"] = loginInfo.VipLevel
        // The flag is stored as the string "1" or "0", not as a Boolean.
        map["TargetUserImMsgStateHidden"] = if (hideTargetUserImMsgState) "1" else "0"
        AntiSpamHelper.applyAntiSpam(message)

        message.remoteExtension = map
        // The same map is set as both the remote and the local extension, so the sender's side
        // holds the same keys that are sent.
        message.localExtension = map

        // 自定义消息配置
        val config = CustomMessageConfig()
        config.enablePushNick = false
        config.enableUnreadCount = enableUnreadCount
        message.config = config

        // 推送内容
        val pushContent: String = if (message.msgType == MsgTypeEnum.text) {
            message.content
        } else {
            MessageSummaryHelper.describeAttachment(message.attachment, false)
        }
        message.pushContent = "${loginInfo.NickName}: $pushContent"
    }

    @JvmStatic
    fun sendMessage3(message: IMMessage) {
        // The callback handlers are empty, so the caller is not told whether the send succeeded.
        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {}

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable) {}
            })
    }
}
