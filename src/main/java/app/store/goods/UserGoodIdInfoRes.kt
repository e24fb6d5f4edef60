/*
 * Response holding a sequence id and a UserGoodIdInfo, filled from JSON by Gson through the
 * serialized names. Equality and hashing cover both fields, and seqId is private, so only equals,
 * hashCode and toString read it.
 */
package app.store.goods

import com.lanlatix.weparty.module.store.data.UserGoodIdInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class UserGoodIdInfoRes(
    @SerializedName("seqid") private val seqId: Long,
    @GsonNullable
    @SerializedName("goodIdInfo")
    val goodIdInfo: UserGoodIdInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGoodIdInfoRes) return false

        if (seqId != other.seqId) return false
        if (goodIdInfo != other.goodIdInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        // Folds goodIdInfo into the seqId hash with multiplier 31, so objects that are equal under
        // equals hash alike.
        result = 31 * result + goodIdInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserGoodIdInfoRes(seqId=$seqId, goodIdInfo=$goodIdInfo)"
    }
}
