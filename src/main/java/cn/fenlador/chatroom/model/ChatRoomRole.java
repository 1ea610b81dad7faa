/*
 * Four roles, from ordinary user through queued user and seated guest to host.
 */
package cn.fenlador.chatroom.model;

/**
 * 当前用户在房间里的角色：普通用户、排麦中、麦上嘉宾、主持。
 */
public enum ChatRoomRole {
    User,
    Enqueue,
    Guest,
    Host
}
