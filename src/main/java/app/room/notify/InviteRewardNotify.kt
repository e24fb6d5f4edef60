/*
 * Carries one invite reward as a NotifyMessage: who got it, their name and image URL, a type code
 * and a coin amount, plus a private seqId. Because seqId takes part in equals and hashCode, two
 * payloads with identical visible fields but different sequence ids are unequal.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class InviteRewardNotify : NotifyMessage {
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
    @SerializedName("type")
    var type: Int = 0
        private set
    @SerializedName("rewardCoin")
    var rewardCoin: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteRewardNotify) return false
        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardCoin != other.rewardCoin) return false
        return type == other.type
    }
    /**
     * Reading either lateinit string here throws if Gson never set it, for example when the key
     * was absent from the JSON.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + rewardCoin
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "InviteRewardNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, rewardCoin=$rewardCoin, type=$type)"
    }
}
