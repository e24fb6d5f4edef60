/*
 * Carries a special-gift reward notice as a NotifyMessage, filled by Gson through the annotated
 * JSON keys, with equals and hashCode covering all six fields in one shared order.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

//// 特殊礼物大奖 ///////////
class SuperGiftRewardNotify : NotifyMessage {
    /**
     * Private with no getter, yet it still decides equality, so two notices differing only in
     * seqId are unequal.
     */
    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("uid")
    var uid: Long = 0
        private set

    @SerializedName("userName")
    lateinit var userName: String
        private set

    @SerializedName("userAvatarUrl")
    lateinit var userAvatarUrl: String
        private set

    @SerializedName("goodsIconUrl")
    lateinit var goodsIconUrl: String
        private set

    @SerializedName("goodsName")
    lateinit var goodsName: String
        private set

    /**
     * All four strings are lateinit; an instance missing any of them throws here rather than
     * comparing unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuperGiftRewardNotify) return false

        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (userName != other.userName) return false
        if (userAvatarUrl != other.userAvatarUrl) return false
        if (goodsName != other.goodsName) return false
        return goodsIconUrl == other.goodsIconUrl
    }

    /**
     * Starts from Long.hashCode of seqId, e.g. 7 gives 7, and each later field adds after the
     * running result is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userAvatarUrl.hashCode()
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + goodsIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuperGiftRewardNotify(seqId=$seqId, uid=$uid, userName=$userName, userAvatarUrl=$userAvatarUrl, goodsName=$goodsName, goodsIconUrl=$goodsIconUrl)"
    }
}
