/*
 * Holds a big-reward notice deserialized by Gson, readable from outside but written only
 * internally, with foodId and seqId fully private. equals and hashCode both cover all nine fields
 * in the same order, and toString prints them in that order. Numeric fields keep their initial 0
 * when a key is absent from the JSON, while the lateinit strings stay unset.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class GiftFruitBigRewardNotify {
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    @SerializedName("rewardUid")
    var rewardUid: Long = 0
        private set

    @SerializedName("rewardUserName")
    lateinit var rewardUserName: String
        private set

    @SerializedName("rewardUserAvatar")
    lateinit var rewardUserAvatar: String
        private set

    @SerializedName("foodId")
    private var foodId: Long = 0

    @SerializedName("rewardCoins")
    var rewardCoins: Int = 0
        private set

    @SerializedName("foodIcon")
    lateinit var foodIcon: String
        private set

    @SerializedName("odds")
    var odds: Int = 0
        private set

    @SerializedName("seqId")
    private var seqId: Long = 0

    /**
     * rewardUserName, rewardUserAvatar and foodIcon are lateinit, so comparing an object whose
     * JSON lacked any of them throws instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftFruitBigRewardNotify) return false

        if (roomId != other.roomId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUserName != other.rewardUserName) return false
        if (rewardUserAvatar != other.rewardUserAvatar) return false
        if (rewardCoins != other.rewardCoins) return false
        if (foodId != other.foodId) return false
        if (foodIcon != other.foodIcon) return false
        if (odds != other.odds) return false
        return seqId == other.seqId
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUserName.hashCode()
        result = 31 * result + rewardUserAvatar.hashCode()
        // Int fields enter the hash as their raw value, so rewardCoins of 100 adds 100 after the
        // running result is multiplied by 31.
        result = 31 * result + rewardCoins
        result = 31 * result + foodId.hashCode()
        result = 31 * result + foodIcon.hashCode()
        result = 31 * result + odds
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftFruitBigRewardNotify(roomId=$roomId, rewardUid=$rewardUid, rewardUserName=$rewardUserName, rewardUserAvatar=$rewardUserAvatar, rewardCoins=$rewardCoins, foodId=$foodId, foodIcon=$foodIcon, odds=$odds, seqId=$seqId)"
    }
}
