package com.lanlatix.weparty.module.zalrirel.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * Why something is reported (the server's reason type) and its label.
 */
enum class ReportReason(val value: Int, private val descRes: Int) {
    PORN(1, R.string.common_porn),
    MALICIOUS_INSULTS(2, R.string.common_malicious_insults),
    SWINDLE(3, R.string.common_fraud),
    VIOLENCE(4, R.string.common_violence),
    ADS(5, R.string.common_ads),
    HARASSMENT(6, R.string.common_harassment),
    UNDERAGE(7, R.string.report_reason_underage),
    OTHER(0, R.string.common_other);

    val reportReasonDesc: String get() = ResourceUtil.getString(descRes)

    companion object {
        fun all(): List<ReportReason> = entries

        /** Null for a value no reason has. */
        fun fromValue(value: Int?): ReportReason? = entries.find { it.value == value }
        fun fromType(value: Int?) = fromValue(value)
    }
}
