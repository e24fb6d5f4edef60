/*
 * Bundles a GamePlayerResult, optional player info and a nullable followed flag as one
 * LudoRankResult case, with value equality written out by hand.
 */
package com.lanlatix.weparty.ludo.data

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult

class LudoRank1Result(
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    val followed: Boolean?
) : LudoRankResult() {
    override fun toString(): String {
        return "Rank1Result(result=$result, playerInfo=$playerInfo, followed=$followed)"
    }

    /**
     * Matches only another LudoRank1Result whose fields are all equal; a null field equals only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LudoRank1Result) return false

        if (result != other.result) return false
        if (playerInfo != other.playerInfo) return false
        if (followed != other.followed) return false

        return true
    }

    /**
     * Null fields add 0; for example, result hash 5, null playerInfo and followed true (1231) give
     * 31*155+1231 = 6036.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + (playerInfo?.hashCode() ?: 0)
        result1 = 31 * result1 + (followed?.hashCode() ?: 0)
        return result1
    }
}
