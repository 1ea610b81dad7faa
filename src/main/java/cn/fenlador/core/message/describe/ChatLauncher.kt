/*
 * Opens the private chat screen through ARouter, either full-screen or half-screen, passing the
 * chat target and the current session customization as extras. shareToUser fills a ChatExtra from
 * a followed user and uses the full-screen route.
 */
package cn.fenlador.core.message.describe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.fenlador.android.im.ChatExtra
import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.core.entity.share.FollowUserBean
import cn.fenlador.core.im.msg.session.SessionCustomization
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 打开私聊页：全屏 /message/p2p，半屏 /message/p2p/half（在房间里）。
 * 会话对象放在 "CHAT_extra"，私聊的定制放在 "customization"。
 */
object ChatLauncher {

    /**
     * Null until reset runs; while null, buildBundle leaves out the "customization" extra.
     */
    private var customization: SessionCustomization? = null

    /**
     * 回到默认的私聊定制（应用启动时）
     */
    @JvmStatic
    fun reset() {
        customization = SessionCustomization()
    }

    @JvmStatic
    fun startChat(context: Context?, extra: ChatExtra<*>) {
        ARouter.getInstance().build("/message/p2p").with(buildBundle(extra)).navigation(context)
    }

    @JvmStatic
    fun startNotFullChat(context: Context?, extra: ChatExtra<*>) {
        // CLEAR_TOP reuses an existing half-screen chat in the task and closes what is above it
        // instead of stacking a new one.
        ARouter.getInstance().build("/message/p2p/half").with(buildBundle(extra))
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context)
    }

    /**
     * 打开和该用户的私聊，聊天页确认后发出附件（名片或活动）
     */
    @JvmStatic
    fun shareToUser(context: Context?, user: FollowUserBean, attachment: CustomAttachment?) {
        val extra = ChatExtra<CustomAttachment>()
        extra.userId = user.UserId
        extra.name = user.NickName
        extra.avatar = user.Avatar
        extra.attachment = attachment
        startChat(context, extra)
    }

    private fun buildBundle(extra: ChatExtra<*>): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("CHAT_extra", extra)
        customization?.let { bundle.putSerializable("customization", it) }
        return bundle
    }
}
