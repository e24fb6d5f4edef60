/*
 * Copies the fragment's arguments Bundle into the public fields of SelectReportReasonFragment, one
 * key per field. The inject method must run before those fields are read by the click handler.
 */
package com.lanlatix.weparty.zalrirel.report

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

class SelectReportReasonFragment_IBinder : ArgumentBinder {
    
    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any) {
        val hostClass = target as SelectReportReasonFragment
        // A Long under "extra_uid" wins. If the key is missing or holds another type, getLong
        // returns the default: for the string "42" that default is 42L, otherwise the current uid.
        hostClass.uid = hostClass.arguments?.getLong("extra_uid", hostClass.arguments?.getString("extra_uid")?.toLongOrNull() ?: hostClass.uid) ?: hostClass.uid
        // Without arguments the current values stay; with arguments a missing key clears the value.
        hostClass.reportItemList = if (hostClass.arguments == null) hostClass.reportItemList else hostClass.arguments?.getStringArrayList("extra_report_items")
        hostClass.reportGroupItem = if (hostClass.arguments == null) hostClass.reportGroupItem else hostClass.arguments?.getSerializable("extra_report_group_items") as? HashMap<Long, HashMap<Long, String>>
        hostClass.reportFrom = if (hostClass.arguments == null) hostClass.reportFrom else hostClass.arguments?.getSerializable("extra_report_from") as? ReportFrom
        hostClass.reportType = if (hostClass.arguments == null) hostClass.reportType else hostClass.arguments?.getSerializable("extra_report_type") as? ReportType
    }
}
