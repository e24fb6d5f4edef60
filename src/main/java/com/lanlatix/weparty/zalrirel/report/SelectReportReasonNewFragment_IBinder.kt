/*
 * Copies the fragment's arguments Bundle into fields of SelectReportReasonNewFragment before it is
 * used. Numbers are read as longs first, then as parsed strings, else the current value stays; a
 * null Bundle leaves every field unchanged.
 */
package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

class SelectReportReasonNewFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        with(target as SelectReportReasonNewFragment) {
            // A key stored as a String makes getLong return its default, so "42" still yields 42,
            // while "abc" keeps the existing uid.
            uid = arguments?.getLong("extra_uid", arguments?.getString("extra_uid")?.toLongOrNull() ?: uid) ?: uid
            roomId = arguments?.getLong("extra_room_id", arguments?.getString("extra_room_id")?.toLongOrNull() ?: roomId) ?: roomId
            // With a Bundle present, a missing or wrongly typed value sets the field to null
            // rather than keeping it.
            reportFrom = if (arguments == null) reportFrom else arguments?.getSerializable("extra_report_from") as? ReportFrom
            reportType = if (arguments == null) reportType else arguments?.getSerializable("extra_report_type") as? ReportType
            extraParams = arguments?.getString("extra_params") ?: extraParams
        }
    }
}
