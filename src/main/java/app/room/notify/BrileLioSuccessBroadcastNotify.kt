/*
 * Holds one broadcast payload that Gson fills by reflection. The three avatar and badge fields
 * carry no SerializedName, so their JSON keys follow Gson's field naming. Equality, hashing and
 * the printed form all cover the same five fields: both uids, both names and level. The avatars
 * and badge never affect them.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

class BrileLioSuccessBroadcastNotify {
    @SerializedName("ownerUid")
    var ownerUid: Long = 0
        private set
    @SerializedName("ownerName")
    lateinit var ownerName: String
        private set
    @SerializedName("partnerUid")
    var partnerUid: Long = 0
        private set
    @SerializedName("partnerName")
    lateinit var partnerName: String
        private set
    /**
     * Unlike the annotated fields, this has a public setter, and equals, hashCode and toString all
     * leave it out.
     */
    lateinit var ownerAvatar: String
    @SerializedName("level")
    var level: Int = 0
        private set
    lateinit var partnerAvatar: String
    lateinit var ownerBadge: String

    /**
     * Reads both lateinit names, so comparing an instance whose names were never set throws
     * instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrileLioSuccessBroadcastNotify) return false
        if (ownerUid != other.ownerUid) return false
        if (ownerName != other.ownerName) return false
        if (partnerUid != other.partnerUid) return false
        if (partnerName != other.partnerName) return false
        return level == other.level
    }
    override fun hashCode(): Int {
        var result = ownerUid.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + partnerUid.hashCode()
        result = 31 * result + partnerName.hashCode()
        result = 31 * result + level
        return result
    }

    override fun toString(): String {
        return "BrileLioSuccessBroadcastNotify(uid=$ownerUid, ownerName=$ownerName, partner=$partnerUid, partnerName=$partnerName, level=$level)"
    }
}
