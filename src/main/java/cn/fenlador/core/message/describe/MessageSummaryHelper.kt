/*
 * Turns a message attachment or recent contact into a short readable summary line.
 * describeRecentContact returns text content directly and passes other messages to
 * describeAttachment. describeAttachment picks a string resource by attachment type, and for share
 * types also by whether the current user sent it. MessageHelper also uses describeAttachment to
 * build push text.
 */
package cn.fenlador.core.message.describe

import android.text.TextUtils
import androidx.annotation.StringRes
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.core.R
import cn.fenlador.core.im.msg.attachment.DispatchOrderNoticeAttachment
import cn.fenlador.core.im.msg.attachment.InteractionAttachment
import cn.fenlador.core.im.msg.attachment.OfficialNoticeAttachment
import cn.fenlador.core.im.msg.attachment.OrderNoticeAttachment
import cn.fenlador.core.im.msg.attachment.RelationInviteAttachment
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment
import cn.fenlador.core.im.msg.attachment.ShareChatRoomAttachment
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment
import cn.fenlador.core.im.msg.attachment.StickerAttachment
import cn.fenlador.core.im.msg.attachment.SystemNoticeAttachment
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

object MessageSummaryHelper {

    /**
     * Resolves resources through the context from BaseModule.getContext(), so the result follows
     * that context's locale.
     */
    private fun getResString(@StringRes resId: Int): String {
        return BaseModule.getContext().getString(resId)
    }

    /**
     * Passes format as the only format argument of the resource, so a nickname or title fills its
     * placeholder.
     */
    private fun getFormattedResString(@StringRes resId: Int, format: String): String {
        return BaseModule.getContext().getString(resId, format)
    }

    fun describeRecentContact(recentContact: RecentContact): String {
        return if (recentContact.msgType == MsgTypeEnum.text) {
            recentContact.content
        } else {
            // A non-text contact with no attachment gives an empty string, not the unknown-type
            // label that describeAttachment returns for null.
            if (recentContact.attachment != null) {
                // fromSelf is true when the contact's message sender is the logged-in user. This
                // switches the wording for share attachments.
                describeAttachment(recentContact.attachment,
                    LoginUserManager.getInstance().userIsMyself(recentContact.fromAccount))
            } else {
                ""
            }
        }
    }

    @JvmStatic
    fun describeAttachment(attachment: MsgAttachment?, fromSelf: Boolean): String {
        // The when branches are tested top to bottom and the first match wins, so any listed type
        // that extends another listed type must stay above it. Any type not listed falls to the
        // unknown-type label.
        return when (attachment) {
            null -> {
                getResString(R.string.unknow_message_type)
            }
            is ShareUserCardAttachment -> {
                if (fromSelf) {
                    // The sender and the receiver get different templates, each filled with the
                    // shared user's nickname.
                    getFormattedResString(R.string.tuijian_god, attachment.shareUserNickName)
                } else {
                    getFormattedResString(R.string.tuijian_god_to, attachment.shareUserNickName)
                }
            }
            is LocationAttachment -> {
                getResString(R.string.message_type_location_recv)
            }
            is AudioAttachment -> {
                getResString(R.string.message_type_audio)
            }
            is ImageAttachment -> {
                getResString(R.string.message_type_image)
            }
            is StickerAttachment -> {
                getResString(R.string.message_type_pic)
            }
            is ShareChatRoomAttachment -> {
                if (fromSelf) {
                    // Chat room shares use fixed strings with no argument, again split between
                    // sender and receiver.
                    getResString(R.string.chat_god)
                } else {
                    getResString(R.string.chat_god_to)
                }
            }
            is ShareActivityAttachment -> {
                if (fromSelf) {
                    // Uses the same two templates as user-card shares, filled with the activity
                    // title.
                    getFormattedResString(R.string.tuijian_god, attachment.activityTitle)
                } else {
                    getFormattedResString(R.string.tuijian_god_to, attachment.activityTitle)
                }
            }
            is SystemNoticeAttachment -> {
                // A null or empty title falls back to the default label for this notice type.
                if (!TextUtils.isEmpty(attachment.title)) {
                    attachment.title
                } else {
                    getResString(R.string.message_system_notice)
                }
            }
            is OfficialNoticeAttachment -> {
                if (!TextUtils.isEmpty(attachment.title)) {
                    attachment.title
                } else {
                    getResString(R.string.message_official_notice)
                }
            }
            is OrderNoticeAttachment -> {
                if (!TextUtils.isEmpty(attachment.title)) {
                    attachment.title
                } else {
                    getResString(R.string.message_order_notice)
                }
            }
            is DispatchOrderNoticeAttachment -> {
                if (!TextUtils.isEmpty(attachment.title)) {
                    attachment.title
                } else {
                    getResString(R.string.message_dispatch_order_notice)
                }
            }
            is InteractionAttachment -> {
                // Uses the same fallback as the notice types, with the branches reversed: an empty
                // title gives the default interaction label.
                if (attachment.title.isEmpty()) {
                    getResString(R.string.message_interaction_notice)
                } else {
                    attachment.title
                }
            }
            is RelationInviteAttachment -> {
                // Relation invites show their content as it is, with no fallback when it is empty.
                attachment.content
            }
            else -> {
                getResString(R.string.unknow_message_type)
            }
        }

    }
}
