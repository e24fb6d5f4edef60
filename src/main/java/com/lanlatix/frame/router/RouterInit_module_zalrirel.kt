/*
 * Supplies IRouterInit with seven route strings for report, help list and IM limit screens, mixing
 * activities and fragments.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.zalrirel.HelpListActivity
import com.lanlatix.weparty.zalrirel.imlimit.ImLimitActivity
import com.lanlatix.weparty.zalrirel.report.ReportActivity
import com.lanlatix.weparty.zalrirel.report.SelectReportChatFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonFragment
import com.lanlatix.weparty.zalrirel.report.SelectReportReasonNewFragment
import com.lanlatix.weparty.zalrirel.report.UploadReportEvidenceActivity

class RouterInit_module_zalrirel : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        // "/common_report" and "/new_common_report" are distinct keys for two different reason
        // fragment classes.
        put("/common_report", SelectReportReasonFragment::class.java)
        put("/report", ReportActivity::class.java)
        put("/new_common_report", SelectReportReasonNewFragment::class.java)
        // This key shares the "/common_report" prefix but is an independent entry mapping to an
        // activity, not a fragment.
        put("/common_report/upload_report_evidence", UploadReportEvidenceActivity::class.java)
        put("/im_report", SelectReportChatFragment::class.java)
        put("/zalriRel/helpList", HelpListActivity::class.java)
        put("/im_limit", ImLimitActivity::class.java)
    }
}
