package cn.fenlador.core.entity.notification;

import java.io.Serializable;

/**
 * 608 同步通知的数据：DataType 为 sync_balance（余额变化）或 vip_updated（VIP 变化）
 */
public class NotificationSyncDataModel implements Serializable {
    public String DataType;
}
