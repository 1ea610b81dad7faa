/*
 * Extends SimpleUserModel with two strings, header and pinyin, that hold the keys for sorting
 * users by letter.
 */
package cn.fenlador.core.entity.share;

import cn.fenlador.core.entity.search.SimpleUserModel;

import java.io.Serializable;

/**
 * 邀请好友，粉丝列表
 *
 */

public class FollowUserBean extends SimpleUserModel implements Serializable, Cloneable {

    public String header;//用于字母排序
    public String pinyin;//用于字母排序

}
