/*
 * Turns epoch milliseconds and Dates into fixed-pattern strings, finds day boundaries and day
 * counts, and converts elapsed milliseconds into clock-style or whole-unit durations. Every
 * SimpleDateFormat is built inside the call that uses it, so no formatter instance is shared
 * between calls or threads. Calendar-based methods use Calendar.getInstance() in the default zone,
 * except endOfDay, which takes an explicit zone. listDayStrings and todayStartMillis reuse
 * formatDayOffset and startOfDay. The three duration formatters split the same millisecond total
 * into hours, minutes and seconds before padding.
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * Date and duration formatting; patterns use Locale.ENGLISH digits in the device's time zone.
 */
object DateUtils2 {

    /**
     * FormatPattern supplies the pattern string, and the current instant is formatted with
     * Locale.ENGLISH in the default time zone.
     */
    fun formatNow(pattern: FormatPattern): String {
        return SimpleDateFormat(pattern.pattern, Locale.ENGLISH).format(Date())
    }

    fun formatWithPattern(timeMillis: Long,pattern: FormatPattern): String {
        return SimpleDateFormat(pattern.pattern, Locale.ENGLISH).format(Date(timeMillis))
    }

    /**
     * Moves the date to the last millisecond of its calendar day, so any instant on a day gives
     * 23:59:59.999 of that day. Which day that is gets judged in timeZone, not in the device zone.
     */
    fun endOfDay(day: Date, timeZone: TimeZone): Date {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        calendar.time = day
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    /**
     * Unlike endOfDay, this works in the default time zone, so the result is the device's local
     * midnight.
     */
    fun startOfDay(day: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Each entry is formatDayOffset with offsets 0 to numberOfDays - 1, so the first entry is the
     * start day itself. Zero or negative counts give an empty list.
     */
    fun listDayStrings(startTimeMillis: Long, numberOfDays: Int): ArrayList<String> {
        val list = ArrayList<String>()
        for (i in 0 until numberOfDays) {
            list.add(formatDayOffset(startTimeMillis, i))
        }
        return list
    }

    /**
     * Returns the device-local midnight of the current day as epoch millis.
     */
    fun todayStartMillis(): Long {
        return startOfDay(Date()).time
    }

    /**
     * Uses the default locale, unlike the dot formats below, which fix Locale.ENGLISH.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateMinute(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd")
        return targetFormat.format(time)
    }

    /** The same formats as extensions of the time, as the couple cards call them. */
    @JvmName("formatDateExt") fun Long.formatDate(): String = formatDate(this)
    /**
     * The JvmName is needed because the extension compiles to the same JVM signature as
     * formatDotDate(Long). The same holds for the other two extensions.
     */
    @JvmName("formatDotDateExt") fun Long.formatDotDate(): String = formatDotDate(this)
    @JvmName("formatDateMinuteExt") fun Long.formatDateMinute(): String = formatDateMinute(this)

    @SuppressLint("SimpleDateFormat")
    fun formatDateTime(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return targetFormat.format(time)
    }

    /**
     * Integer division truncates, so 47 hours gives 1.
     */
    @SuppressLint("SimpleDateFormat")
    /** Whole days in [millis] (rounded down). */
    fun millisToDays(millis: Long): Long = millis / (24 * 60 * 60 * 1000L)

    /**
     * Hours are not wrapped at 24, so 90,061,000 ms gives 25:01:01.
     */
    fun formatDuration(duration: Long): String {
        val hour = duration / (1000 * 60 * 60)
        val minute = duration % (1000 * 60 * 60) / (1000 * 60)
        val second = duration % (1000 * 60) / 1000
        return padTwoDigits(hour) + ":" +
                padTwoDigits(minute) + ":" +
                padTwoDigits(second)
    }

    /**
     * Only values below 10 are padded, so a 123-hour duration prints as 123.
     */
    private fun padTwoDigits(num: Long): String {
        return if (num < 10) "0$num" else num.toString()
    }

    /**
     * The hour field appears only when at least one whole hour is present. For example, 61,000 ms
     * gives 01:01 and 3,661,000 ms gives 01:01:01.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDurationOmitHours(duration: Long): String {
        val hour = duration / (1000 * 60 * 60)
        val minute = duration % (1000 * 60 * 60) / (1000 * 60)
        val second = duration % (1000 * 60) / 1000
        return buildString {
            if (hour > 0) {
                append(padTwoDigits2(hour)).append(":")
            }
            append(padTwoDigits2(minute)).append(":").append(padTwoDigits2(second))
        }
    }

    private fun padTwoDigits2(num: Long): String {
        return if (num < 10) "0$num" else num.toString()
    }

    /**
     * Takes seconds, not milliseconds, so 3725 gives 01:02:05.
     */
    fun formatSecondsDuration(duration: Long): String {
        return formatDuration(duration * 1000)
    }

    /**
     * Formats the span in UTC so that no zone offset shifts it. Hours are dropped, so 3,725,000 ms
     * gives 02:05.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatMinuteSecond(duration: Long): String {
        val time = Date(duration)
        val targetFormat = SimpleDateFormat("mm:ss")
        targetFormat.timeZone = TimeZone.getTimeZone("UTC")
        return targetFormat.format(time)
    }

    /**
     * Uses the same pattern as formatHourMinute, but with the default locale instead of
     * Locale.ENGLISH.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTimeHm(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("HH:mm")
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatMonthDay(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("MM-dd")
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatMonthDayTime(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("MM.dd HH:mm", Locale.ENGLISH)
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatHourMinute(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDotDate(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
        return targetFormat.format(time)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDotDateTime(timeMills: Long): String {
        val time = Date(timeMills)
        val targetFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH)
        return targetFormat.format(time)
    }

    /**
     * Counts calendar-day boundaries rather than 24-hour spans, and ignores the time of day.
     * Across years it adds the length of each year from startYear up to endYear, then the
     * day-of-year difference. For example, day 365 of a 365-day year to day 1 of the next gives
     * 365 + (1 - 365) = 1.
     */
    fun daysBetween(startDate: Date, endDate: Date): Int {
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate

        val startDay = startCalendar.get(Calendar.DAY_OF_YEAR)
        val endDay = endCalendar.get(Calendar.DAY_OF_YEAR)
        val startYear = startCalendar.get(Calendar.YEAR)
        val endYear = endCalendar.get(Calendar.YEAR)

        return if (startYear != endYear) {
            var days = 0
            for (year in startYear until endYear) {
                // Applies the Gregorian leap rule: divisible by 4 but not by 100, or divisible by
                // 400.
                days += if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 366 else 365
            }
            days + (endDay - startDay)
        } else {
            endDay - startDay
        }
    }

    /**
     * Calendar is lenient by default, so writing a DAY_OF_YEAR past the year's length rolls into
     * the next year. For example, day 364 of a 365-day year plus 3 lands on day 2 of the next
     * year.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDayOffset(startTimeMillis: Long, daysOffset: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date(startTimeMillis)
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + daysOffset
        val targetDate = calendar.time
        return SimpleDateFormat("yyyy-MM-dd").format(targetDate)
    }

    /**
     * Rounds up, so any part of a day counts. 1 ms gives 1, 86,400,001 ms gives 2, and 0 gives 0.
     */
    fun toDays(timeMills: Long): Int {
        return ceil(timeMills.toDouble() / 86400000L).toInt()
    }

    /**
     * Rounds up to whole hours in the same way, so 3,600,001 ms gives 2.
     */
    fun toHours(timeMills: Long): Int {
        return ceil(timeMills.toDouble() / 3600000L).toInt()
    }

    /**
     * Rounds up to whole minutes in the same way, with the division done in Float.
     */
    fun toMinutes(timeMills: Long): Int {
        return ceil(timeMills.toFloat() / 60000L).toInt()
    }

    // 按每月 30 天计算
    fun toMonths(timeMills: Long): Int {
        // Truncates, so 59 days' worth of millis gives 1.
        return (timeMills / 2592000000L).toInt()
    }
}
