/*
 * Models one CP activity round mapped by Gson from JSON keys, with value equality over all eleven
 * fields. Most server fields are private or read-only outside; activityStatus and activityDuration
 * can be set by callers. equals, hashCode and toString read every lateinit field, so they need a
 * fully populated object.
 */
package operation.roomactivity.data

import com.google.gson.annotations.SerializedName

class CPActivityInfo : OperationInfo {

    @SerializedName("activityRound")
    private var activityRound: Int = 0

    @SerializedName("activityId")
    var activityId: Long = 0
        private set

    @SerializedName("activityName")
    private lateinit var activityName: String

    @SerializedName("activityTag")
    private lateinit var activityTag: String

    @SerializedName("activityJumpUrl")
    private lateinit var activityJumpUrl: String

    /**
     * Compared by value through TimeRange.equals, which checks both of its bounds.
     */
    @SerializedName("activityTimeRange")
    private lateinit var activityTimeRange: TimeRange

    @SerializedName("activityImgUrl")
    private lateinit var activityImgUrl: String

    @SerializedName("startRule")
    var startRule: Int = 0
        private set

    /**
     * Writable from outside and part of equals and hashCode, so changing it while the object is a
     * key in a hash-based collection makes it unfindable there.
     */
    @SerializedName("activityStatus")
    var activityStatus: Int = 0

    /**
     * Filled from the JSON key activityStartTime, not a key named after the property.
     */
    @SerializedName("activityStartTime")
    var activityRoundStartTime: Long = 0
        private set

    /**
     * Has no SerializedName, so Gson matches it by its field name; callers may also set it, and it
     * takes part in equality.
     */
    var activityDuration: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CPActivityInfo) return false
        if (activityId != other.activityId) return false
        if (activityName != other.activityName) return false
        if (activityTag != other.activityTag) return false
        if (activityJumpUrl != other.activityJumpUrl) return false
        if (activityImgUrl != other.activityImgUrl) return false
        if (activityTimeRange != other.activityTimeRange) return false
        if (startRule != other.startRule) return false
        if (activityStatus != other.activityStatus) return false
        if (activityRound != other.activityRound) return false
        if (activityRoundStartTime != other.activityRoundStartTime) return false
        if (activityDuration != other.activityDuration) return false
        return true
    }

    /**
     * Combines the same fields as equals with a multiplier of 31 at each step, so equal objects
     * hash equally; Int fields are added directly and Longs through their own hashCode.
     */
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + activityName.hashCode()
        result = 31 * result + activityTag.hashCode()
        result = 31 * result + activityJumpUrl.hashCode()
        result = 31 * result + activityImgUrl.hashCode()
        result = 31 * result + activityTimeRange.hashCode()
        result = 31 * result + startRule
        result = 31 * result + activityStatus
        result = 31 * result + activityRound
        result = 31 * result + activityRoundStartTime.hashCode()
        result = 31 * result + activityDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "CPActivityInfo(activityId=$activityId, activityName=$activityName, activityTag=$activityTag, activityJumpUrl=$activityJumpUrl, activityImgUrl=$activityImgUrl, activityTimeRange=$activityTimeRange, startRule=$startRule, activityStatus=$activityStatus, activityRound=$activityRound, activityRoundStartTime=$activityRoundStartTime, activityDuration=$activityDuration)"
    }
}
