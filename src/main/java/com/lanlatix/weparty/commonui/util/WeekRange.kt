package com.lanlatix.weparty.commonui.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The board date of a weekly board: the Monday that starts the week, as "yyyy-MM-dd" in the
 * device's time zone. [thisWeekRange] names the current week, [lastWeekRange] the one before.
 */
fun thisWeekRange(): String = weekStart(0)

fun lastWeekRange(): String = weekStart(-1)

private fun weekStart(weeksAgo: Int): String {
    val calendar = Calendar.getInstance()
    calendar.firstDayOfWeek = Calendar.MONDAY
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    calendar.add(Calendar.WEEK_OF_YEAR, weeksAgo)
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time)
}
