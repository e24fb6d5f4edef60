/*
 * Holds one say-hi gift entry with target uid, gift id and icon url, which Gson reads under the
 * same key names. Equality covers all three fields, and hashCode folds them in the same order with
 * the factor 31, which keeps the two consistent.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

class SayHiMessageData(
    @SerializedName("toUid") val toUid: Long,
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("giftIconUrl") val giftIconUrl: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiMessageData) return false

        if (toUid != other.toUid) return false
        if (giftId != other.giftId) return false
        if (giftIconUrl != other.giftIconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toUid.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SayHiMessageData(toUid=$toUid, giftId=$giftId, giftIconUrl=$giftIconUrl)"
    }
}
