/*
 * Describes an emoji sent in a chat room under attachment code 316. On the outgoing path,
 * parseData(ChatRoomEmojiModel) fills the sender from the current chat-room user and the emoji
 * from the model, and packData then writes it to JSON. On the incoming path, parseData(JSONObject)
 * fills the fields. getResultArray decodes the ResultArray JSON text into a list of strings when
 * it is called.
 */
package cn.fenlador.chatroom.im.attachment;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.data.entity.user.UserVipConfig;
import cn.fenlador.baselib.utils.JsonUtil;
import cn.fenlador.chatroom.ChatRoomUserHelper;
import cn.fenlador.chatroom.ChatRoomUserInfo;
import cn.fenlador.chatroom.entity.ChatRoomEmojiModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.util.ChatRoomUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiAttachment extends CustomAttachment {

    public EmojiAttachment() {
        super(316);
    }

    //chatroomId
    public String ChatroomId;
    //用户ID
    public String UserId;
    //用户昵称
    public String NickName;
    //用户头像
    public String Avatar;
    //用户性别
    public String Gender;
    //出生日期
    public String Birthday;
    //VIP 等级
    public String VipLevel;

    //表情ID
    public String EmojiId;
    //动态表情Url
    public String EmojiUrl;
    //表情类型
    public String EmojiType;
    //游戏类型
    public String GameType;
    //结果列表（JSON 数组）
    public String ResultArray;
    //是否是本聊天室管理员；1：管理员；0：非管理员
    public String IsAdmin;
    //是否是本聊天室房主；1：房主 0：非房主
    public String IsHost;

    /**
     * vipConfig and NameColor are filled only by the JSON overload; vipIconString travels under
     * the VipIconList key.
     */
    public UserVipConfig vipConfig;
    public String NameColor;
    /**
     * Neither parseData overload sets SuperManager, so isSuperManager reads whatever value was
     * assigned directly.
     */
    public String SuperManager;
    public String vipIconString;

    /**
     * Parses ResultArray again on each call through JsonUtil, using a Gson type token for
     * ArrayList<String>; the result is cast to List<String> without a check.
     */
    public List<String> getResultArray() {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return (List<String>) JsonUtil.toObject(ResultArray, type);
    }

    public boolean isSuperManager() {
        return "1".equals(SuperManager);
    }

    /**
     * Omits ChatroomId and SuperManager; puts vipConfig as an object under VipConfig and NameColor
     * under its own key.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("UserId", UserId);
        data.put("NickName", NickName);
        data.put("Avatar", Avatar);
        data.put("Gender", Gender);
        data.put("Birthday", Birthday);
        data.put("VipLevel", VipLevel);
        data.put("IsHost", IsHost);

        data.put("EmojiId", EmojiId);
        data.put("EmojiUrl", EmojiUrl);
        data.put("EmojiType", EmojiType);
        data.put("GameType", GameType);
        data.put("ResultArray", ResultArray);
        data.put("IsAdmin", IsAdmin);
        data.put("VipIconList", vipIconString);
        data.put("NameColor", NameColor);
        data.put("VipConfig", vipConfig);
        return data;
    }

    /**
     * Leaves ChatroomId, GameType, ResultArray, vipConfig, NameColor and vipIconString as they
     * were, so packData sends their earlier values.
     */
    public void parseData(ChatRoomEmojiModel model) {
        ChatRoomUserInfo user = ChatRoomUserHelper.getChatRoomUserInfo();
        this.UserId = user.userId;
        this.Avatar = user.avatar;
        this.Birthday = user.birthday;
        this.Gender = user.gender;
        this.NickName = user.nickname;
        this.VipLevel = user.vipLevel;

        this.EmojiId = model.EmojiId;
        // EmojiUrl is taken from the model's DynimacImgUrl.
        this.EmojiUrl = model.DynimacImgUrl;
        this.EmojiType = model.EmojiType;

        this.IsAdmin = ChatRoomHelper.isCurrentUserAdmin() ? "1" : "0";
        // Runs after UserId is set because it asks whether that user is seated; IsHost becomes "1"
        // when the user is seated.
        this.IsHost = ChatRoomHelper.isUserSeated(this.UserId) ? "1" : "0";
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        ChatroomId = ChatRoomUtils.getJsonString(data, "ChatroomId");
        UserId = ChatRoomUtils.getJsonString(data, "UserId");
        NickName = ChatRoomUtils.getJsonString(data, "NickName");
        Avatar = ChatRoomUtils.getJsonString(data, "Avatar");
        Gender = ChatRoomUtils.getJsonString(data, "Gender");
        Birthday = ChatRoomUtils.getJsonString(data, "Birthday");
        VipLevel = ChatRoomUtils.getJsonString(data, "VipLevel");
        IsAdmin = ChatRoomUtils.getJsonString(data, "IsAdmin");
        IsHost = ChatRoomUtils.getJsonString(data, "IsHost");

        EmojiId = ChatRoomUtils.getJsonString(data, "EmojiId");
        EmojiUrl = ChatRoomUtils.getJsonString(data, "EmojiUrl");
        EmojiType = ChatRoomUtils.getJsonString(data, "EmojiType");
        GameType = ChatRoomUtils.getJsonString(data, "GameType");
        ResultArray = ChatRoomUtils.getJsonString(data, "ResultArray");
        vipIconString = ChatRoomUtils.getJsonString(data, "VipIconList");
        // NameColor is copied from the vip config parsed out of the payload.
        vipConfig = ChatRoomUtils.parseVipConfigFromJson(data);
        NameColor = vipConfig.getNameColor();
    }
}
