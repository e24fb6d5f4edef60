/*
 * Defines the "enter_second_floor" event, which is reported only through the WENEXT report type.
 */
package app.stat.report

import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.weparty.stat.CommonEvent

class EnterSecondFloorReport : CommonEvent("enter_second_floor") {
    override val reportTypes: List<ReportType>
        get() = listOf(ReportType.WENEXT)
}
