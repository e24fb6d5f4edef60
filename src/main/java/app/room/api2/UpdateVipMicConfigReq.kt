/*
 * Sends two integer codes, status and type, neither of which has a default, so both must be given.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

class UpdateVipMicConfigReq constructor(
    @SerializedName(value = "status")
    private val status: Int,
    @SerializedName(value = "type")
    private val type: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateVipMicConfigReq) return false
        // Two requests are equal only when both codes match.
        if (status != other.status) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // The Int fields feed the hash directly: status 1 and type 2 give 31*1+2 = 33.
        var result = status
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "UpdateVipMicConfigReq(status=$status, type=$type)"
    }
}
