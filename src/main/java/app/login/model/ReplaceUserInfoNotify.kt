/*
 * Mutable Gson-mapped notification carrying a sequence id, a user id and optional string content.
 * Equality and hashing cover all three fields, so equal values behave as the same key.
 */
package app.login.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

 class ReplaceUserInfoNotify {
    @SerializedName("seqid")
    var seqId: Long = 0L

    @Must
    @SerializedName("uid")
    var uid = 0L

    @GsonNullable
    @SerializedName("content")
    var content : String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplaceUserInfoNotify) return false
        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (content != other.content) return false
        return true
    }

    /**
     * Fields are combined with the multiply-by-31 scheme, and null content contributes 0. For
     * example, seqId 0, uid 0 and content null give a hash of 0.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReplaceUserInfoNotify(seqId=$seqId, uid=$uid, content=$content)"
    }
}
