/*
 * Request naming one target user id, with equality and hashing defined by that id alone.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

class ProfileMomentsReq(
    @SerializedName("targetUid")
    private val targetUid: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileMomentsReq) return false

        if (targetUid != other.targetUid) return false

        return true
    }

    /**
     * Equal to the Long hash of targetUid.
     */
    override fun hashCode(): Int {
        return targetUid.hashCode()
    }

    override fun toString(): String {
        return "ProfileMomentsReq(targetUid=$targetUid)"
    }
}
