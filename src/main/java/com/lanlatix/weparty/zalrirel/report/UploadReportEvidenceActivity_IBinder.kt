/*
 * Copies Intent extras into UploadReportEvidenceActivity fields. Numbers fall back from typed
 * extras to parsed string extras and then to the current value; with a null Intent all fields stay
 * unchanged.
 */
package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

class UploadReportEvidenceActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        with(target as UploadReportEvidenceActivity) {
            // reportId is read from the "extra_uid" key.
            reportId = intent?.getLongExtra("extra_uid", intent?.getStringExtra("extra_uid")?.toLongOrNull() ?: reportId) ?: reportId
            // With an Intent present, a missing or mistyped extra sets the field to null.
            from = if (intent == null) from else intent?.getSerializableExtra("extra_report_from") as? ReportFrom
            reasonValue = intent?.getIntExtra("extra_report_reason", intent?.getStringExtra("extra_report_reason")?.toIntOrNull() ?: reasonValue) ?: reasonValue
            type = if (intent == null) type else intent?.getSerializableExtra("extra_report_type") as? ReportType
        }
    }
}
