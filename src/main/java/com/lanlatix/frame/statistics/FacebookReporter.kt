/*
 * Logs events to Facebook App Events with the name and Bundle as given, dropping them when logging
 * is off.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppUtil
import com.facebook.appevents.AppEventsLogger

object FacebookReporter : EventReporter {

    /**
     * Built from the app context on first use, by report or getFacebookLogger.
     */
    private val facebookLogger: Lazy<AppEventsLogger> = lazy {
        AppEventsLogger.newLogger(AppUtil.appContext())
    }

    fun getFacebookLogger() = facebookLogger.value

    fun report(eventId: String, event: Bundle) {
        if (!AppBaseHolder.isLogEnabled) {
            return
        }
        getFacebookLogger().logEvent(eventId, event)
    }
}
