/*
 * Single-method predicate on a chat room member; SeatRole supplies these as lambdas.
 */
package cn.fenlador.chatroom.model;

import cn.fenlador.chatroom.entity.AudioChatRoomMember;

public interface MemberFilter {
    boolean test(AudioChatRoomMember member);
}
