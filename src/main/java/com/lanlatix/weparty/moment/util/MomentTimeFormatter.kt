/*
 * Formats moment timestamps for display and answers role questions about the current user. Both
 * date formatters compare the timestamp's year, month and day with today's date in the device's
 * default time zone. A different year gives a full date with minutes, and a different day in the
 * same year gives MM-dd HH:mm. Today's timestamps get either a clock time or a relative "just now
 * / minutes / hours" string. The user helpers read the signed-in profile from ProfileModule on
 * each call, so their answers follow the current login.
 */
@file:JvmName("MomentTimeFormatter")

package com.lanlatix.weparty.moment.util

import android.annotation.SuppressLint
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.moment.R
import app.util.resource.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun formatSmartDate(moment: Long): String {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH) + 1
    val momentYear = SimpleDateFormat("yyyy", Locale.ENGLISH).format(Date(moment)).toInt()
    val momentDay = SimpleDateFormat("dd", Locale.ENGLISH).format(Date(moment)).toInt()
    val momentMonth = SimpleDateFormat("MM", Locale.ENGLISH).format(Date(moment)).toInt()
    // Year is checked first because month and day alone would match the same date in another year.
    return if (year != momentYear) {
        DateUtils2.formatDateMinute(moment)
    } else if (month != momentMonth || day != momentDay) {
        formatMonthDayTime(moment)
    } else {
        DateUtils2.formatTimeHm(moment)
    }
}

@SuppressLint("SimpleDateFormat")
fun formatRelativeTime(moment: Long): String {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH) + 1
    val momentYear = SimpleDateFormat("yyyy", Locale.ENGLISH).format(Date(moment)).toInt()
    val momentDay = SimpleDateFormat("dd", Locale.ENGLISH).format(Date(moment)).toInt()
    val momentMonth = SimpleDateFormat("MM", Locale.ENGLISH).format(Date(moment)).toInt()
    // Whole minutes and hours are cut down by integer division, so 150000 ms gives minute = 2 and
    // hour = 0.
    val nowDiff = System.currentTimeMillis() - moment
    val minute = nowDiff / 60000
    val hour = nowDiff / 3600000
    return if (year != momentYear) {
        DateUtils2.formatDateMinute(moment)
    } else if (month != momentMonth || day != momentDay) {
        formatMonthDayTime(moment)
    } else when (nowDiff) {
        in (0..60000) -> {
            ResourceUtil.getString(R.string.moment_topic_create_status_just)
        }
        in (60000..3600000) -> {
            ResourceUtil.getString(R.string.moment_topic_comment_time_minute, minute)
        }
        else -> {
            ResourceUtil.getString(R.string.moment_topic_comment_time_hour, hour)
        }
    }
}

/**
 * Returns true only when the signed-in user's role is SUPER_ADMIN or OFFICIAL and the uid is not
 * their own. With no profile, or any other role, it returns false.
 */
fun isAdminOtherUser(uid: Long): Boolean {
    val info = ProfileModule.getCurrentUserInfo()
    if (info == null || (info.role != UserRole.SUPER_ADMIN.role && info.role != UserRole.OFFICIAL.role)) {
        return false
    }
    return info == null || uid != info.uid
}

/** isAdminOtherUser for this uid, as the moment screens call it. */
@JvmName("isAdminOtherUserOf")
fun Long.isAdminOtherUser(): Boolean = isAdminOtherUser(this)

/**
 * A null uid is never treated as the current user, even if ProfileModule also reports no uid.
 */
fun isCurrentUser(uid: Long?): Boolean {
    val currentUid = ProfileModule.getCurrentUid()
    return uid != null && uid == currentUid
}

/**
 * MM-dd HH:mm
 */
@SuppressLint("SimpleDateFormat")
fun formatMonthDayTime(timestamp: Long): String {
    val format = SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH)
    val dateString = format.format(Date(timestamp))
    return dateString
}
