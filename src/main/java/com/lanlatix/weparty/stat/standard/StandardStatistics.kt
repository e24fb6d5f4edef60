package com.lanlatix.weparty.stat.standard

import app.recharge.ReportOrderInfo
import com.lanlatix.weparty.module.attribution.AttributionModule

/**
 * The standard events that go to the attribution service beside the app's own stats: a finished
 * profile (by its type), the open on the day after the first, and each paid order.
 */
object StandardStatistics {

    fun reportStandardEvent(type: String) {
        AttributionModule.reportEvent(type, null)
    }

    fun reportOpenAppSecondDay() {
        AttributionModule.reportEvent("open_app_second_day", null)
    }

    object StandardStatisticsHelper {
        fun reportOrder(orderInfo: ReportOrderInfo) {
            AttributionModule.reportOrder(orderInfo)
        }
    }
}
