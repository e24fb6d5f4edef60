/*
 * Names a picture URL to check, with a seqId that defaults to the current time in millis. Equality
 * covers both fields, so two requests for the same URL made at different moments are not equal.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

class PictureCheckReq(
    @SerializedName("picUrl") val picUrl: String,
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureCheckReq) return false

        if (picUrl != other.picUrl) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureCheckReq(picUrl=$picUrl, seqId=$seqId)"
    }
}
