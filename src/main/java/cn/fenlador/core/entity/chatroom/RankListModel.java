/*
 * Serializable ranking payload made of a type string and a list of ranked users. Each user is a
 * bean of string fields reached through getters and setters. Nothing is checked or converted, so
 * every field stays null until a setter or a deserializer fills it.
 */
package cn.fenlador.core.entity.chatroom;

import cn.fenlador.baselib.data.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RankListModel extends BaseBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or passed instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null as well as empty, so callers that iterate it must handle both.
     */
    private List<TopUserBean> list;
    private String type;

    public List<TopUserBean> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public void setList(List<TopUserBean> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A static nested class, so its instances hold no reference to an outer RankListModel and can
     * be serialized on their own.
     */
    public static class TopUserBean extends BaseBean implements Serializable {

        /**
         * Has its own fixed serialVersionUID, since Java serialization tracks each class
         * separately.
         */
        private static final long serialVersionUID = 1L;

        private String nickName;
        private String diamondVipLevel;
        private String birthday;
        /**
         * Kept as text like every field here, so any arithmetic on it needs parsing first.
         */
        private String money;
        private String avatar;
        private String gender;
        private String userId;
        private String diamondVipName;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public Object getDiamondVipLevel() {
            return diamondVipLevel;
        }

        public String getDiamondVipName() {
            return diamondVipName;
        }

        public String getGender() {
            return gender;
        }

        public String getMoney() {
            return money;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setDiamondVipLevel(String diamondVipLevel) {
            this.diamondVipLevel = diamondVipLevel;
        }

        public void setDiamondVipName(String diamondVipName) {
            this.diamondVipName = diamondVipName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
