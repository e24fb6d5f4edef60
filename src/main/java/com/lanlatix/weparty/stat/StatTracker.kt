/*
 * Builds statistic events and reports them. On launch it uses AppPref flags so the first-open and
 * second-day events go out at most once per stored preferences. trackLaunch runs its three reports
 * in order. reportFirstOpen has to run before reportOpenAppSecondDay because it stores the
 * firstOpenTime that the second-day check reads.
 */
package com.lanlatix.weparty.stat

import com.lanlatix.weparty.App
import com.lanlatix.weparty.stat.constant.Page
import com.lanlatix.weparty.stat.standard.StandardStatistics
import com.lanlatix.weparty.storage.AppPref
import java.util.Calendar
import java.util.Date

/**
 * 统计追踪器，主要用来上报数据
 */
object StatTracker {

    /**
     * 上报启动相关的事件
     */
    fun trackLaunch(isLaunch: Boolean) {
        reportEnterApp(isLaunch)
        reportFirstOpen(isLaunch)
        reportOpenAppSecondDay(isLaunch)
    }

    /**
     * 上报进入应用的事件
     */
    fun reportEnterApp(isLaunch: Boolean) {
        // Each launch report does nothing when isLaunch is true.
        if (isLaunch) return

        EnterAppEvent().report()
    }

    /**
     * 进入首页
     */
    fun reportEnterHome() {
        EnterHomeEvent().report()
    }

    /**
     * 上报进入某个页面的事件
     *
     * @param pageEnum 页面名称
     */
    fun reportEnterPage(pageEnum: Page) {
        EnterPageEvent().apply {
            page.put(pageEnum.value)
        }.report()
    }

    /**
     * 上报初始化资料完成的事件
     */
    fun reportInitProfileComplete(type: String) {
        InitProfileCompleteEvent().report()
        StandardStatistics.reportStandardEvent(type)
    }

    /**
     * 上报用户首次打开应用的事件
     */
    private fun reportFirstOpen(isLaunch: Boolean) {
        if (isLaunch) return

        // With an empty device token nothing is stored, so the check runs again on a later call.
        if (App.instance.deviceIdService.getToken().isEmpty()) return

        with(AppPref) {
            if (firstOpenReported) return
            // The flag and the time are saved before the event is built, so the event goes out
            // only once per stored preferences.
            firstOpenReported = true
            firstOpenTime = System.currentTimeMillis()
        }

        FirstOpenAppEvent().report()
    }

    /**
     * 上报用户打开应用第二天事件
     */
    private fun reportOpenAppSecondDay(isLaunch: Boolean) {
        if (isLaunch) return

        if (App.instance.deviceIdService.getToken().isEmpty()) return

        with(AppPref) {
            if (secondDayReported) return

            val firstOpenTime = firstOpenTime
            val firstOpenDate = Date(firstOpenTime)
            val firstOpenDateCalendar = Calendar.getInstance().apply {
                time = firstOpenDate
            }
            val nowDateCalendar = Calendar.getInstance().apply {
                time = Date()
            }

            // 首次打开日期的下一天，跨年时年份也随之变化
            firstOpenDateCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val nextDayYear = firstOpenDateCalendar.get(Calendar.YEAR)
            val nextDayOfYear = firstOpenDateCalendar.get(Calendar.DAY_OF_YEAR)
            val nowYear = nowDateCalendar.get(Calendar.YEAR)
            val nowDateDayOfYear = nowDateCalendar.get(Calendar.DAY_OF_YEAR)

            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which is 48 hours, and the current
            // calendar date must also be the day after the first open. For example, a first open
            // on Dec 31 at 23:00 and a launch on Jan 1 at 09:00 gives 10 hours and a matching year
            // and day, so the event is reported. On Jan 2 the day differs, and no later day can
            // match.
            if (System.currentTimeMillis() - firstOpenTime < 2 * 24 * 60 * 60 * 1000
                && nowYear == nextDayYear && nowDateDayOfYear == nextDayOfYear) {
                secondDayReported = true

                OpenAppSecondDayEvent().report()
                StandardStatistics.reportOpenAppSecondDay()
            }
        }
    }
}
