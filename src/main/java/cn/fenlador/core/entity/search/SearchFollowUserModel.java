/*
 * One user found through search or follow, held as public fields with capitalised names. Every
 * field is a String except VipConfig, and it can be written with Java serialization.
 */
package cn.fenlador.core.entity.search;

import cn.fenlador.baselib.data.entity.user.UserVipConfig;

import java.io.Serializable;

public class SearchFollowUserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Birthday;
    public String Avatar;
    public String NickName;
    public String UserNo;
    public String Gender;
    public String Sign;
    public String UserId;
    public String ViewFlag;
    public String IsFollowTa;
    public String VipLevel;
    public UserVipConfig VipConfig;
    public String ActiveTimeHint;
}
