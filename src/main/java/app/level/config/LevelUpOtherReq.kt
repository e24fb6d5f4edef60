/*
 * Request body with two Long values serialized as uid and id. Both are fixed at construction, and
 * equality and hashing use both, so the same pair always compares and hashes equal.
 */
package app.level.config

import com.google.gson.annotations.SerializedName

class LevelUpOtherReq(
        @SerializedName("uid") private val uid: Long,
        @SerializedName("id") private val id: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelUpOtherReq) return false

        if (uid != other.uid) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelUpOtherReq(" +
                "uid=$uid, " +
                "id=$id" +
                ")"
    }
}
