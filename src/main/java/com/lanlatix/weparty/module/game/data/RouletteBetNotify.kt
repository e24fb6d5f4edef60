/*
 * Describes one roulette bet as parsed by Gson: who bet (uid, avatar, name), in which room, how
 * many coins, and an isNew flag. equals and hashCode check all seven fields, so a repeated seqId
 * with any other change is not equal.
 */
package com.lanlatix.weparty.module.game.data

import com.google.gson.annotations.SerializedName

class RouletteBetNotify {

    @SerializedName("seqId")
    var seqId: Long = 0


    @SerializedName("uid")
    var uid: Long = 0

    /**
     * avatar and name are lateinit; equals, hashCode and toString read them and throw if either is
     * unset.
     */
    @SerializedName("avatar")
    lateinit var avatar: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("roomid")
    var roomid: Long = 0

    @SerializedName("coins")
    var coins: Long = 0

    @SerializedName("isNew")
    var isNew: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RouletteBetNotify) return false

        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (coins != other.coins) return false
        if (roomid != other.roomid) return false
        if (isNew != other.isNew) return false

        return true
    }

    /**
     * Folds fields with multiplier 31 in the order equals checks them, so equal objects hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coins.hashCode()
        result = 31 * result + roomid.hashCode()
        result = 31 * result + isNew.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouletteBetNotify(seqId=$seqId, uid=$uid, avatar=$avatar, name=$name, coins=$coins, roomId=$roomid, isNew=$isNew)"
    }
}
