/*
 * Wraps a single admin id that is sent under the adminId key; it has no default, so every instance
 * needs one.
 */
package app.room.api2

import com.google.gson.annotations.SerializedName

class DelRoomAdminReq constructor(
    @SerializedName(value = "adminId")
    private val adminId: Long
) {
    /**
     * Two requests are equal exactly when their adminId values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelRoomAdminReq) return false

        if (adminId != other.adminId) return false

        return true
    }

    override fun hashCode(): Int {
        return adminId.hashCode()
    }

    override fun toString(): String {
        return "DelRoomAdminReq(adminId=$adminId)"
    }
}
