/*
 * Holds a pair of Long bounds that Gson maps from fromTime and toTime. Both bounds are private,
 * and nothing here reads them except equality, hashing and toString, so two ranges are equal
 * exactly when both bounds match.
 */
package operation.roomactivity.data

import com.google.gson.annotations.SerializedName

class TimeRange {

    @SerializedName("fromTime")
    private var fromTime: Long = 0

    @SerializedName("toTime")
    private var toTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRange) return false
        if (fromTime != other.fromTime) return false
        if (toTime != other.toTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fromTime.hashCode()
        result = 31 * result + toTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeRange(fromTime=$fromTime, toTime=$toTime)"
    }
}
