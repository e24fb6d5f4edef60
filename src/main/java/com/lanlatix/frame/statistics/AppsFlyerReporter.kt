/*
 * Sends an event to AppsFlyer under its name prefixed with af_, so eventId login becomes af_login,
 * unless logging is off.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import app.common.data.AppBaseHolder
import com.lanlatix.frame.util.AppUtil
import com.appsflyer.AppsFlyerLib

object AppsFlyerReporter : EventReporter {

    fun report(eventId: String, event: Bundle) {
        if (!AppBaseHolder.isLogEnabled) {
            return
        }
        val params = HashMap<String, Any>()
        // Only String values are kept; Bundle.getString yields null for other types, so those keys
        // are dropped.
        event.keySet().forEach { key ->
            val value = event.getString(key)
            if (value != null) {
                params[key] = value
            }
        }
        AppsFlyerLib.getInstance()
            .logEvent(AppUtil.appContext(), "af_$eventId", params)
    }

}
