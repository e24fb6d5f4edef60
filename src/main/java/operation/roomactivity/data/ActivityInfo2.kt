/*
 * Holds one activity read from JSON by Gson and reports whether the current clock falls inside its
 * begin and end times.
 */
package operation.roomactivity.data

import com.google.gson.annotations.SerializedName

class ActivityInfo2: OperationInfo {

    @SerializedName("activityId")
    var activityId: Long = 0
        private set

    @SerializedName("activityTag")
    private lateinit var tag: String

    @SerializedName("activityName")
    private lateinit var nameCN: String

    @SerializedName("activityJumpUrl")
    private lateinit var jumpUrl: String

    @SerializedName("timeBegin")
    private var startTime: Long = 0

    @SerializedName("activityImgUrl")
    private lateinit var imgUrl: String

    @SerializedName("timeEnd")
    private var endTime: Long = 0

    @SerializedName("activityStartRule")
    private var startRule: Int = 0

    fun isActive(): Boolean {
        val time = System.currentTimeMillis()
        // Both bounds are inclusive and compared against System.currentTimeMillis, so they only
        // make sense as epoch milliseconds; with both left at 0 the range 0..0 never contains now,
        // and an end before the start gives an empty range and false.
        return time in startTime..endTime
    }
}
