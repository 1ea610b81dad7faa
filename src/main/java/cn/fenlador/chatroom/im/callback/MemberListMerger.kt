/*
 * Joins two member lists for Flowable.zip, all of the first list followed by all of the second,
 * keeping duplicates; observeMembers passes online members first and guests second.
 */
package cn.fenlador.chatroom.im.callback

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import io.reactivex.functions.BiFunction
import java.util.LinkedList

object MemberListMerger : BiFunction<List<ChatRoomMember>, List<ChatRoomMember>, List<ChatRoomMember>> {

    override fun apply(t1: List<ChatRoomMember>, t2: List<ChatRoomMember>): List<ChatRoomMember> {
        val result = LinkedList<ChatRoomMember>()
        result.addAll(t1)
        result.addAll(t2)

        return result
    }
}
