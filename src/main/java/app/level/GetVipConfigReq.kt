/*
 * Builds the Gson request body for the VIP config, carrying only a sequence id that defaults to
 * the current time in milliseconds.
 */
package app.level

import com.google.gson.annotations.SerializedName

/**
 * @Description Vip Config Req Bean
 */
class GetVipConfigReq(@SerializedName("seqid") private val seqId: Long = System.currentTimeMillis()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetVipConfigReq) return false

        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so seqId 5 hashes to 5.
        return seqId.hashCode()
    }

    override fun toString(): String {
        return "GetVipConfigReq(seqId=$seqId)"
    }
}
