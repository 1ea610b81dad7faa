/*
 * Holds home search results as two lists, matched users and matched chat rooms. Each entry is a
 * nested serializable class of server fields that callers read directly; no logic runs here.
 */
package cn.fenlador.core.entity.search;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述:首页搜索
 *
 */
public class HomeSearchModel implements Serializable {
	/**
	 * Fixed serialization version for the outer model; each nested class declares its own.
	 */
	private static final long serialVersionUID = 1L;
	public List<SearchUserInfo> UserList;
	public List<SearchChatRoomInfo> ChatroomList;

	/**
	 * 类描述: 搜索 搜索到的用户信息
	 *
	 */
	public static class SearchUserInfo implements Serializable {
		/**
		 * Apart from its plain strings, each user entry also nests a UserVipConfig object in
		 * VipConfig.
		 */
		private static final long serialVersionUID = 1L;
		public String UserId;
		public String UserNo;
		public String TrueName;
		public String NickName;
		public String Gender;
		public String IsAuth;
		public String Status;
		public String Mobile;
		public String Avatar;
		public String School;
		public String Sign;
		public String Birthday;
		public String IsSetPassword;
		public String ViewFlag;
		public String CanCreateChatroom;
		public String VipLevel;
		public UserVipConfig VipConfig;
		public String VideoUrl;
	}

	/**
	 * 类描述:搜索到的聊天室信息
	 *
	 */
	public static class SearchChatRoomInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * Counts and flags such as OnlineUserCount, MaxMemberCount and IsLocked are kept as
		 * strings, not numbers or booleans.
		 */
		public String ChatroomId;
		public String TemplateId;
		public String IsLocked;
		public String OnlineUserCount;
		public String MaxMemberCount;
		public String RoomName;
		public String Status;
		public String OwnerUserId;
		public String RoomNo;
		public String RoomPwd;
		public String OwnerNickName;
		public String OwnerAvatar;
		public String HostUserId;
		public String HostNickName;
		public String HostIsAdmin;
	}
}
