/*
 * Lists each user's charm for the current round. Each entry keeps the server's Charm string and a
 * numeric copy that stays 0 until initData parses the string.
 */
package cn.fenlador.chatroom.entity;

import java.util.List;

import cn.fenlador.baselib.utils.NumberConvertUtils;

/**
 * 本轮魅力值：房间里每个用户当前的魅力值。
 */
public class ChatRoomRoundCharmModel extends ChatRoomModel {
    private static final long serialVersionUID = 1L;
    public String ChatroomId;
    public List<UserCharmInfoModel> CurrentRoundCharmList;

    public static class UserCharmInfoModel extends ChatRoomModel {
        private static final long serialVersionUID = 1L;
        public String UserId;
        public String Gender;
        /** 接口给出的魅力值 */
        public String Charm;

        /**
         * updateCharm writes both this field and Charm, so the string and the number agree
         * afterwards.
         */
        private long currentCharm;

        /**
         * 把接口给出的魅力值读成数字。
         */
        public void initData() {
            // Must run after the entry is filled, otherwise getCurrentCharm returns 0; the parsing
            // goes through NumberConvertUtils.toLong.
            currentCharm = NumberConvertUtils.toLong(Charm);
        }

        public void updateCharm(long charm) {
            this.currentCharm = charm;
            this.Charm = String.valueOf(charm);
        }

        public long getCurrentCharm() {
            return currentCharm;
        }
    }
}
