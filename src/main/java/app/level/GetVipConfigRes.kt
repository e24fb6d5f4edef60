/*
 * Receives the VIP config response from Gson as a sequence id and a list of VipConfig entries,
 * with value equality over both.
 */
package app.level

import app.level.config.VipConfig
import com.google.gson.annotations.SerializedName

class GetVipConfigRes {
    @SerializedName("seqid")
    private var seqId: Long = 0
    @SerializedName("vipConfigs")
    lateinit var vipConfigs: List<VipConfig>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetVipConfigRes) return false

        if (seqId != other.seqId) return false
        if (vipConfigs != other.vipConfigs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + vipConfigs.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetVipConfigRes(seqId=$seqId, vipConfigs=$vipConfigs)"
    }
}
