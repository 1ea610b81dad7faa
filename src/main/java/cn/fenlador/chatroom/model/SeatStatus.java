/*
 * Enum of seat states, with no fields or methods of its own.
 */
package cn.fenlador.chatroom.model;

/**
 * 麦位状态：空闲、有人、锁定。
 */
public enum SeatStatus {
    IDLE,
    BUSY,
    LOCKED
}
