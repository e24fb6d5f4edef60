/*
 * Opens reason selection for a ReportType; when the caller omits reasons, it passes null.
 */
package app.report

import com.lanlatix.weparty.module.zalrirel.data.ReportType

interface ReportReasonSelector {
    fun goSelectReason(type: ReportType, reasons: List<String>? = null)
}
