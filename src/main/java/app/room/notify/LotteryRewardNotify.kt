/*
 * Carries one lottery reward as a NotifyMessage: the winner's uid, name, static and dynamic image
 * URLs, coins, and two type codes. The derived rewardUidDisplayUrl chooses which image to show.
 * equals, hashCode and toString cover the stored fields, including the private seqId and the
 * dynamic URL.
 */
package app.room.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class LotteryRewardNotify : NotifyMessage {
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
    /**
     * This is nullable and private, so callers see it only through rewardUidDisplayUrl.
     */
    @GsonNullable
    @SerializedName("rewardUidDynamicUrl")
    private var rewardUidDynamicUrl: String? = null
    @SerializedName("rewardCoin")
    var rewardCoin: Int = 0
        private set

    @SerializedName("rewardType")
    var rewardType: Int = 0
        private set

    @SerializedName("luckySportsType")
    var luckySportsType: Int = 0
        private set

    // Prefers the dynamic image URL, falling back to the static one.
    val rewardUidDisplayUrl: String
        get() = rewardUidDynamicUrl.let {
            // Binding the field to it gives a stable local value, so the contract of isNullOrEmpty
            // smart-casts it to String in the else branch; a mutable property could not be
            // smart-cast. A null value and an empty one both fall back. For example, an empty
            // dynamic URL with a static URL of a.png yields a.png.
            if (it.isNullOrEmpty()) {
                // This throws if the static URL was never set and the dynamic one is null or
                // empty.
                rewardUidImgUrl
            } else {
                it
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LotteryRewardNotify) return false
        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardUidDynamicUrl != other.rewardUidDynamicUrl) return false
        if (rewardCoin != other.rewardCoin) return false
        if (rewardType != other.rewardType) return false
        return luckySportsType == other.luckySportsType
    }
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + (rewardUidDynamicUrl?.hashCode()?: 0)
        result = 31 * result + rewardCoin
        result = 31 * result + rewardType
        result = 31 * result + luckySportsType
        return result
    }
    override fun toString(): String {
        return "LotteryRewardNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, rewardUidDynamicUrl=$rewardUidDynamicUrl, rewardCoin=$rewardCoin, rewardType=$rewardType, luckySportsType=$luckySportsType)"
    }
}
