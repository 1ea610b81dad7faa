/*
 * Event with one flag, set by its constructor, giving the outcome of an account sync.
 */
package cn.fenlador.baselib.eventbus.entity;

/**
 * 钻石账户已同步（isSyncSuccess 为真时余额已更新）
 */
public class SyncUserAccountEvent {

    public boolean isSyncSuccess;

    public SyncUserAccountEvent(boolean isSyncSuccess) {
        this.isSyncSuccess = isSyncSuccess;
    }
}
