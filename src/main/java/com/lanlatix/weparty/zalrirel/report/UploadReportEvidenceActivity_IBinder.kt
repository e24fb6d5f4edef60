package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

class UploadReportEvidenceActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        with(target as UploadReportEvidenceActivity) {
            // The "extra_uid" extra feeds the report id, read as Long, else parsed from a String,
            // else left unchanged.
            setReportId(intent?.getLongExtra("extra_uid", intent?.getStringExtra("extra_uid")?.toLongOrNull() ?: getReportId()) ?: getReportId())
            // Any intent overwrites from, so a missing or mistyped extra gives null.
            setFrom(if (intent == null) getFrom() else intent?.getSerializableExtra("extra_report_from") as? ReportFrom)
            // Reason is an Int extra, or a numeric String; otherwise the current value stays.
            setReasonValue(intent?.getIntExtra("extra_report_reason", intent?.getStringExtra("extra_report_reason")?.toIntOrNull() ?: getReasonValue()) ?: getReasonValue())
            setType(if (intent == null) getType() else intent?.getSerializableExtra("extra_report_type") as? ReportType)
        }
    }
}
