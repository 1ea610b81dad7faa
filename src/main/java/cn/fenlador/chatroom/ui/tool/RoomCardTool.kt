/*
 * Lists the management tools on a user card. Each tool has a label and an icon, plus a second
 * label and icon that are shown while the tool is on. Entries whose second pair repeats the first
 * look the same in both states.
 */
package cn.fenlador.chatroom.ui.tool

import androidx.annotation.DrawableRes
import cn.fenlador.chatroom.R

/**
 * 用户卡片上的管理工具：名称和图标，开启状态下显示相反的名称和图标
 */
enum class RoomCardTool(val toolName: String, @DrawableRes val toolIcon: Int,
                        val oppositeToolName: String, @DrawableRes val oppositeToolIcon: Int) {
    MuteMsg("禁言", R.drawable.icon_chatroom_speak_mute, "解除禁言", R.drawable.icon_chatroom_speak_notmute),
    MuteVoice("闭麦", R.drawable.room_tool_room_voice_close, "开麦", R.drawable.room_tool_room_voice_open),
    MakeLeaveSeat("抱下麦", R.drawable.icon_chatroom_leave_mic, "抱下麦", R.drawable.icon_chatroom_leave_mic),
    LockSeat("锁麦", R.drawable.icon_chatroom_seat_lock, "锁麦", R.drawable.icon_chatroom_seat_lock),
    KickOut("踢出房间", R.drawable.icon_card_kick_out, "踢出房间", R.drawable.icon_card_kick_out),
    MakeBlack("拉黑", R.drawable.room_tool_blacklist, "拉黑", R.drawable.room_tool_blacklist),
    CountDown("倒计时", R.drawable.icon_card_countdown, "停止倒计时", R.drawable.icon_card_countdown_stop)
}
