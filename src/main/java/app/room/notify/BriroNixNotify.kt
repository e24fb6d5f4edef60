/*
 * Gson target for a NotifyMessage that carries a user id, name, avatar URL and total count under
 * JSON keys that differ from the property names; the setters are private, so only deserialization
 * fills the values.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class BriroNixNotify : NotifyMessage {

    /**
     * The key here is "seqId", unlike "seqid" in GlobalCalveTorNotify and AgreeOnMicRequest.
     */
    @SerializedName("seqId")
    private var seqId: Long = 0L

    @SerializedName("uid")
    var rewardUid: Long = 0L
        private set

    /**
     * This property is lateinit with no default, so if the JSON omits "name" it stays unset and
     * equals, hashCode and toString throw when they read it; rewardUidImgUrl behaves the same way.
     */
    @SerializedName("name")
    lateinit var rewardUidName: String
        private set

    @SerializedName("avatar")
    lateinit var rewardUidImgUrl: String
        private set

    @SerializedName("totalNum")
    var helpNum: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriroNixNotify) return false

        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (helpNum != other.helpNum) return false

        return true
    }

    override fun hashCode(): Int {
        // seqId is included, so otherwise identical notices with different sequence numbers hash
        // and compare as different.
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + helpNum
        return result
    }

    override fun toString(): String {
        return "BriroNixNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, helpNum=$helpNum)"
    }
}
