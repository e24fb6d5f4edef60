/*
 * Describes a refund of coins to user uid in room roomId, tagged with seqId, as parsed from JSON.
 * Every field starts at 0, so a key the JSON leaves out reads as 0. Equality and hashing use all
 * four fields, seqId first.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class RouletteRefundNotify {

    @SerializedName("coins")
    var coins: Long = 0L

    @SerializedName("roomid")
    var roomId: Long = 0L

    @SerializedName("seqId")
    var seqId: Long = 0L

    @SerializedName("uid")
    var uid: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteRefundNotify) return false

        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
        if (coins != other.coins) return false
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: seqId 1 with the other fields 0 gives 1, then 31, 961 and finally 29791.
        var result = seqId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + coins.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouletteRefundNotify(seqId=$seqId, roomId=$roomId, coins=$coins, uid=$uid)"
    }

}
