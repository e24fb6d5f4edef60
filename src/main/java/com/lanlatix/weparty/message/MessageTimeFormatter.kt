/*
 * Formats message timestamps relative to now for the separators shown by the row binder, and sizes
 * image thumbnails. formatMessageTime compares calendar year and day-of-year in the default time
 * zone and picks an empty, full-date, today, yesterday or month-day form.
 */
package com.lanlatix.weparty.message

import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.UriUtils
import app.util.resource.ResourceUtil
import java.util.Calendar
import java.util.Date

object MessageTimeFormatter {

    /**
     * Thumbnails are bounded by 43% of the screen width and by a height of 120dp; the scaling
     * itself happens in UriUtils.
     */
    fun getThumbnailSize(width: Int, height: Int): IntArray {
        return UriUtils.calculateThumbnailSize(
            width, height,
            (DensityUtil.getScreenWidth() * 0.43.toFloat()).toInt(),
            DensityUtil.dpToPx(120f)
        )
    }

    // 获取消息时间显示
    fun formatMessageTime(time: Long): String {
        val currentTimeCalendar = Calendar.getInstance()
        val currentYear = currentTimeCalendar[Calendar.YEAR]
        val currentDay = currentTimeCalendar[Calendar.DAY_OF_YEAR]
        val messageTimeCalendar = Calendar.getInstance()
        messageTimeCalendar.time = Date(time)
        val messageYear = messageTimeCalendar[Calendar.YEAR]
        val day = messageTimeCalendar[Calendar.DAY_OF_YEAR]
        //时间不可能是未来时间，直接清空
        if (messageYear > currentYear) {
            // A later year yields an empty string; a later day within the current year falls
            // through to the month-day form.
            return ""
        }
        if (messageYear < currentYear) {
            //往年时间
            return DateUtils2.formatDate(time)
        }
        if (currentDay == day) {
            //今天
            return ResourceUtil.getString(R.string.message_today) + " " + DateUtils2.formatTimeHm(time)
        }
        // This only matches within one year: today on day 100 with the message on day 99 gives
        // yesterday, while a message from December 31 seen on January 1 is in an earlier year and
        // takes the full date.
        if (currentDay == day + 1) {
            //昨天
            return ResourceUtil.getString(R.string.message_yesterday) + " " + DateUtils2.formatTimeHm(time)
        }
        //2天前月日
        return DateUtils2.formatMonthDay(time)
    }
}
