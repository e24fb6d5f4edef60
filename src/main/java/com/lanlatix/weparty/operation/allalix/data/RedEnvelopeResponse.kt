/*
 * Gson fills this model from the JSON keys id, subId, token, customId and coin. Only customId and
 * coin can be read from outside, and only through their getters. equals, hashCode and toString
 * each use all five fields.
 */
package com.lanlatix.weparty.operation.allalix.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedEnvelopeRsp {
    @SerializedName("id")
    private var redPacketId: Long = 0L

    @GsonNullable
    @SerializedName("subId")
    private var redPacketSubId: Long? = null

    /**
     * Reading token, which equals, hashCode and toString all do, throws while it is still unset,
     * for example when the JSON had no token.
     */
    @SerializedName("token")
    private lateinit var token: String

    @SerializedName("customId")
    lateinit var customId: String
        private set

    @GsonNullable
    @SerializedName("coin")
    var coin: Long? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedEnvelopeRsp) return false
        if (redPacketId != other.redPacketId) return false
        if (redPacketSubId != other.redPacketSubId) return false
        if (token != other.token) return false
        if (customId != other.customId) return false
        if (coin != other.coin) return false
        return true
    }

    override fun hashCode(): Int {
        var result = redPacketId.hashCode()
        // A null nullable field hashes as 0, so responses that equals treats as the same, nulls
        // included, also get the same hash.
        result = 31 * result + (redPacketSubId?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + customId.hashCode()
        result = 31 * result + (coin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RedEnvelopeRsp(redPacketId=$redPacketId, redPacketSubId=$redPacketSubId, token=$token, customId=$customId, coins=$coin)"
    }
}
