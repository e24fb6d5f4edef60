package com.lanlatix.weparty.module.profile.data

/**
 * The kind of profile text whose common tags the server counts (config/getStatInfoFreq).
 */
enum class StatInfoTagType(val type: Int) {
    SIGNATURE(1),
}
