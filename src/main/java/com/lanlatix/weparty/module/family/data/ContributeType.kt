package com.lanlatix.weparty.module.family.data

/**
 * The periods of the family members' contribution list (day, week, season).
 */
enum class ContributeType(val type: Int) {
    DAY(1),
    WEEKLY(2),
    SESSION(3)
}
