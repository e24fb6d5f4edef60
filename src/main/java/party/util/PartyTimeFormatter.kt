/*
 * Builds the localized text that says when a party activity starts. Near starts get a relative
 * phrase and later ones get an absolute time.
 */
package party.util

import android.text.format.DateUtils
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.R as ResR

fun formatStartTime(diff: Long, startTime: Long): String {
    // If the start has already been reached or passed, meaning diff is zero or negative, the
    // result is an empty string.
    if (diff <= 0) return ""
    return when {
        // For example, a diff of 45 minutes takes the minutes branch, 5 hours takes the hours
        // branch, and 2 days falls through to the formatted startTime.
        diff < DateUtils.HOUR_IN_MILLIS -> {
            val minutes = DateUtils2.toMinutes(diff)
            ResourceUtil.getString(
                R.string.party_activity_start_later,
                ResourceUtil.getString(ResR.string.common_minutes, minutes)
            )
        }
        diff < DateUtils.DAY_IN_MILLIS -> {
            val hours = DateUtils2.toHours(diff)
            ResourceUtil.getString(
                R.string.party_activity_start_later,
                ResourceUtil.getString(ResR.string.common_hours, hours)
            )
        }
        else -> ResourceUtil.getString(
            R.string.party_activity_start_at,
            DateUtils2.formatDateMinute(startTime)
        )
    }
}
