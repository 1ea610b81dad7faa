/*
 * Serializable guard summary with count, icon, days, rank, on-rank flag, rank-gap text and value.
 */
package cn.fenlador.chatroom.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class GuardStatus : Serializable {

    var GuardCount : Int = 0
    var Icon: String = ""
    var Days: Int = 0
    var Rank: Int = 0
    var OnRank: Boolean = false
    var RankDiffText: String = ""
    var Value: Int = 0
}
