/*
 * Turns chat-room IM messages, command models and attachments into display message objects whose
 * text is a coloured span built with SpanUtils. Each public builder picks a message class
 * (TextMessage, PlainTextMessage, MentionMessage, RichMessage or StyledTextMessage), and most
 * store the sender's user id in summary. Nicknames and system wording get separate colours. The
 * private helpers are shared: buildUserMessage makes the common "name, gap, system text" line, and
 * addRoleTags and addVipIcons append icon tags to a message's tag lists. Several builders return
 * null when the input does not match or a seat change should not be shown.
 */
package cn.fenlador.chatroom.im.msg

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorInt
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.diamond.VipLevelHelper
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SpanUtils
import cn.fenlador.baselib.utils.log.LogUtil
import cn.fenlador.chatroom.Command
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.im.CommandModel
import cn.fenlador.chatroom.im.attachment.EmojiAttachment
import cn.fenlador.chatroom.im.attachment.EnterChatRoomAttachment
import cn.fenlador.chatroom.im.attachment.RewardAttachment
import cn.fenlador.chatroom.im.attachment.RoomActivityGiftAttachment
import cn.fenlador.chatroom.im.attachment.RoomRockSkewerAttachment
import cn.fenlador.chatroom.im.attachment.TipAttachment
import cn.fenlador.chatroom.im.callback.ChatRoomServiceHelper
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.model.RoomTemplate
import cn.fenlador.chatroom.ui.room.ChatRoomManager
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.chatroom.util.RoomRoleUtils
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType

object ChatRoomMessageFactory {

    /**
     * Gap inserted between span segments. It is resolved once, when the object is initialized, and
     * reused by every builder.
     */
    private val spacing = ResourceUtils.getDimension(R.dimen.dp_6)
    /**
     * Square size for role and seated-guest icons. Guard and VIP icons use their own dp sizes
     * instead.
     */
    private val iconSize = ResourceUtils.getDimension(R.dimen.dp_15)

