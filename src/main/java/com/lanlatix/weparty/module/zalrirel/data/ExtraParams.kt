package com.lanlatix.weparty.module.zalrirel.data

/**
 * The extra fields a group (mic) report sends as its extraParams JSON: the reporter's family and,
 * per reported mic, the chosen items.
 */
data class ExtraParams(
    val family_id: Long? = null,
    val family_name: String? = null,
    val mics: Map<Long, String>? = null
)
