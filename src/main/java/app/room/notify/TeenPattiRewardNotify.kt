/*
 * Carries a reward notice as a NotifyMessage, parsed by Gson into fields with private setters,
 * with equals, hashCode and toString over all five fields in one order.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class TeenPattiRewardNotify: NotifyMessage {
    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("rewardUid")
    var rewardUid: Long = 0
        private set

    @SerializedName("rewardUidName")
    lateinit var rewardUidName: String
        private set

    @SerializedName("rewardUidImgUrl")
    lateinit var rewardUidImgUrl: String
        private set

    @SerializedName("rewardCoin")
    var rewardCoin: Int = 0
        private set

    /**
     * rewardUidName and rewardUidImgUrl are lateinit, so both objects need them set from the JSON
     * or this throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeenPattiRewardNotify) return false

        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        return rewardCoin == other.rewardCoin
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        // rewardCoin adds its raw value, e.g. a prior result of 2 and a coin of 50 give 2 * 31 +
        // 50 = 112.
        result = 31 * result + rewardCoin
        return result
    }

    override fun toString(): String {
        return "TeenPattiRewardNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, rewardCoin=$rewardCoin)"
    }
}
