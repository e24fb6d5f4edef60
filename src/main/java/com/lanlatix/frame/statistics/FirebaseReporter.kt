/*
 * Logs events to Firebase Analytics with the name and Bundle unchanged, unless logging is off, and
 * sets its user id.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppUtil
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseReporter : EventReporter {

    /**
     * Created on first use; setUserId2 builds it too, even when logging is off.
     */
    private val firebaseAnalytics = lazy { FirebaseAnalytics.getInstance(AppUtil.appContext()) }

    fun getFirebaseAnalytics() = firebaseAnalytics.value

    fun report(eventId: String, event: Bundle) {
        if (!AppBaseHolder.isLogEnabled) {
            return
        }
        getFirebaseAnalytics().logEvent(eventId, event)
    }

    fun setUserId2(uid: Long) {
        getFirebaseAnalytics().setUserId(uid.toString())
    }
}
