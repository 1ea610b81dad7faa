package cn.fenlador.core.entity.order;

import java.io.Serializable;

/**
 * 类描述: 订单列表=>订单详情 事件传递
 *
 */
public class OrderDetailEvent implements Serializable {

    /**
     * This is a plain string holder, and no field is checked or converted here.
     */
    public String orderId; // 订单ID
    public String orderStatus; // 订单状态
    public String payStatus; // 支付状态
    public String rateScore; // 评论状态
}
