/*
 * Holds the display texts, colors and background image of an entry scene that fastjson fills in
 * EnterChatRoomAttachment.parseData; every field starts as an empty string.
 */
package cn.fenlador.chatroom.im.attachment

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class EnterRoomScene : Serializable {
    var BriefText: String = ""
    var SceneId: String = ""
    var BriefTextColor: String = ""
    var EnterTextColor: String = ""
    var EnterText: String = ""
    var BgImgUrl: String = ""
    var SceneNameColor: String = ""
}
