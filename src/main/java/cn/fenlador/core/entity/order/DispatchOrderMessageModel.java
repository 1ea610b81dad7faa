/*
 * Holds one dispatched-order message as display strings; only Status drives any logic, through
 * isWaitingForAccept.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 类描述: 派单消息模型
 *
 */
public class DispatchOrderMessageModel implements Serializable {

    public String Title;
    public String SkillIcon;
    public String SkillName;
    public String Gender;
    public String Scheme;
    public String Status; // 1: 还没被人接,2：被别人接，3：过期
    public String CustomerRequirement; // 客户需求
    public String CreateTime;

    /**
     * 是否是等待接单状态的消息
     *
     * @return
     */
    public boolean isWaitingForAccept() {
        // Exact match on "1", so a null, "2" or "3" Status gives false.
        return "1".equals(Status);
    }
}
