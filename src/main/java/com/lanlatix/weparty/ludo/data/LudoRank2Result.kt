/*
 * Carries a GamePlayerResult with nullable player info and followed flag as a LudoRankResult case
 * whose identity comes from all three fields.
 */
package com.lanlatix.weparty.ludo.data

import com.lanlatix.weparty.zalvovo.data.GamePlayerInfo
import com.lanlatix.weparty.module.gamehub.ralsatra.data.GamePlayerResult

class LudoRank2Result(
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    val followed: Boolean?
) : LudoRankResult() {
    override fun toString(): String {
        return "Rank2Result(result=$result, playerInfo=$playerInfo, followed=$followed)"
    }

    /**
     * The same fields on a LudoRank1Result still compare unequal, because the type check requires
     * LudoRank2Result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LudoRank2Result) return false

        if (result != other.result) return false
        if (playerInfo != other.playerInfo) return false
        if (followed != other.followed) return false

        return true
    }

    /**
     * Equal objects get equal hashes; with both nullable fields null, the hash is 961 times
     * result's hash.
     */
    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + (playerInfo?.hashCode() ?: 0)
        result1 = 31 * result1 + (followed?.hashCode() ?: 0)
        return result1
    }
}
