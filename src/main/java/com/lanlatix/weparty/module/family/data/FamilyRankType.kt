package com.lanlatix.weparty.module.family.data

/**
 * The family ranking periods: the request's type and the reward page's tab.
 */
enum class FamilyRankType(val type: Int) {
    DAILY(1),
    WEEKLY(2),
    SEASON(3);

    companion object {
        /** Null for a type that names no period. */
        fun fromType(type: Int): FamilyRankType? = entries.firstOrNull { it.type == type }
    }
}
