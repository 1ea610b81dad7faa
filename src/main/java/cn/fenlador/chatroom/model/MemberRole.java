/*
 * Three member ranks: normal member, room manager and creator.
 */
package cn.fenlador.chatroom.model;

/**
 * 当前用户在房间里的身份：普通成员、管理员、房主。
 */
public enum MemberRole {
    Normal,
    RoomManager,
    Creator
}
