/*
 * Describes a daily window, given as hour:minute strings in a named time zone, during which some
 * content applies, and tests whether the current moment lies inside it. isInActivityWindow parses
 * both strings and turns each into a timestamp on the same day through toTimestampMillis, using
 * one shared clock reading.
 */
package operation.roomactivity.data

import com.lanlatix.frame.util.CharSequenceUtil
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.TimeZone

class TopFamilyRoomActivityInfo : OperationInfo {

    //内容
    @SerializedName("content")
    lateinit var content: String
        private set

    //开始时间，带时区
    @SerializedName("startTime")
    private lateinit var startTime: String

    //结束时间，带时区
    @SerializedName("endTime")
    private lateinit var endTime: String

    //时区
    @SerializedName("timeZone")
    private lateinit var timeZone: String

    //将时分转换为与今天同一天的时间戳（毫秒）
    fun toTimestampMillis(hour: Int, minute: Int, nowMillis: Long): Long {
        // Starts from nowMillis in the activity's zone and replaces only the hour and minute, so
        // seconds and milliseconds carry over from now; for example, now 14:37:25.500 with 10:00
        // gives 10:00:25.500 that day.
        return Calendar.getInstance().apply {
            // The qualified this is needed because inside apply a bare timeZone names the
            // Calendar's own property.
            timeZone = TimeZone.getTimeZone(this@TopFamilyRoomActivityInfo.timeZone)
            timeInMillis = nowMillis
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.timeInMillis
    }

    fun isInActivityWindow(): Boolean {
        if (content.isEmpty()) {
            return false
        }
        // Each bound must split into exactly two colon-separated parts, such as 20:30; any other
        // shape means not in the window.
        val startArr = startTime.split(":")
        if (startArr.size != 2) {
            return false
        }
        val endArr = endTime.split(":")
        if (endArr.size != 2) {
            return false
        }
        val now = System.currentTimeMillis()
        val startTimestamp = toTimestampMillis(CharSequenceUtil.safeToInt(startArr[0], 0), CharSequenceUtil.safeToInt(startArr[1], 0), now)
        val endTimestamp = toTimestampMillis(CharSequenceUtil.safeToInt(endArr[0], 0), CharSequenceUtil.safeToInt(endArr[1], 0), now)
        // The range is inclusive and both ends keep now's seconds. With 20:00–22:00, the check at
        // 22:00:30 gives true and at 22:01 gives false. An end earlier than the start, such as
        // 22:00–02:00, gives an empty range and false.
        return now in startTimestamp..endTimestamp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopFamilyRoomActivityInfo) return false
        if (content != other.content) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (timeZone != other.timeZone) return false
        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopFamilyRoomActivityInfo(content=$content, startTime=$startTime, endTime=$endTime, timeZone=$timeZone)"
    }
}
