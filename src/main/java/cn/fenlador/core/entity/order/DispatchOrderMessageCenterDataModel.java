/*
 * Serializable holder pairing a page of dispatch order messages with the time string used to
 * request the next page.
 */
package cn.fenlador.core.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * 派单消息中心分页数据，LastCreateTime 为下一页的游标
 */
public class DispatchOrderMessageCenterDataModel implements Serializable {
    public String LastCreateTime;
    public List<DispatchOrderMessageModel> DispatchOrderList;
}
