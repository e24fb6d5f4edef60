package util

/**
 * Countdown texts: a span in milliseconds as hours, minutes and seconds ("HH:mm:ss"), or with days
 * ("dd:HH:mm:ss", formatCountdown); a negative span shows as zero.
 */
object TimeFormatUtil {
    fun format(millis: Long): String {
        val seconds = millis.coerceAtLeast(0L) / 1000
        return "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    fun formatCountdown(millis: Long): String {
        val seconds = millis.coerceAtLeast(0L) / 1000
        return "%02d:%02d:%02d:%02d".format(seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
