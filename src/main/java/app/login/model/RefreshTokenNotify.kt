/*
 * Gson-mapped notification holding only a sequence id; equals, hashCode and toString all derive
 * from that single field.
 */
package app.login.model

import com.google.gson.annotations.SerializedName

internal class RefreshTokenNotify {
    /**
     * The key here is camel-case seqId, unlike the lowercase seqid used in the login and
     * replace-user payloads.
     */
    @SerializedName("seqId")
    var seqId: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshTokenNotify) return false
        return seqId == other.seqId
    }

    override fun hashCode(): Int {
        return seqId.hashCode()
    }

    override fun toString(): String {
        return "RefreshTokenNotify(seqId=$seqId)"
    }
}
