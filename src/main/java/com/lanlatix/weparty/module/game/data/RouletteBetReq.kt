/*
 * Carries a roulette bet of betAmount for the room roomId, sent as JSON under the keys betAmount
 * and roomid, with both values used for equality and hashing.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class RouletteBetReq(
    @SerializedName("betAmount")
    val betAmount: Int,

    @SerializedName("roomid")
    val roomId: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteBetReq) return false

        if (betAmount != other.betAmount) return false
        if (roomId != other.roomId) return false

        return true
    }

    /**
     * Example: betAmount 10 and roomId 5 give 31 * 10 + 5 = 315, since a positive Long below 2^32
     * hashes to itself.
     */
    override fun hashCode(): Int {
        var result = betAmount
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouletteBetReq(betAmount=$betAmount, roomId=$roomId)"
    }
}
