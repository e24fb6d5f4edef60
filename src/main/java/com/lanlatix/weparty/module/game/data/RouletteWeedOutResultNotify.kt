/*
 * Describes one weed-out result in a roulette round, as parsed from JSON: user uid with name and
 * avatar, coins, a seqId, and an Int type whose values come from the sender. equals, hashCode and
 * toString all read the lateinit avatar and name, so each of them throws if either property was
 * never assigned.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class RouletteWeedOutResultNotify {

    @SerializedName("seqId")
    var seqId: Long = 0L

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("uid")
    var uid: Long = 0L

    @SerializedName("avatar")
    lateinit var avatar: String

    @SerializedName("coins")
    var coins: Long = 0L

    @SerializedName("name")
    lateinit var name: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteWeedOutResultNotify) return false

        if (seqId != other.seqId) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // type is already an Int and is added directly, while the Long fields go through hashCode,
        // which folds their high and low 32 bits together.
        result = 31 * result + type
        result = 31 * result + uid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coins.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouletteWeedOutResultNotify(seqId=$seqId, type=$type, uid=$uid, avatar=$avatar, name=$name, coins=$coins)"
    }



}