    /**
     * Returns null unless the message is a custom message carrying a RewardAttachment. The text
     * reads: sender name, reward word, receiver name, gift name, an optional amount, and then the
     * optional gift image.
     */
    @JvmStatic
    fun createRewardMessage(message: ChatRoomMessage, imageSpan: Drawable?): TextMessage? {
        if (message.msgType == MsgTypeEnum.custom) {
            val attachment = message.attachment
            if (attachment is RewardAttachment) {
                val textMessage = TextMessage()
                // Uses the same type value 3 that createActivityGiftMessage sets.
                textMessage.type = 3
                textMessage.summary = attachment.UserId
                textMessage.setLabel(attachment.GiftStaticUrl)

                val nickName = attachment.NickName
                val toUserNickName = attachment.ToUserNickName
                val giftName = attachment.GiftName
                // Only a count above 1 adds the amount segment below. For example, GiftCount "3"
                // formats gift_amount_right with 3, while a count of 1 shows the gift name alone.
                val count = NumberConvertUtils.toInt(attachment.GiftCount, 1)

                val spanUtils = SpanUtils()
                spanUtils.setMaxPaintSize(-1)

                val systemTextColor = ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor)
                // The sender name uses the attachment's NameColor, with the VIP-level default name
                // colour as the fallback passed to parseColor.
                spanUtils.append(nickName)
                    .setForegroundColor(
                        ColorUtils.parseColor(
                            attachment.NameColor,
                            VipLevelHelper.getUserNameColor()
                        )
                    )
                spanUtils.append(ResourceUtils.getString(R.string.reward))
                    .setForegroundColor(systemTextColor)
                // The receiver name is always white, unlike the sender name.
                spanUtils.append(toUserNickName).setForegroundColor(Color.WHITE)
                spanUtils.appendSpace(spacing)
                spanUtils.append(giftName).setForegroundColor(systemTextColor)
                if (count > 1) {
                    spanUtils.appendSpace(spacing)
                    spanUtils.append(ResourceUtils.getString(R.string.gift_amount_right, count))
                        .setForegroundColor(systemTextColor)
                }

                if (imageSpan != null) {
                    spanUtils.appendSpace(spacing)
                    // The drawable needs bounds before a span can draw it, so its minimum width
                    // and height serve as its size.
                    imageSpan.setBounds(0, 0, imageSpan.minimumWidth, imageSpan.minimumHeight)
                    spanUtils.appendImage(imageSpan, 2)
                }

                textMessage.text = spanUtils.create()
                return textMessage
            }
        }
        return null
    }

    /**
     * Handles only text messages. Sender details come from the remote extension map, not the
     * message body. Fields are reused: title holds the avatar, content the nickname, label the VIP
     * background, count the name colour and level the text colour.
     */
    @JvmStatic
    fun createTextMessage(message: ChatRoomMessage): PlainTextMessage? {
        if (message.msgType == MsgTypeEnum.text) {
            val textMessage = PlainTextMessage()
            val account = message.fromAccount
            textMessage.summary = account
            textMessage.type = MsgTypeEnum.text.value
            val map = message.remoteExtension

            //img & nick
            val avatar = ChatRoomUtils.getMapString(map, "Avatar")
            val nick = ChatRoomUtils.getMapString(map, "NickName")
            textMessage.title = avatar
            textMessage.content = nick
            textMessage.text = message.content

            //vip info
            val vipConfig = ChatRoomUtils.parseVipConfigFromMap(map)
            textMessage.label = vipConfig.roomMsgBgForAndroid
            textMessage.count =
                ColorUtils.parseColor(vipConfig.nameColor, VipLevelHelper.getUserNameColor())
            textMessage.level =
                ColorUtils.parseColor(vipConfig.textColor, VipLevelHelper.getTextMsgColor())

            //role & guard
            val superManager = ChatRoomUtils.getMapString(map, "SuperManager")
            // This flag changes which role icon addRoleTags picks for the sender.
            val isSuperManager = ChatRoomUtils.isNonEmptyOne(superManager)
            // Role and seat tags go into tags and VIP icons into extraTags, so the two lists are
            // kept apart.
            addRoleTags(textMessage.tags, account, isSuperManager)
            // vipIcon
            addVipIcons(textMessage.extraTags, vipConfig.vipIconList)
            return textMessage
        }
        return null
    }

    /**
     * Maps seat and selection commands to system lines; all other commands give null. Seat lines
     * are also dropped when isFreeUpSeat2 is true, or when isValidSeatCommand rejects the model.
     */
    @JvmStatic
    fun createCommandMessage(commandModel: CommandModel): StyledTextMessage? {
        when (commandModel.command) {
            Command.ACCEPT_SPEAK,
            Command.SPEAK_BY_HOST -> {
                if (ChatRoomHelper.isFreeUpSeat2()) {
                    return null
                }
                if (!isValidSeatCommand(commandModel)) {
                    return null
                }
                // In the Emotion template, seat index 4 gets a fixed literal label. Any other seat
                // shows its 1-based number, so seatIndex 0 formats msg_up_seat with 1.
                val seatInfo = if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Emotion && commandModel.seatIndex == 4) {
                    "上老板麦"
                } else {
                    ResourceUtils
                        .getString(R.string.msg_up_seat, commandModel.seatIndex + 1)
                }
                return buildUserMessage(
                    commandModel.userId,
                    commandModel.nickname,
                    seatInfo,
                    commandModel.nameColorInt
                )
            }
            Command.SPEAK_FINISHED,
            Command.SPEAK_FINISHED_BY_HOST -> {
                if (ChatRoomHelper.isFreeUpSeat2()) {
                    return null
                }
                if (!isValidSeatCommand(commandModel)) {
                    return null
                }
                // Follows the same seat rule as going up, using msg_leave_seat and its own fixed
                // literal for index 4.
                val seatInfo = if (ChatRoomHelper.getRoomTemplate() == RoomTemplate.Emotion && commandModel.seatIndex == 4) {
                    "下老板麦"
                } else {
                    ResourceUtils
                        .getString(R.string.msg_leave_seat, commandModel.seatIndex + 1)
                }
                return buildUserMessage(
                    commandModel.userId,
                    commandModel.nickname,
                    seatInfo,
                    commandModel.nameColorInt
                )
            }
            Command.PUBLISH_SELECT_RESULT -> {
                return buildSelectResultMessage(commandModel)
            }
            else -> {
            }
        }
        return null
    }

    /**
     * Unlike createRewardMessage, this does no type check and never returns null. The text is the
     * TextList pieces in order, each in its own colour (white is the parse fallback), followed by
     * the optional image. A null TextList leaves only the image, or an empty span.
     */
    @JvmStatic
    fun createActivityGiftMessage(
        attachment: RoomActivityGiftAttachment,
        imageSpan: Drawable?
    ): TextMessage {
        val textMessage = TextMessage()
        textMessage.type = 3
        textMessage.summary = attachment.FromUserId
        textMessage.setLabel(attachment.ResultGoodsIcon)

        val spanUtils = SpanUtils()
        spanUtils.setMaxPaintSize(-1)
        attachment.TextList?.forEach {
            spanUtils.append(it.Text).setForegroundColor(ColorUtils.parseColor(it.Color, Color.WHITE))
        }
        if (imageSpan != null) {
            spanUtils.appendSpace(spacing)
            imageSpan.setBounds(0, 0, imageSpan.minimumWidth, imageSpan.minimumHeight)
            spanUtils.appendImage(imageSpan, 2)
        }
        textMessage.text = spanUtils.create()
        return textMessage
    }

    /**
     * Casts the attachment straight to EmojiAttachment, so only emoji messages may be passed in;
     * any other attachment type throws ClassCastException.
     */
    @JvmStatic
    fun createEmojiMessage(message: ChatRoomMessage): MentionMessage {
        val attachment = message.attachment as EmojiAttachment
        val textMessage = MentionMessage()
        textMessage.title = attachment.Avatar
        textMessage.summary = attachment.UserId
        textMessage.content = attachment.NickName
        // A null vipConfig leaves text null, passes null to parseColor so its fallback name colour
        // applies, and adds no VIP icons.
        val vipConfig = attachment.vipConfig
        textMessage.text = vipConfig?.roomMsgBgForAndroid
        textMessage.count =
            ColorUtils.parseColor(vipConfig?.nameColor, VipLevelHelper.getUserNameColor())

        //role & guard
        addRoleTags(textMessage.tags, textMessage.summary, attachment.isSuperManager)
        addVipIcons(textMessage.extraTags, vipConfig?.vipIconList)

        // The emoji data reuses general slots: subtitle holds the emoji type, nickName the emoji
        // URL and userIds the result array.
        textMessage.subtitle = attachment.EmojiType
        textMessage.nickName = attachment.EmojiUrl
        textMessage.userIds = attachment.resultArray
        return textMessage
    }

    /**
     * The text is the nickname in its own colour, a gap, then the message content in the system
     * colour. Level icon and result list are carried in content2 and userIds.
     */
    @JvmStatic
    fun createRockSkewerMessage(attachment: RoomRockSkewerAttachment): RichMessage {
        val textMessage = RichMessage()
        textMessage.summary = attachment.UserId
        textMessage.userIds = attachment.RockSkewerResult
        textMessage.content2 = attachment.SkewerLevelIcon
        // True only for the Skewer_Publish data type; every other type leaves the message
        // collapsed.
        textMessage.isExpanded = attachment.DataType == RoomRockSkewerAttachment.Skewer_Publish
        val spanUtils = SpanUtils()
        spanUtils.append(attachment.NickName).setForegroundColor(
            ColorUtils.parseColor(
                attachment.NameColor,
                VipLevelHelper.getUserNameColor()
            )
        )
        spanUtils.appendSpace(spacing)
        spanUtils.append(attachment.MsgContent).setForegroundColor(
            ResourceUtils.getColor(
                R.color.mainChatRoomSystemTextColor
            )
        )
        textMessage.text = spanUtils.create()
        return textMessage
    }

    /**
     * With a non-empty mount name, the content joins the formatted mount string and the
     * enter_room_high suffix. Otherwise the normal entry text is used.
     */
    @JvmStatic
    fun createEnterRoomMessage(attachment: EnterChatRoomAttachment): StyledTextMessage {

        val normalMsg = ResourceUtils.getString(R.string.enter_room_normal)

        val msgContent = if (!TextUtils.isEmpty(attachment.MountName)) {
            ResourceUtils.getString(R.string.enter_room_mountname, attachment.MountName) +
                ResourceUtils.getString(R.string.enter_room_high)

        } else {
            normalMsg
        }
        LogUtil.d("EnterChatRoomAttachment: " + attachment.NickName)
        val message = buildUserMessage(
            attachment.UserId,
            attachment.NickName,
            msgContent,
            attachment.getNameColorInt()
        )
        // Gender and type are copied in after buildUserMessage, which sets neither of them.
        message.label = attachment.Gender
        message.type = attachment.type
        return message
    }

    /**
     * Builds "name, gap, fixed literal, optional operator, notice" for kick and temporary-mute
     * notifications. Any other notification type gets an empty notice text. A null member leaves
     * summary and content null and an empty name segment.
     */
    @JvmStatic
    fun createNotificationMessage(attachment: ChatRoomNotificationAttachment): StyledTextMessage {
        val chatRoomMember = ChatRoomServiceHelper.getMemberFromNotification(attachment)

        var optString: CharSequence?
        val noticeText = when (attachment.type) {
            NotificationType.ChatRoomMemberKicked -> {
                ResourceUtils.getString(R.string.msg_kick_out_room)
            }
            NotificationType.ChatRoomMemberTempMuteAdd -> {
                ResourceUtils.getString(R.string.msg_mute_msg)
            }
            else -> ""
        }

        val systemTextColor = ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor)

        val message = StyledTextMessage()
        message.summary = chatRoomMember?.UserId
        message.content = chatRoomMember?.NickName

        val spanUtils = SpanUtils()
        spanUtils.append(chatRoomMember?.NickName ?: "").setForegroundColor(Color.WHITE)
        spanUtils.appendSpace(spacing)
        spanUtils.append("被").setForegroundColor(systemTextColor)
        // The operator segment, with a gap on each side, is added only when operatorNick is
        // neither null nor empty.
        optString = chatRoomMember?.operatorNick
        if (optString != null && optString.isNotEmpty()) {
            spanUtils.appendSpace(spacing)
            spanUtils.append(optString).setForegroundColor(Color.WHITE)
            spanUtils.appendSpace(spacing)
        }

        spanUtils.append(noticeText).setForegroundColor(systemTextColor)
        message.text = spanUtils.create()

        return message
    }

    /**
     * A highlighted tip using the attachment's own text, user id and colour. Here parseColor gets
     * no fallback argument.
     */
    @JvmStatic
    fun createTipMessage(attachment: TipAttachment): StyledTextMessage {

        val message = StyledTextMessage()
        message.isHighlighted = true
        message.text = attachment.msgContent

        message.summary = attachment.userId
        message.level = ColorUtils.parseColor(attachment.msgColor)
        return message
    }

    /**
     * Returns null for an empty tip. Otherwise it gives a highlighted line in the tip colour, with
     * no user id.
     */
    @JvmStatic
    fun createPlainTipMessage(tip: String): StyledTextMessage? {
        if (TextUtils.isEmpty(tip)) {
            return null
        }
        val message = StyledTextMessage()
        message.isHighlighted = true
        message.text = tip
        message.level = ResourceUtils.getColor(R.color.color_tip_message)
        return message
    }

    /**
     * Has three outcomes. When isNonEmptyOne(inLove) holds, it congratulates both users.
     * Otherwise, with a selected nickname, it shows "nickname, publish_select, selected nickname";
     * without one, it shows "nickname, publish_not_select". Names are white and linking words use
     * the system colour.
     */
    private fun buildSelectResultMessage(commandModel: CommandModel): StyledTextMessage {
        val message = StyledTextMessage()
        message.summary = commandModel.userId

        val textColor = ResourceUtils.getColor(R.color.white)
        val systemTextColor = ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor)
        val spanUtils = SpanUtils()
        val isLove = ChatRoomUtils.isNonEmptyOne(commandModel.inLove)
        if (isLove) {
            spanUtils.append(ResourceUtils.getString(R.string.congratulation))
                .setForegroundColor(systemTextColor)
                .appendSpace(spacing)
            spanUtils.append(commandModel.nickname).setForegroundColor(textColor)
                .appendSpace(spacing)
            spanUtils.append(ResourceUtils.getString(R.string.and)).setForegroundColor(systemTextColor)
                .appendSpace(spacing)
            spanUtils.append(commandModel.selectNickname).setForegroundColor(textColor)
                .appendSpace(spacing)
            spanUtils.append(ResourceUtils.getString(R.string.hand_in_hand))
                .setForegroundColor(systemTextColor)
            message.text = spanUtils.create()
        } else {
            val selectUserNickName = commandModel.selectNickname
            if (!TextUtils.isEmpty(selectUserNickName)) {
                spanUtils.append(commandModel.nickname).setForegroundColor(textColor)
                    .appendSpace(spacing)
                spanUtils.append(ResourceUtils.getString(R.string.publish_select)).setForegroundColor(systemTextColor)
                    .appendSpace(spacing)
                spanUtils.append(selectUserNickName).setForegroundColor(textColor)
                message.text = spanUtils.create()
            } else {
                spanUtils.append(commandModel.nickname).setForegroundColor(textColor)
                    .appendSpace(spacing)
                spanUtils.append(ResourceUtils.getString(R.string.publish_not_select))
                    .setForegroundColor(systemTextColor)
                message.text = spanUtils.create()
            }
        }
        return message
    }

    /**
     * Shared layout for seat and enter-room lines. Summary gets the user id and content the
     * nickname. The text is the name in nameColor, a gap, then the content in the system colour. A
     * null name or content becomes an empty segment.
     */
    private fun buildUserMessage(
        userId: String?,
        nickName: String?,
        msgContent: String?,
        @ColorInt
        nameColor: Int
    ): StyledTextMessage {
        val message = StyledTextMessage()
        message.summary = userId
        message.content = nickName

        val spanUtils = SpanUtils()
        spanUtils.append(nickName ?: "")
            .setForegroundColor(nameColor)
        spanUtils.appendSpace(spacing)
        spanUtils.append(msgContent ?: "")
            .setForegroundColor(ResourceUtils.getColor(R.color.mainChatRoomSystemTextColor))
        message.text = spanUtils.create()
        return message
    }

    /**
     * A seat line needs a non-empty user id and a seat index other than -1.
     */
    private fun isValidSeatCommand(model: CommandModel): Boolean {
        return !TextUtils.isEmpty(model.userId) && model.seatIndex != -1
    }

    /**
     * Adds up to three tags in this order. First, the role icon, skipped when getRoleIcon returns
     * 0. Second, the guest icon if the user is seated. Third, only in the radio template, the
     * online guard icon at its own dp size, if iconIsValid holds. A null or empty user id adds
     * nothing.
     */
    private fun addRoleTags(tags: MutableList<MessageTag>, userId: String?, isSuperManager: Boolean) {
        if (userId == null || userId.isEmpty()) {
            return
        }
        val roleIcon = RoomRoleUtils.getRoleIcon(userId, isSuperManager)
        if (roleIcon != 0) {
            tags.add(MessageTag(roleIcon, iconSize, iconSize))
        }

        if (ChatRoomHelper.isUserSeated(userId)) {
            tags.add(MessageTag(R.drawable.icon_chatroom_role_guest, iconSize, iconSize))
        }

        if (ChatRoomHelper.isRadioTemplate()) {
            val onlineGuard = ChatRoomManager.getInstance().getOnlineGuard(userId)
            if (onlineGuard != null && onlineGuard.iconIsValid()) {
                tags.add(
                    MessageTag(
                        onlineGuard.Icon,
                        DeviceInfo.dp2px(onlineGuard.IconWidth.toFloat()),
                        DeviceInfo.dp2px(onlineGuard.IconHeight.toFloat())
                    )
                )
            }
        }
    }

    /**
     * Appends one tag per VIP icon in list order, converting width_2 and height_2 from dp to px. A
     * null or empty list adds nothing.
     */
    private fun addVipIcons(tags: MutableList<MessageTag>, vipIcons: List<VipIcon>?) {
        if (vipIcons == null || vipIcons.isEmpty()) {
            return
        }
        vipIcons.forEach {
            tags.add(
                MessageTag(
                    it.iconUrl,
                    DeviceInfo.dp2px(it.width_2.toFloat()),
                    DeviceInfo.dp2px(it.height_2.toFloat())
                )
            )
        }
    }
}
