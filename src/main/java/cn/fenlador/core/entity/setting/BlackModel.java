/*
 * Serializable record of one blocked user's id, nickname, avatar, gender and birthday.
 */
package cn.fenlador.core.entity.setting;

import java.io.Serializable;

/**
 * 黑名单用户
 */
public class BlackModel implements Serializable {
    public String UserId;
    public String NickName;
    public String Avatar;
    public String Gender;
    public String Birthday;
}
