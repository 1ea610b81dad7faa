/*
 * Builds a RelationFriend from a RelationUser, passing Intimacy third, ahead of Avatar.
 */
package cn.fenlador.core.affinity.model

fun RelationUser.toRelationFriend(): RelationFriend =
    RelationFriend(
        UserRelationId,
        UserId,
        Intimacy,
        Avatar,
        Nickname,
        Gender
    )
