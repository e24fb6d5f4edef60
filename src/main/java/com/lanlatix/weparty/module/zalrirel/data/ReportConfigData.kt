package com.lanlatix.weparty.module.zalrirel.data

/**
 * The report config (report/getReportConfig): the reasons and scene types to offer, whether help
 * may be asked for, and how many help asks the user has used of the total.
 */
data class ReportConfigData(
    val reportReasons: List<ReportTypeData>? = null,
    val reportTypes: List<ReportTypeData>? = null,
    val showHelp: Boolean? = null,
    val myHelpNum: Int? = null,
    val totalHelpNum: Int? = null,
)

/**
 * One reason or scene type of the report config: its value and its text, per language tag.
 */
data class ReportTypeData(
    val type: Int,
    val desc: String? = null,
    val descs: Map<String, String>? = null,
) {
    /** The text in the given language, else the default text. */
    fun getDesc(languageTag: String?): String? = languageTag?.let { descs?.get(it) } ?: desc
}
