/*
 * Carries a reward notice parsed by Gson, mapping each JSON key to a field whose setter is
 * private, and compares, hashes and prints all five fields; rewardUid and seqId have no public
 * getter yet still take part in equality.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class DragonTigerFightRewardNotify {
    @SerializedName("rewardCoin")
    var rewardCoin: Int = 0
        private set

    @SerializedName("rewardUid")
    private var rewardUid: Long = 0

    @SerializedName("rewardUidImgUrl")
    lateinit var rewardUidImgUrl: String
        private set

    @SerializedName("rewardUidName")
    lateinit var rewardUidName: String
        private set

    @SerializedName("seqId")
    private var seqId: Long = 0

    /**
     * Every lateinit string is read here, so both objects must hold non-null values for them or
     * the read throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragonTigerFightRewardNotify) return false

        if (rewardCoin != other.rewardCoin) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardUidName != other.rewardUidName) return false
        return seqId == other.seqId
    }

    override fun hashCode(): Int {
        var result = rewardCoin
        // Long hashes fold the high 32 bits into the low ones, so a rewardUid of 5 contributes
        // just 5 after the running result is multiplied by 31.
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DragonTigerFightRewardNotify(rewardCoin=$rewardCoin, rewardUid=$rewardUid, rewardUidImgUrl=$rewardUidImgUrl, rewardUidName=$rewardUidName, seqId=$seqId)"
    }
}
