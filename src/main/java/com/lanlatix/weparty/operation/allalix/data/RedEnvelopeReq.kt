/*
 * Request body for a red packet, serialized by Gson under the keys id, subId, token and customId.
 * The constructor values are copied into private read-only fields, so an instance cannot change
 * after creation, and only subId and customId may be null. The equals and hashCode methods cover
 * all four fields.
 */
package com.lanlatix.weparty.operation.allalix.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedEnvelopeReq(id: Long, subId: Long?, token: String, customId: String?) {

    // 红包ID
    @SerializedName("id")
    private val id: Long = id

    // 红包子id
    @GsonNullable
    @SerializedName("subId")
    private val subId: Long? = subId

    @SerializedName("token")
    private val token: String = token

    @GsonNullable
    @SerializedName("customId")
    private val customId: String? = customId

    override fun toString(): String {
        return "RedEnvelopeReq(redPacketId=$id, redPacketSubId=$subId, token=$token, customId=$customId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedEnvelopeReq) return false

        if (id != other.id) return false
        if (subId != other.subId) return false
        if (token != other.token) return false
        if (customId != other.customId) return false

        return true
    }

    /**
     * Nullable fields contribute 0 when null, matching equals, where two nulls compare equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (subId?.hashCode() ?: 0)
        result = 31 * result + token.hashCode()
        result = 31 * result + (customId?.hashCode() ?: 0)
        return result
    }


}
